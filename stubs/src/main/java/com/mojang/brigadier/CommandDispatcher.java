// Stand-in for brigadier's CommandDispatcher (Mojang's command library), which cannot be fetched here; holds only what the mod and the console call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>("", null, null, null, source -> true);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) { return root.addChild(command.build()); }

    /**
     * Redirects and forks do not exist in this stub, so only a plain depth-first match ending on a
     * node with a command can run.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        Failure failure = new Failure();
        Match<S> match = walk(root, new StringReader(input), source, Map.of(), -1, failure);
        if (match != null) return match.node.getCommand().run(new CommandContext<>(source, input, match.arguments));
        if (failure.error != null) throw failure.error;
        throw new CommandSyntaxException("Unknown or incomplete command, see below for error\n"
                + input.substring(0, failure.position) + "<--[HERE]");
    }

    /**
     * Unlike brigadier, whose method takes ParseResults, this takes the raw input and source and
     * gives plain strings for the text after the last space, with no ranges.
     */
    public CompletableFuture<Suggestions> getCompletionSuggestions(String input, S source) {
        int start = input.lastIndexOf(' ') + 1;
        Match<S> match = start == 0 ? new Match<>(root, Map.of())
                : walk(root, new StringReader(input), source, Map.of(), start, new Failure());
        if (match == null) return Suggestions.empty();
        CommandContext<S> context = new CommandContext<>(source, input, match.arguments);
        CompletableFuture<List<String>> all = CompletableFuture.completedFuture(new ArrayList<>());
        for (CommandNode<S> child : match.node.getVisibleChildren(source)) {
            try {
                all = all.thenCombine(child.listSuggestions(context, new SuggestionsBuilder(input, start)), (list, more) -> {
                    list.addAll(more.getList());
                    return list;
                });
            } catch (CommandSyntaxException ignored) {
            }
        }
        return all.thenApply(Suggestions::new);
    }

    // stop < 0: match the whole input, ending on a node with a command; else the node whose words end right before stop.
    private Match<S> walk(CommandNode<S> node, StringReader reader, S source, Map<String, Object> arguments, int stop, Failure failure) {
        for (CommandNode<S> child : node.getVisibleChildren(source)) {
            int start = reader.getCursor();
            Map<String, Object> parsed = new LinkedHashMap<>(arguments);
            try {
                if (!child.parse(reader, parsed) || reader.canRead() && reader.peek() != ' ') {
                    failure.note(start, null);
                } else if (!reader.canRead()) {
                    if (stop < 0 && child.getCommand() != null) return new Match<>(child, parsed);
                    failure.note(reader.getCursor(), null);
                } else {
                    reader.skip();
                    if (reader.getCursor() == stop) return new Match<>(child, parsed);
                    Match<S> found = reader.canRead() ? walk(child, reader, source, parsed, stop, failure) : null;
                    if (found != null) return found;
                    failure.note(reader.getCursor(), null);
                }
            } catch (CommandSyntaxException e) {
                failure.note(start, e);
            }
            reader.setCursor(start);
        }
        return null;
    }

    private record Match<S>(CommandNode<S> node, Map<String, Object> arguments) { }

    private static final class Failure {
        private int position;
        private CommandSyntaxException error;

        private void note(int at, CommandSyntaxException e) {
            if (at > position || at == position && error == null && e != null) {
                position = at;
                error = e;
            }
        }
    }
}
