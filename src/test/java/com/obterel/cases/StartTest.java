/*
 * Starts a fresh game in its own directory and checks what the mod sets up: its block, item and
 * block entity under csgo_case, one key item per KeyRarity, five sounds, a creative tab and the
 * default cases_config.json. The file must hold three cases in order, each with a non-empty pool
 * for every RarityTier that names only registered items under minecraft.
 */
package com.obterel.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obterel.cases.block.CSGOCaseBlock;
import com.obterel.cases.item.CSGOCaseItem;
import com.obterel.cases.item.CSGOKeyItem;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.rarity.RarityTier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path gameDir;

    @Test
    void gameLoadsTheModAndWritesTheDefaultCases() throws Exception {
        new ConsoleGame(gameDir);

        assertInstanceOf(CSGOCaseBlock.class, ForgeRegistries.BLOCKS.getValue(id("csgo_case")));
        assertInstanceOf(CSGOCaseItem.class, ForgeRegistries.ITEMS.getValue(id("csgo_case")));
        assertNotNull(ForgeRegistries.BLOCK_ENTITY_TYPES.getValue(id("csgo_case")));
        for (KeyRarity rarity : KeyRarity.values()) {
            // Key ids follow the enum name, so GOLD must be registered as key_gold and report GOLD
            // back.
            Item key = ForgeRegistries.ITEMS.getValue(id("key_" + rarity.name().toLowerCase()));
            assertEquals(rarity, assertInstanceOf(CSGOKeyItem.class, key).getKeyRarity());
        }
        for (String sound : List.of("roulette_tick", "case_unlock", "item_reveal_common", "item_reveal_rare", "item_reveal_gold")) {
            assertNotNull(ForgeRegistries.SOUND_EVENTS.getValue(id(sound)), sound);
        }
        assertNotNull(ForgeRegistry.of(Registries.f_279569_).getValue(id("csgo_cases_tab")));

        Path file = gameDir.resolve("config/csgocases/cases_config.json");
        JsonObject cases = JsonParser.parseString(Files.readString(file)).getAsJsonObject().getAsJsonObject("cases");
        // Gson keeps insertion order, so the file must list the three default cases in this order.
        assertEquals(List.of("weapon_case", "survival_case", "bravo_case"), List.copyOf(cases.keySet()));
        for (String caseId : cases.keySet()) {
            JsonObject pools = cases.getAsJsonObject(caseId).getAsJsonObject("pools");
            for (RarityTier tier : RarityTier.values()) {
                assertTrue(pools.getAsJsonArray(tier.name()).size() > 0, caseId + " " + tier);
                for (JsonElement entry : pools.getAsJsonArray(tier.name())) {
                    // Each pool entry stores its item id under the key item.
                    ResourceLocation item = new ResourceLocation(entry.getAsJsonObject().get("item").getAsString());
                    assertEquals("minecraft", item.m_135827_());
                    assertNotNull(ForgeRegistries.ITEMS.getValue(item), item.toString());
                }
            }
        }
    }

    /**
     * All the ids looked up here are in the csgocases namespace.
     */
    private static ResourceLocation id(String path) { return new ResourceLocation("csgocases", path); }
}
