// Stand-in for Minecraft's ServerPlayer, which cannot be fetched here: a player on the server, with the recipes it knows.
package net.minecraft.server.level;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Recipe;

public class ServerPlayer extends Player {
    public final MinecraftServer f_8924_;
    public final Set<ResourceLocation> knownRecipes = new LinkedHashSet<>();

    public ServerPlayer(MinecraftServer server, String name) {
        super(server.overworld(), name, null);
        this.f_8924_ = server;
    }

    @Override
    public int m_7281_(Collection<Recipe<?>> recipes) {
        int unlocked = 0;
        for (Recipe<?> recipe : recipes) {
            // Special recipes are counted and unlocked here too, while the game's recipe book
            // skips them.
            if (knownRecipes.add(recipe.getId())) {
                unlocked++;
                messages.add("[toast] New recipe unlocked: " + recipe.getId());
            }
        }
        return unlocked;
    }
}
