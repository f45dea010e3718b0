/*
 * Checks the mod's effects in the world through one shared ConsoleGame: placing, unlocking and
 * breaking a case block, its saved case id, tooltips, chest loot pools, mob drops and rotation of
 * the default case pools. Before each test any screen is closed, the inventory is cleared and the
 * player is set to survival.
 */
package com.obterel.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obterel.cases.block.CSGOCaseBlockEntity;
import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.config.CaseItemEntry;
import com.obterel.cases.rarity.RarityTier;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class WorldTest {
    @TempDir
    static Path gameDir;
    static ConsoleGame game;
    static Inventory inventory;
    static ServerLevel level;

    @BeforeAll
    static void start() {
        game = new ConsoleGame(gameDir);
        inventory = game.main.dev().m_150109_();
        level = game.main.server().overworld();
    }

    @BeforeEach
    void reset() {
        Minecraft.m_91087_().m_91152_(null);
        game.clearInventory();
        game.run("mode survival");
    }

    @Test
    void placedCaseBlockKeepsItsCaseIdAndUnlocksInPlaceOfACaseItem() {
        BlockPos pos = new BlockPos(0, 64, 0);
        game.run("/lootstrike givecase @s 2 survival_case", "/lootstrike givekey @s gold 1");
        // A plain use on the block opens the unlock screen instead of placing. Only a sneaking
        // use, after Escape closes that screen, places the case, taking one of the two.
        assertTrue(game.run("useon 0 64 0").contains("[screen] opened Unlock Container"));
        game.run("key 256", "useon 0 64 0 sneak");
        BlockState state = level.m_8055_(pos);
        assertEquals("csgocases:csgo_case[facing=north]", state.toString());
        assertEquals("survival_case", ((CSGOCaseBlockEntity) level.m_7702_(pos)).getCaseId());
        assertEquals(1, inventory.m_8020_(0).m_41613_());

        String preview = game.run("useblock 0 64 0", "screen");
        assertTrue(preview.contains("text: Survival Case"), preview);
        // Unlocking the placed block removes it and takes the key from slot 1, leaving the held
        // case stack at 1.
        game.run("click UNLOCK");
        assertTrue(level.m_8055_(pos).isAir());
        assertEquals(1, inventory.m_8020_(0).m_41613_());
        assertTrue(inventory.m_8020_(1).m_41619_());
    }

    @Test
    void brokenBlockDropsItsCaseInSurvivalOnlyAndItsIdSurvivesSaveAndLoad() {
        game.run("/lootstrike givecase @s 2 bravo_case", "useon 2 64 0 sneak");
        CSGOCaseBlockEntity blockEntity = (CSGOCaseBlockEntity) level.m_7702_(new BlockPos(2, 64, 0));
        CompoundTag saved = blockEntity.saveWithoutMetadata();
        assertEquals("bravo_case", saved.m_128461_("CaseId"));
        assertEquals("bravo_case", blockEntity.m_5995_().m_128461_("CaseId"));
        // Loading an empty tag resets the id to weapon_case, and loading the saved tag brings
        // bravo_case back.
        blockEntity.m_142466_(new CompoundTag());
        assertEquals("weapon_case", blockEntity.getCaseId());
        blockEntity.m_142466_(saved);
        assertEquals("bravo_case", blockEntity.getCaseId());

        // In survival, breaking drops one case that still carries its CaseId.
        String survival = game.run("break 2 64 0");
        assertTrue(survival.contains("[world] dropped 1x Operation Bravo Case (csgocases:csgo_case {CaseId:\"bravo_case\"})"), survival);
        // In creative a case is placed again without using up the held one, and breaking it drops
        // nothing, so slot 0 still holds 1.
        String creative = game.run("mode creative", "useon 2 64 0 sneak", "break 2 64 0");
        assertTrue(creative.contains("is now minecraft:air") && !creative.contains("dropped"), creative);
        assertEquals(1, inventory.m_8020_(0).m_41613_());
    }

    @Test
    void caseAndKeyTooltipsShowTheirNamesAndChances() {
        String tooltip = game.run("/lootstrike givecase @s 1 survival_case", "tooltip");
        assertTrue(tooltip.contains("[tooltip] Survival Case [GOLD]\n  Case: Survival Case\n  Right-click: Preview & Unlock\n"), tooltip);
        tooltip = game.run("/lootstrike givekey @s gold 1", "hold 1", "tooltip");
        // A gold key shows a 2.5x luck factor along with its tier chances.
        assertTrue(tooltip.contains("Rarity: Golden Case Key\n  Increased luck factor: 2.5x!\n  Blue: 35.0% | Purple: 35.0% | Pink: 20.0%\n"), tooltip);
        game.run("hold 0");
    }

    @Test
    void lootPoolsLandOnTheirChestTablesOnly() {
        // Each common table gets one pool with weights totalling 100: 40 + 40 + 15 + 5.
        for (String table : List.of("simple_dungeon", "abandoned_mineshaft", "desert_pyramid", "jungle_temple", "village/village_weaponsmith")) {
            assertTrue(game.run("loot minecraft:chests/" + table).contains("1 pool(s) added\n  csgo_cases_common_loot: rolls 1.0 to 1.0, "
                    + "when [random chance 0.4], entries [csgocases:csgo_case weight 40, csgocases:key_standard weight 40, "
                    + "csgocases:key_silver weight 15, csgocases:key_gold weight 5]"), table);
        }
        // Each rare table gets one to two rolls from weights that also total 100: 35 + 30 + 25 +
        // 10.
        for (String table : List.of("stronghold_corridor", "stronghold_library", "nether_bridge", "bastion_treasure", "ancient_city", "end_city_treasure")) {
            assertTrue(game.run("loot minecraft:chests/" + table).contains("1 pool(s) added\n  csgo_cases_rare_loot: rolls 1.0 to 2.0, "
                    + "when [random chance 0.6], entries [csgocases:csgo_case weight 35, csgocases:key_silver weight 30, "
                    + "csgocases:key_gold weight 25, csgocases:key_special weight 10]"), table);
        }
        // A table outside both lists gets no pool.
        assertTrue(game.run("loot minecraft:chests/igloo_chest").contains("no pools added"));
    }

    @Test
    void bossesAlwaysDropCasesAndAKeyMonstersSometimesAndAnimalsNever() {
        // Each boss must drop a case stack within the given count range plus exactly one golden or
        // diamond key, and nothing else.
        assertDrops(game.run("kill wither"), "LootStrike Weapon Case", 1, 3, "Golden Case Key|Diamond Case Key");
        assertDrops(game.run("kill ender_dragon"), "LootStrike Weapon Case", 1, 3, "Golden Case Key|Diamond Case Key");
        assertDrops(game.run("kill warden"), "LootStrike Weapon Case", 1, 2, "Golden Case Key|Diamond Case Key");
        assertDrops(game.run("kill elder_guardian"), "LootStrike Weapon Case", 1, 2, "Golden Case Key|Diamond Case Key");
        // Fifty pigs must drop nothing, while 200 zombies must drop at least one case and one key,
        // never a golden or diamond one.
        assertFalse(game.run("kill pig 50").contains("dropped"));
        String zombies = game.run("kill zombie 200");
        assertTrue(zombies.contains("dropped 1x LootStrike Weapon Case") && zombies.contains("Case Key"), zombies);
        assertTrue(zombies.lines().filter(l -> l.contains("dropped")).allMatch(l -> l.matches(
                ".*dropped 1x (LootStrike Weapon Case|Standard Case Key|Silver Case Key) .*")), zombies);
    }

    @Test
    void rotationIsFixedWithinAMinuteDiffersAcrossMinutesAndLeavesCustomCasesAlone() {
        CaseConfig custom = new CaseConfig("custom_case", "Custom Case");
        custom.addItem(RarityTier.BLUE, new CaseItemEntry("minecraft:bread", 5, "", ""));
        CaseConfigManager.addCase(custom);
        String customBefore = custom.toJson().toString();

        // The same time value must rebuild the same pools and a value one higher must give
        // different ones; weapon_case and survival_case must not end up with equal pools.
        CaseConfigManager.rotateDefaultLoot(29_000_000L);
        String first = CaseConfigManager.toJson().toString();
        CaseConfigManager.rotateDefaultLoot(29_000_000L);
        assertEquals(first, CaseConfigManager.toJson().toString());
        CaseConfigManager.rotateDefaultLoot(29_000_001L);
        assertNotEquals(first, CaseConfigManager.toJson().toString());
        assertNotEquals(CaseConfigManager.getCase("weapon_case").toJson().get("pools"),
                CaseConfigManager.getCase("survival_case").toJson().get("pools"));
        // A case added at runtime keeps its JSON unchanged through rotation.
        assertEquals(customBefore, CaseConfigManager.getCase("custom_case").toJson().toString());
    }

    private static void assertDrops(String out, String caseName, int min, int max, String keys) {
        // The count is matched by a character class such as [1-3], which works only for
        // single-digit bounds.
        assertTrue(out.matches("(?s).*dropped [" + min + "-" + max + "]x " + caseName + " .*"), out);
        assertTrue(out.matches("(?s).*dropped 1x (" + keys + ") .*"), out);
        // Exactly two drop lines are expected: one stack of cases and one key.
        assertEquals(2, out.lines().filter(l -> l.contains("dropped")).count(), out);
    }
}
