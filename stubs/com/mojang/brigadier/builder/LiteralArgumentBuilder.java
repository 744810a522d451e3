// Brigadier stand-in: a node matching one fixed word.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.StringReader;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    private final String literal;

    protected LiteralArgumentBuilder(String literal) {
        this.literal = literal;
    }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    @Override protected LiteralArgumentBuilder<S> getThis() { return this; }
    @Override public String getName() { return literal; }

    @Override
    public Object parse(StringReader reader) {
        // Unlike Brigadier, only unquoted-word characters are read, so a literal containing any
        // other character never matches.
        return reader.readUnquotedString().equals(literal) ? literal : null;
    }
}
