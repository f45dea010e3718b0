// Stand-in for Minecraft's ItemDisplayContext, which cannot be fetched here.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIXED
}
