// Stand-in for Minecraft's Abilities, which cannot be fetched here: the game mode and, in this stand-in, the op level.
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean instabuild;
    public int opLevel;
}
