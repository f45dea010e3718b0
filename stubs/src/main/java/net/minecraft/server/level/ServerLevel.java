// Stand-in for Minecraft's ServerLevel, which cannot be fetched here: the server's one world.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, RandomSource random) {
        super(false, random, null);
        this.server = server;
    }

    public MinecraftServer getServer() { return server; }
}
