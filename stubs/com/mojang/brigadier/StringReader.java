// Brigadier stand-in: reads a command line.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class StringReader {
    private final String string;
    private int cursor;

    public StringReader(String string) {
        this.string = string;
    }

    public boolean canRead() { return cursor < string.length(); }
    public char peek() { return string.charAt(cursor); }
    public void skip() { cursor++; }
    public int getCursor() { return cursor; }
    public void setCursor(int cursor) { this.cursor = cursor; }

    public static boolean isAllowedInUnquotedString(char c) {
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'Z' || c >= 'a' && c <= 'z'
            || c == '_' || c == '-' || c == '.' || c == '+';
    }

    public String readUnquotedString() {
        int start = cursor;
        while (canRead() && isAllowedInUnquotedString(peek())) cursor++;
        return string.substring(start, cursor);
    }

    /** A "quoted" string (\ escapes), or one unquoted word. */
    public String readString() throws CommandSyntaxException {
        if (!canRead() || peek() != '"') return readUnquotedString();
        StringBuilder result = new StringBuilder();
        boolean escaped = false;
        for (cursor++; canRead(); ) {
            char c = string.charAt(cursor++);
            if (escaped) {
                result.append(c);
                escaped = false;
            } else if (c == '\\') {
                // Any character after a backslash is kept; Brigadier allows only a quote or a
                // backslash there and throws on others.
                escaped = true;
            } else if (c == '"') {
                return result.toString();
            } else {
                result.append(c);
            }
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }

    public int readInt() throws CommandSyntaxException {
        // Brigadier reads only digits, '.' and '-' here and moves the cursor back on failure; this
        // reads a whole unquoted word and does neither.
        String word = readUnquotedString();
        try {
            return Integer.parseInt(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException(word.isEmpty() ? "Expected integer" : "Invalid integer '" + word + "'");
        }
    }

    public boolean readBoolean() throws CommandSyntaxException {
        String word = readUnquotedString();
        if (word.equals("true") || word.equals("false")) return word.equals("true");
        throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + word + "'");
    }
}
