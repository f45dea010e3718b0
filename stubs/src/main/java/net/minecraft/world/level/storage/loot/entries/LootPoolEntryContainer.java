// Stand-in for Minecraft's LootPoolEntryContainer, which cannot be fetched here; only its Builder is used.
package net.minecraft.world.level.storage.loot.entries;

public abstract class LootPoolEntryContainer {
    public abstract static class Builder<T extends Builder<T>> {
        protected abstract T getThis();
    }
}
