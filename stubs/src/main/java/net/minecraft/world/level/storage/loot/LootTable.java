// Stand-in for Minecraft's LootTable, which cannot be fetched here: its pools.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

public class LootTable {
    private final List<LootPool> pools = new ArrayList<>();

    public void addPool(LootPool pool) {
        if (pools.stream().anyMatch(p -> p.getName().equals(pool.getName()))) {
            throw new IllegalStateException("Attempted to add a duplicate pool to loot table: " + pool.getName());
        }
        pools.add(pool);
    }

    public List<LootPool> getPools() { return pools; }
}
