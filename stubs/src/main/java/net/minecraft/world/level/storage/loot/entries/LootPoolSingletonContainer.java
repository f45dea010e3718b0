// Stand-in for Minecraft's LootPoolSingletonContainer, which cannot be fetched here: an entry with a weight.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int weight = 1;

        public T m_79707_(int weight) {
            this.weight = weight;
            return getThis();
        }
    }
}
