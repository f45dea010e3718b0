/*
 * Checks that a case definition survives a full JSON round trip. A case gets a custom base weight,
 * a key weight, a plain item, and an item with NBT and a custom name. It is added to the manager,
 * whose whole JSON is printed to text, parsed again and loaded back. The case found again by its
 * id must keep each of those values and serialise to the same JSON as the original.
 */
package com.obterel.cases.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonParser;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.rarity.RarityTier;
import org.junit.jupiter.api.Test;

class CaseConfigRoundTripTest {
    @Test
    void caseComesBackFromJsonWithItsValues() {
        CaseConfig custom = new CaseConfig("test_case", "Test Case");
        custom.setBaseWeight(RarityTier.RED, 12.5);
        custom.setKeyWeight(KeyRarity.GOLD, RarityTier.YELLOW, 42.0);
        custom.addItem(RarityTier.BLUE, new CaseItemEntry("minecraft:bread", 12, "", ""));
        custom.addItem(RarityTier.YELLOW, new CaseItemEntry("minecraft:netherite_sword", 1,
                "{Enchantments:[{id:\"minecraft:sharpness\",lvl:5s}]}", "★ Test Blade"));
        CaseConfigManager.addCase(custom);

        // Going through toString and parseString tests the textual form, not just the in-memory
        // JsonObject.
        CaseConfigManager.loadFromJson(JsonParser.parseString(CaseConfigManager.toJson().toString()).getAsJsonObject());

        // If no loaded case has the id, orElseThrow fails the test here before any value is
        // compared.
        CaseConfig loaded = CaseConfigManager.getAllCases().stream().filter(c -> c.getId().equals("test_case")).findFirst().orElseThrow();
        assertEquals("Test Case", loaded.getName());
        assertEquals(12.5, loaded.getBaseWeight(RarityTier.RED));
        assertEquals(42.0, loaded.getKeyWeight(KeyRarity.GOLD, RarityTier.YELLOW));
        CaseItemEntry blade = loaded.getPool(RarityTier.YELLOW).get(0);
        assertEquals("minecraft:netherite_sword", blade.getItemId());
        assertEquals("{Enchantments:[{id:\"minecraft:sharpness\",lvl:5s}]}", blade.getNbt());
        assertEquals("★ Test Blade", blade.getCustomName());
        assertEquals(12, loaded.getPool(RarityTier.BLUE).get(0).getCount());
        assertEquals(custom.toJson(), loaded.toJson());
    }
}
