// Stand-in for Minecraft's LootItemRandomChanceCondition, which cannot be fetched here: passes with a given chance.
package net.minecraft.world.level.storage.loot.predicates;

public class LootItemRandomChanceCondition implements LootItemCondition, LootItemCondition.Builder {
    private final float probability;

    private LootItemRandomChanceCondition(float probability) { this.probability = probability; }

    public static LootItemCondition.Builder m_81927_(float probability) { return new LootItemRandomChanceCondition(probability); }

    @Override public LootItemCondition build() { return this; }

    @Override public String toString() { return "random chance " + probability; }
}
