// Stand-in for Minecraft's EntityArgument, which cannot be fetched here: one or more players as @s, @p, @a or a name.
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument m_91470_() { return new EntityArgument(); }

    @Override
    public String parse(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '@') {
            reader.skip();
            String selector = reader.readUnquotedString();
            // Only @s, @p and @a are accepted here, without bracketed arguments, while the game
            // also takes @e, @r, selector arguments and UUIDs.
            if (!List.of("s", "p", "a").contains(selector)) throw new CommandSyntaxException("Unknown selector type '@" + selector + "'");
            return "@" + selector;
        }
        String name = reader.readUnquotedString();
        if (name.isEmpty()) throw new CommandSyntaxException("Invalid name or UUID");
        return name;
    }

    public static Collection<ServerPlayer> m_91477_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, String.class);
        CommandSourceStack source = context.getSource();
        List<ServerPlayer> online = source.getServer().m_6846_().getPlayers();
        List<ServerPlayer> found = new ArrayList<>();
        switch (selector) {
            case "@s" -> found.add(source.m_81375_());
            case "@p" -> {
                // When the source is no player, @p takes the first online player here, not the one
                // nearest the source's position as in the game.
                if (source.getPlayer() != null) found.add(source.getPlayer());
                else if (!online.isEmpty()) found.add(online.get(0));
            }
            case "@a" -> found.addAll(online);
            default -> online.stream().filter(p -> p.m_7755_().getString().equals(selector)).forEach(found::add);
        }
        if (found.isEmpty()) throw new CommandSyntaxException("No player was found");
        return found;
    }

    @Override
    public <S> CompletableFuture<Suggestions> listSuggestions(CommandContext<S> context, SuggestionsBuilder builder) {
        List.of("@s", "@p", "@a").forEach(builder::suggest);
        if (context.getSource() instanceof CommandSourceStack source) {
            source.getServer().m_6846_().getPlayers().forEach(p -> builder.suggest(p.m_7755_().getString()));
        }
        return builder.buildFuture();
    }
}
