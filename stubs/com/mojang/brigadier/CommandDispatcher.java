// Brigadier stand-in: the command tree and its parser.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
    private CommandSyntaxException error;
    private int errorAt;

    public void register(LiteralArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Runs the first path that reads the whole input to a command, else throws the furthest error. */
    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        error = null;
        errorAt = -1;
        Command<S> command = find(root, new StringReader(input), context);
        if (command == null) {
            throw error != null ? error : new CommandSyntaxException("Unknown or incomplete command");
        }
        return command.run(context);
    }

    /**
     * This stub returns the first child path that reaches a command, whereas Brigadier parses
     * every relevant child and keeps the best parse; redirects and forks are not followed here.
     */
    private Command<S> find(ArgumentBuilder<S, ?> node, StringReader reader, CommandContext<S> context) {
        if (!reader.canRead()) {
            if (node.getCommand() == null) fail(reader.getCursor(), new CommandSyntaxException("Unknown or incomplete command"));
            return node.getCommand();
        }
        if (node != root) {
            if (reader.peek() != ' ') return null;
            reader.skip();
        }
        int start = reader.getCursor();
        for (ArgumentBuilder<S, ?> child : node.getChildren()) {
            if (!child.getRequirement().test(context.getSource())) continue;
            reader.setCursor(start);
            try {
                Object value = child.parse(reader);
                if (value == null) continue;
                if (reader.canRead() && reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data at position " + reader.getCursor());
                }
                if (child instanceof RequiredArgumentBuilder) context.arguments.put(child.getName(), value);
                Command<S> command = find(child, reader, context);
                if (command != null) return command;
            } catch (CommandSyntaxException e) {
                fail(start, e);
            }
        }
        return null;
    }

    private void fail(int at, CommandSyntaxException e) {
        if (at > errorAt) {
            errorAt = at;
            error = e;
        }
    }
}
