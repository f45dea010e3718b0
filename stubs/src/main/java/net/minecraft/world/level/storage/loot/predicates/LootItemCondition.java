// Stand-in for Minecraft's LootItemCondition, which cannot be fetched here; only its Builder is used.
package net.minecraft.world.level.storage.loot.predicates;

public interface LootItemCondition {
    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
