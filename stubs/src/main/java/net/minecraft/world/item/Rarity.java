// Stand-in for Minecraft's Rarity, which cannot be fetched here.
package net.minecraft.world.item;

public enum Rarity {
    COMMON, RARE
}
