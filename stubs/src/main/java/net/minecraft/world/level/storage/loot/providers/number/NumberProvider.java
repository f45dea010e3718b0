// Stand-in for Minecraft's NumberProvider, which cannot be fetched here.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
