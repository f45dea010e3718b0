// Stand-in for Minecraft's PlayerList, which cannot be fetched here: the players online.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() { return players; }

    public void m_240416_(Component message, boolean overlay) {
        players.forEach(player -> player.m_5661_(message, overlay));
    }
}
