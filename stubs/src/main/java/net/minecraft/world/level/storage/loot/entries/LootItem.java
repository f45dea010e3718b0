// Stand-in for Minecraft's LootItem, which cannot be fetched here: an entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.registries.ForgeRegistries;

public class LootItem extends LootPoolSingletonContainer {
    /**
     * Unlike Minecraft's, this builder keeps only item and weight and builds nothing.
     */
    public static LootPoolSingletonContainer.Builder<?> m_79579_(ItemLike item) { return new ItemBuilder(item.m_5456_()); }

    private static class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Item item;

        ItemBuilder(Item item) { this.item = item; }

        @Override protected ItemBuilder getThis() { return this; }

        @Override public String toString() { return ForgeRegistries.ITEMS.getKey(item) + " weight " + weight; }
    }
}
