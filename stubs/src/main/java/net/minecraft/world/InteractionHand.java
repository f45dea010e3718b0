// Stand-in for Minecraft's InteractionHand, which cannot be fetched here.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
