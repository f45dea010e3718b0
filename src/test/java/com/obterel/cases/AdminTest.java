/*
 * Drives the admin configuration screen by typing console lines into one ConsoleGame shared by the
 * whole class, then checks CaseConfigManager and the saved cases_config.json. Before each test any
 * open screen is closed and the permission level is set to 4. Case changes made by one test stay
 * for later ones, since neither the game nor the manager is rebuilt.
 */
package com.obterel.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obterel.cases.client.gui.AdminConfigScreen;
import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.config.CaseItemEntry;
import com.obterel.cases.network.AdminRequestOpenPacket;
import com.obterel.cases.network.AdminSaveConfigPacket;
import com.obterel.cases.network.PacketHandler;
import com.obterel.cases.rarity.RarityTier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AdminTest {
    @TempDir
    static Path gameDir;
    static ConsoleGame game;

    @BeforeAll
    static void start() { game = new ConsoleGame(gameDir); }

    @BeforeEach
    void reset() {
        Minecraft.m_91087_().m_91152_(null);
        game.run("perm 4");
    }

    @Test
    void chancesEditIsSavedAndSyncedAcrossTheNewCaseDialogAndCancelDiscardsIt() throws Exception {
        // The comma in 12,5 is read as a decimal point, as the 12.5 after Save shows; Cancel must
        // leave 79.92 in place.
        game.run("/lootstrike config", "type 1 12,5", "click Cancel");
        assertEquals(79.92, CaseConfigManager.getCase("weapon_case").getBaseWeight(RarityTier.BLUE));

        String out = game.run("/lootstrike config", "type 1 12,5", "click Save");
        assertTrue(out.contains("[chat] LootStrike: All cases successfully saved and synchronized with all players!"), out);
        assertEquals(12.5, CaseConfigManager.getCase("weapon_case").getBaseWeight(RarityTier.BLUE));
        assertEquals(12.5, savedCases().getAsJsonObject("weapon_case").getAsJsonObject("base_chances").get("BLUE").getAsDouble());

        // Opening the new-case dialog with + and backing out must keep the pending 33, which Save
        // then stores as 33.0.
        game.run("/lootstrike config", "type 1 33", "click +", "click Back", "click Save");
        assertEquals(33.0, CaseConfigManager.getCase("weapon_case").getBaseWeight(RarityTier.BLUE));
    }

    @Test
    void createdAndDeletedCasesSurviveAReloadOfTheFile() throws Exception {
        CaseConfigManager.addCase(new CaseConfig("doomed_case", "Doomed Case"));
        // The first two clicks reach and delete the added doomed_case, which is absent from the
        // expected list. My Case! becomes the id my_case_, with the space and the '!' each turned
        // into '_', and the blank second field leaves the name New Case.
        game.run("/lootstrike config", "click ◀", "click ✕", "click +", "type 1 My Case!", "type 2 ", "click Create", "click Save");

        List<String> expected = List.of("weapon_case", "survival_case", "bravo_case", "my_case_");
        assertEquals(expected, ids());
        // Gson keeps key insertion order, so the file must list the cases in the manager's order,
        // and reloading it must keep that order.
        assertEquals(expected, List.copyOf(savedCases().keySet()));
        CaseConfigManager.loadConfig();
        assertEquals(expected, ids());
        CaseConfig created = CaseConfigManager.getCase("my_case_");
        assertEquals("New Case", created.getName());
        assertEquals(CaseConfigManager.getCase("weapon_case").getPool(RarityTier.BLUE).size(), created.getPool(RarityTier.BLUE).size());
    }

    @Test
    void searchPickIsAddedToTheEditedTierAndBackAddsNothing() {
        game.run("/lootstrike config", "click Purp", "click Search", "click Back");
        AdminConfigScreen editor = (AdminConfigScreen) Minecraft.m_91087_().screen;
        // Measured on the editor's working copy after one Search and Back round, which must not
        // have added anything.
        int before = editor.getConfigCopy().getPool(RarityTier.PURPLE).size();

        String search = game.run("click Search", "type 1 diamond", "screen");
        assertTrue(search.contains("text: 8 Items | Scroll (Row 1/1)"), search);
        // Picks the first of the 8 results, which is expected to be appended to PURPLE with count
        // 1 while the same editor comes back.
        game.run("clickat 13 47");

        List<CaseItemEntry> pool = editor.getConfigCopy().getPool(RarityTier.PURPLE);
        assertEquals(before + 1, pool.size());
        assertEquals("minecraft:diamond_sword", pool.get(before).getItemId());
        assertEquals(1, pool.get(before).getCount());
        assertEquals(editor, Minecraft.m_91087_().screen);
    }

    @Test
    void playersBelowOpLevelTwoAreRefused() {
        List<String> before = ids();
        game.run("perm 1");
        // Packets sent straight to the server skip the command, so the handlers must refuse on
        // their own; the unchanged id list shows the empty cases object was not applied.
        PacketHandler.sendToServer(new AdminSaveConfigPacket("{\"cases\":{}}"));
        PacketHandler.sendToServer(new AdminRequestOpenPacket());
        // run clears the captured output before handling its lines, so the refusals appear here
        // only because the packets are handled while inv runs.
        String out = game.run("inv");
        assertTrue(out.contains("[chat] You do not have permission to modify LootStrike configurations!"), out);
        assertTrue(out.contains("[chat] [LootStrike] You do not have permission to open admin settings! (Requires OP level 2)"), out);
        assertEquals(before, ids());
        assertNull(Minecraft.m_91087_().screen);

        game.run("perm 2");
        PacketHandler.sendToServer(new AdminRequestOpenPacket());
        assertTrue(game.run("inv").contains("[screen] opened LootStrike - Admin Settings"));
    }

    private static List<String> ids() { return CaseConfigManager.getAllCases().stream().map(CaseConfig::getId).toList(); }

    private static JsonObject savedCases() throws Exception {
        return JsonParser.parseString(Files.readString(gameDir.resolve("config/csgocases/cases_config.json")))
                .getAsJsonObject().getAsJsonObject("cases");
    }
}
