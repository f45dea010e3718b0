/*
 * Exercises opening a case end to end: the preview and key choice, the unlock that takes a key and
 * a case, the weighted roll in CaseConfigManager.rollReward, and handing out the reward
 * PendingRewardManager holds, either on claim or at logout. All tests share one ConsoleGame and
 * player. Before each test any screen is closed, any pending reward is claimed and then wiped with
 * the inventory, and the player is set to survival holding slot 0. Rolls use a RandomSource with
 * fixed draws.
 */
package com.obterel.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.config.CaseItemEntry;
import com.obterel.cases.init.ModItems;
import com.obterel.cases.item.CSGOCaseItem;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.network.ClaimRewardPacket;
import com.obterel.cases.network.OpenCaseRequestPacket;
import com.obterel.cases.network.PacketHandler;
import com.obterel.cases.rarity.RarityTier;
import com.obterel.cases.reward.PendingRewardManager;
import java.nio.file.Path;
import java.util.List;
import java.util.UUID;
import net.minecraft.client.Minecraft;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpeningTest {
    @TempDir
    static Path gameDir;
    static ConsoleGame game;
    static Inventory inventory;
    static UUID dev;

    @BeforeAll
    static void start() {
        game = new ConsoleGame(gameDir);
        inventory = game.main.dev().m_150109_();
        dev = game.main.dev().m_20148_();
    }

    @BeforeEach
    void reset() {
        Minecraft.m_91087_().m_91152_(null);
        // Claiming first and clearing afterwards stops a reward left over from an earlier test
        // from landing in this test's slots.
        PendingRewardManager.claim(dev);
        game.clearInventory();
        game.run("mode survival", "hold 0");
    }

    @Test
    void unlockTakesAKeyAndACaseAndTheClaimGivesTheReward() {
        // The slots end up holding 2 bravo cases, 2 gold keys and 1 silver key, and the preview
        // starts on the gold key.
        game.run("/lootstrike givecase @s 2 bravo_case", "/lootstrike givekey @s gold 2", "/lootstrike givekey @s silver 1", "use");
        String preview = game.run("screen");
        assertTrue(preview.contains("text: Operation Bravo Case") && preview.contains("widget 'Golden (2)'") && preview.contains("Blue: 35.0%"), preview);
        preview = game.run("click Silver", "screen");
        // After Silver is chosen, its button is the inactive one and the chances switch, with Blue
        // going from 35.0% to 58.0%.
        assertTrue(preview.contains("widget 'Silver (1)' at 138,18 72x16 inactive") && preview.contains("Blue: 58.0%")
                && preview.contains("UNLOCK WITH SILVER"), preview);

        // Escape during the spin must not close it; by the end, the reward is already pending on
        // the server.
        String spin = game.run("click UNLOCK", "key 256", "wait 6", "screen");
        ItemStack won = PendingRewardManager.peek(dev).getStack().m_41777_();
        assertTrue(spin.contains("[screen] opened Opening Case") && !spin.contains("[screen] closed"), spin);
        assertTrue(spin.contains("YOU UNBOXED: " + won.m_41786_().getString()), spin);
        assertTrue(game.run("click CLAIM").contains("[sound] minecraft:entity.item.pickup (in the world)"));

        // One case is left, the gold keys are untouched, and the reward sits in slot 2, where the
        // used silver key was.
        assertEquals(1, inventory.m_8020_(0).m_41613_());
        assertEquals(2, inventory.m_8020_(1).m_41613_());
        assertTrue(ItemStack.isSameItemSameTags(won, inventory.m_8020_(2)));
        assertEquals(won.m_41613_(), inventory.m_8020_(2).m_41613_());
        assertFalse(PendingRewardManager.hasPending(dev));
    }

    @Test
    void theCaseTakenIsTheOneBeingOpened() {
        // Slot 1 is held, so its bravo case must go while the weapon case in slot 0 stays.
        game.run("/lootstrike givecase @s 1 weapon_case", "/lootstrike givecase @s 1 bravo_case", "/lootstrike givekey @s gold 1", "hold 1", "use", "click UNLOCK");
        assertEquals(1, inventory.m_8020_(0).m_41613_());
        assertEquals("weapon_case", CSGOCaseItem.getCaseIdFromStack(inventory.m_8020_(0)));
        assertTrue(inventory.m_8020_(1).m_41619_());
    }

    @Test
    void rollPicksTheTierByRunningSumsOfTheKeyWeights() {
        CaseConfig config = caseWithOneItemPerTier("sums_case");
        config.setKeyWeight(KeyRarity.GOLD, RarityTier.BLUE, 70);
        config.setKeyWeight(KeyRarity.GOLD, RarityTier.PURPLE, 20);
        config.setKeyWeight(KeyRarity.GOLD, RarityTier.PINK, 10);
        config.setKeyWeight(KeyRarity.GOLD, RarityTier.RED, 0);
        config.setKeyWeight(KeyRarity.GOLD, RarityTier.YELLOW, 0);

        assertEquals(RarityTier.BLUE, CaseConfigManager.rollReward("sums_case", KeyRarity.GOLD, fixed(0.0)).getTier());
        assertEquals(RarityTier.PURPLE, CaseConfigManager.rollReward("sums_case", KeyRarity.GOLD, fixed(0.85)).getTier());
        CaseConfigManager.RollResult pink = CaseConfigManager.rollReward("sums_case", KeyRarity.GOLD, fixed(0.99));
        assertEquals(RarityTier.PINK, pink.getTier());
        assertEquals("minecraft:diamond", itemId(pink.getStack()));
    }

    @Test
    void emptyPoolsFallBackToTheFirstFilledTierThenToIronIngots() {
        CaseConfig config = caseWithOneItemPerTier("fallback_case");
        config.clearTier(RarityTier.BLUE);
        config.clearTier(RarityTier.YELLOW);
        // The roll of 0.999999 must land in an empty tier, and the result then comes from the
        // first tier in order that still has items: PURPLE, because BLUE is cleared.
        CaseConfigManager.RollResult result = CaseConfigManager.rollReward("fallback_case", KeyRarity.STANDARD, fixed(0.999999));
        assertEquals(RarityTier.PURPLE, result.getTier());
        assertEquals("minecraft:emerald", itemId(result.getStack()));

        for (RarityTier tier : RarityTier.values()) config.clearTier(tier);
        // With every pool empty, the result is 8 of the fixed fallback item, reported as BLUE.
        result = CaseConfigManager.rollReward("fallback_case", KeyRarity.SPECIAL, fixed(0.999999));
        assertEquals(RarityTier.BLUE, result.getTier());
        assertSame(Items.f_42416_, result.getStack().m_41720_());
        assertEquals(8, result.getStack().m_41613_());
    }

    @Test
    void creativeTakesNothingAndAMissingKeyOrCaseIsRefused() {
        // In creative the unlock goes through with no key and takes no case, yet it still leaves a
        // pending reward.
        game.run("/lootstrike givecase @s 1 bravo_case", "mode creative", "use", "click UNLOCK", "key 256");
        assertEquals(1, inventory.m_8020_(0).m_41613_());
        assertTrue(PendingRewardManager.hasPending(dev));

        Minecraft.m_91087_().m_91152_(null);
        PendingRewardManager.claim(dev);
        // Back in survival with no key, the choice defaults to the standard key and the unlock is
        // refused before any spin screen opens.
        String out = game.run("use", "mode survival", "click UNLOCK");
        assertTrue(out.contains("[chat] You don't have a matching Standard Case Key!") && !out.contains("opened Opening Case"), out);
        assertEquals(1, inventory.m_8020_(0).m_41613_());

        game.clearInventory();
        game.run("/lootstrike givekey @s gold 1");
        // Sent directly while holding a gold key but no case, the request must be refused, which
        // keeps the key and leaves nothing pending.
        PacketHandler.sendToServer(new OpenCaseRequestPacket(KeyRarity.GOLD, false, null, "bravo_case"));
        assertTrue(game.run("inv").contains("[chat] You don't have any LootStrike Weapon Cases in your inventory!"));
        assertEquals(1, inventory.m_8020_(0).m_41613_());
        assertFalse(PendingRewardManager.hasPending(dev));
    }

    @Test
    void rewardNotClaimedIsGivenAtLogoutAndOnlyOnce() {
        game.run("/lootstrike givecase @s 1 bravo_case", "/lootstrike givekey @s gold 1", "use", "click UNLOCK");
        ItemStack won = PendingRewardManager.peek(dev).getStack().m_41777_();
        // Logging out hands over the unclaimed reward; the claim packet sent afterwards must find
        // nothing, so no second copy appears.
        game.run("logout", "login");
        assertTrue(ItemStack.isSameItemSameTags(won, inventory.m_8020_(0)));
        assertEquals(won.m_41613_(), inventory.m_8020_(0).m_41613_());

        PacketHandler.sendToServer(new ClaimRewardPacket());
        assertEquals(won.m_41613_(), inventory.m_8020_(0).m_41613_());
        assertTrue(inventory.m_8020_(1).m_41619_());
    }

    @Test
    void claimDropsOnlyWhatDoesNotFitAndAnnouncesACovertWin() {
        // Slots 1 onward are full, so of the 28 pending coal only 4 fit on top of the 60 in slot
        // 0; the other 24 must drop as one entity.
        for (int slot = 1; slot < inventory.m_6643_(); slot++) inventory.setItem(slot, new ItemStack(ModItems.KEY_GOLD.get(), 64));
        inventory.setItem(0, new CaseItemEntry("minecraft:coal", 60, "", "").createItemStack());
        PendingRewardManager.setPending(dev, new CaseItemEntry("minecraft:coal", 28, "", "").createItemStack(), RarityTier.RED);
        List<?> entities = game.main.server().overworld().entities;
        int before = entities.size();

        // A second player is needed to see the broadcast that this RED reward sends.
        game.run("join Alex");
        PacketHandler.sendToServer(new ClaimRewardPacket());

        assertEquals(64, inventory.m_8020_(0).m_41613_());
        assertEquals(before + 1, entities.size());
        assertEquals(24, ((ItemEntity) entities.get(before)).getItem().m_41613_());
        assertTrue(game.run("inv").contains("[to Alex] [chat] LOOTSTRIKE » Dev unboxed Coal (Covert (Red))!"));
        assertNull(PendingRewardManager.peek(dev));
    }

    /**
     * Builds and registers a case with one item per tier, picked by the tier's ordinal, so the
     * list needs an entry for every tier; PURPLE gets emerald and PINK gets diamond.
     */
    private static CaseConfig caseWithOneItemPerTier(String id) {
        CaseConfig config = new CaseConfig(id, id);
        List<String> items = List.of("minecraft:coal", "minecraft:emerald", "minecraft:diamond", "minecraft:beacon", "minecraft:nether_star");
        for (RarityTier tier : RarityTier.values()) config.addItem(tier, new CaseItemEntry(items.get(tier.ordinal()), 1, "", ""));
        CaseConfigManager.addCase(config);
        return config;
    }

    private static String itemId(ItemStack stack) {
        return ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
    }

    private static RandomSource fixed(double roll) {
        // Every double or float draw returns the given roll, the bounded int draw returns 0 and
        // the boolean draw returns false, so each roll is fully determined.
        return new RandomSource() {
            @Override public boolean m_188499_() { return false; }
            @Override public double m_188500_() { return roll; }
            @Override public float m_188501_() { return (float) roll; }
            @Override public int m_188503_(int bound) { return 0; }
        };
    }
}
