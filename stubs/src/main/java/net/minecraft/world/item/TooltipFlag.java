// Stand-in for Minecraft's TooltipFlag, which cannot be fetched here.
package net.minecraft.world.item;

public interface TooltipFlag {
    TooltipFlag NORMAL = () -> false;

    boolean isAdvanced();
}
