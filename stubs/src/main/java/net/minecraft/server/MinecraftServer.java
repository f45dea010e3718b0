// Stand-in for Minecraft's MinecraftServer, which cannot be fetched here: one world, its players and its recipes.
package net.minecraft.server;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import org.jetbrains.annotations.Nullable;

public class MinecraftServer {
    /**
     * Holds one world only, while the game's server keeps one level per dimension.
     */
    private final ServerLevel overworld;
    private final PlayerList playerList = new PlayerList();
    private final RecipeManager recipeManager = new RecipeManager();
    @Nullable public ServerPlayer localPlayer;

    public MinecraftServer(RandomSource random) { this.overworld = new ServerLevel(this, random); }

    public ServerLevel overworld() { return overworld; }

    public RecipeManager m_129894_() { return recipeManager; }

    public PlayerList m_6846_() { return playerList; }
}
