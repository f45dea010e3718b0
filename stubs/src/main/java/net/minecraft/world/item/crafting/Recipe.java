// Stand-in for Minecraft's Recipe, which cannot be fetched here.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;

public interface Recipe<C> {
    ResourceLocation getId();
}
