// Stand-in for brigadier's command tree node (Mojang's command library), which cannot be fetched here; holds only what the mod and the console call.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Predicate;

public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private final SuggestionProvider<S> provider;
    private final Predicate<S> requirement;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    public CommandNode(String name, ArgumentType<?> type, SuggestionProvider<S> provider, Command<S> command, Predicate<S> requirement) {
        this.name = name;
        this.type = type;
        this.provider = provider;
        this.command = command;
        this.requirement = requirement;
    }

    public boolean isLiteral() { return type == null; }
    public Command<S> getCommand() { return command; }
    public boolean canUse(S source) { return requirement.test(source); }

    public CommandNode<S> addChild(CommandNode<S> node) {
        CommandNode<S> existing = children.putIfAbsent(node.name, node);
        if (existing == null) return node;
        if (node.command != null) existing.command = node.command;
        node.children.values().forEach(existing::addChild);
        return existing;
    }

    /**
     * Brigadier has no such method: its dispatcher tries only the matching literal when one fits,
     * else the argument children, while this lists every permitted child, literals first.
     */
    public List<CommandNode<S>> getVisibleChildren(S source) {
        return children.values().stream().filter(c -> c.canUse(source))
                .sorted(Comparator.comparing((CommandNode<S> c) -> !c.isLiteral())).toList();
    }

    public boolean parse(StringReader reader, Map<String, Object> arguments) throws CommandSyntaxException {
        String input = reader.getString();
        int start = reader.getCursor(), end = start + name.length();
        if (isLiteral()) {
            if (!input.startsWith(name, start) || end < input.length() && input.charAt(end) != ' ') return false;
            reader.setCursor(end);
            return true;
        }
        arguments.put(name, type.parse(reader));
        return reader.getCursor() > start;
    }

    public CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) throws CommandSyntaxException {
        if (!isLiteral()) return provider != null ? provider.getSuggestions(context, builder) : type.listSuggestions(context, builder);
        // Built directly rather than through SuggestionsBuilder.suggest as in brigadier, so a
        // literal already typed in full is still offered here.
        boolean fits = name.toLowerCase(Locale.ROOT).startsWith(builder.getRemaining().toLowerCase(Locale.ROOT));
        return CompletableFuture.completedFuture(new Suggestions(fits ? List.of(name) : List.of()));
    }
}
