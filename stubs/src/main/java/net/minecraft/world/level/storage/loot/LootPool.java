// Stand-in for Minecraft's LootPool, which cannot be fetched here: a named pool of weighted entries, rolls and conditions.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final String name;
    private final NumberProvider rolls;
    private final List<LootItemCondition.Builder> conditions;
    private final List<LootPoolEntryContainer.Builder<?>> entries;

    private LootPool(Builder builder) {
        this.name = builder.name;
        this.rolls = builder.rolls;
        this.conditions = List.copyOf(builder.conditions);
        this.entries = List.copyOf(builder.entries);
    }

    public static Builder m_79043_() { return new Builder(); }

    public String getName() { return name; }

    @Override
    public String toString() { return name + ": rolls " + rolls + ", when " + conditions + ", entries " + entries; }

    public static class Builder {
        private String name;
        private NumberProvider rolls;
        private final List<LootItemCondition.Builder> conditions = new ArrayList<>();
        private final List<LootPoolEntryContainer.Builder<?>> entries = new ArrayList<>();

        public Builder name(String name) { this.name = name; return this; }
        public Builder m_165133_(NumberProvider rolls) { this.rolls = rolls; return this; }
        public Builder m_79080_(LootItemCondition.Builder condition) { conditions.add(condition); return this; }
        public Builder m_79076_(LootPoolEntryContainer.Builder<?> entry) { entries.add(entry); return this; }
        /**
         * No check that rolls were set; Forge's build throws when they are missing.
         */
        public LootPool m_79082_() { return new LootPool(this); }
    }
}
