/*
 * Runs the /lootstrike givecase, givekey and config commands through one shared ConsoleGame and
 * checks inventories, chat, suggestions and dropped entities. Each test starts with an empty
 * inventory at permission level 4.
 */
package com.obterel.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obterel.cases.client.gui.AdminConfigScreen;
import com.obterel.cases.init.ModItems;
import com.obterel.cases.item.CSGOCaseItem;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    @TempDir
    static Path gameDir;
    static ConsoleGame game;

    @BeforeAll
    static void start() { game = new ConsoleGame(gameDir); }

    @BeforeEach
    void reset() {
        game.clearInventory();
        game.run("perm 4");
    }

    @Test
    void givecaseTagsTheCasesWithTheirId() {
        // With no id, givecase gives weapon_case. The unknown id mystery is still stored on the
        // stack, while chat shows the weapon case's name for it.
        String out = game.run("/lootstrike givecase @s 3 survival_case", "/lootstrike givecase @s 1", "/lootstrike givecase @s 2 mystery");

        assertTrue(out.contains("[chat] You received 3x Survival Case!"), out);
        assertTrue(out.contains("[chat] You received 2x LootStrike Weapon Case!"), out);
        assertEquals(List.of("3 survival_case", "1 weapon_case", "2 mystery"), List.of(slot(0), slot(1), slot(2)));
        assertEquals("[suggest] weapon_case, survival_case, bravo_case\n", lastLine(game.run("suggest /lootstrike givecase @s 1 ")));
    }

    @Test
    void givekeyGivesEveryTargetTheRarityAndDropsWhatDoesNotFit() {
        Inventory inventory = game.main.dev().m_150109_();
        // The unknown rarity shiny falls back to a standard key in the next slot.
        game.run("/lootstrike givekey @s gold 2", "/lootstrike givekey @s shiny 1");
        assertEquals(ModItems.KEY_GOLD.get(), inventory.m_8020_(0).m_41720_());
        assertEquals(ModItems.KEY_STANDARD.get(), inventory.m_8020_(1).m_41720_());
        assertEquals("[suggest] standard, silver, gold, special\n", lastLine(game.run("suggest /lootstrike givekey @s ")));

        game.run("join Alex");
        String out = game.run("/lootstrike givekey @a silver 4");
        // result 2 counts the two players reached by @a.
        assertTrue(out.contains("[command] result 2") && out.contains("[to Alex] [chat] You received 4x Silver Case Key!"), out);
        assertEquals(4, inventory.m_8020_(2).m_41613_());

        // Every slot holds 60 gold keys, so there is room left, but special keys cannot merge into
        // those stacks; all 5 must drop as one entity, the first one added to the overworld list.
        for (int slot = 0; slot < inventory.m_6643_(); slot++) inventory.setItem(slot, new ItemStack(ModItems.KEY_GOLD.get(), 60));
        List<?> entities = game.main.server().overworld().entities;
        int before = entities.size();
        game.run("/lootstrike givekey @s special 5");
        ItemStack dropped = ((ItemEntity) entities.get(before)).getItem();
        assertEquals(ModItems.KEY_SPECIAL.get(), dropped.m_41720_());
        assertEquals(5, dropped.m_41613_());
    }

    @Test
    void configOpensTheAdminScreen() {
        assertTrue(game.run("/lootstrike config").contains("[screen] opened LootStrike - Admin Settings"));
        assertInstanceOf(AdminConfigScreen.class, Minecraft.m_91087_().screen);
        // Key code 256, GLFW's Escape, closes the screen, because reset does not.
        game.run("key 256");
    }

    @Test
    void amountOutsideOneToSixtyFourIsRefused() {
        // Both bounds are enforced while the arguments are parsed, before anything is given, which
        // leaves slot 0 empty.
        assertTrue(game.run("/lootstrike givekey @s gold 0").contains("[command error] Integer must not be less than 1, found 0"));
        assertTrue(game.run("/lootstrike givecase @s 65").contains("[command error] Integer must not be more than 64, found 65"));
        assertTrue(game.main.dev().m_150109_().m_8020_(0).m_41619_());
    }

    @Test
    void belowOpLevelTwoTheCommandIsUnknown() {
        // Below level 2 the command is hidden entirely: it is unknown when run and absent from
        // suggestions.
        String out = game.run("perm 1", "/lootstrike givekey @s gold 1", "suggest /loot");
        assertTrue(out.contains("[command error] Unknown or incomplete command"), out);
        assertTrue(out.contains("[suggest] \n"), out);
        assertTrue(game.main.dev().m_150109_().m_8020_(0).m_41619_());
    }

    /**
     * Formats a slot as its count followed by the case id for case items, or by the item
     * otherwise; for example, 3 survival_case.
     */
    private static String slot(int index) {
        ItemStack stack = game.main.dev().m_150109_().m_8020_(index);
        Item item = stack.m_41720_();
        return stack.m_41613_() + " " + (item instanceof CSGOCaseItem ? CSGOCaseItem.getCaseIdFromStack(stack) : item);
    }

    /**
     * out ends with a newline, so the search starts just before it. For "a\nb\n" it finds index 1
     * and returns "b\n"; with no earlier newline it returns the whole text.
     */
    private static String lastLine(String out) { return out.substring(out.lastIndexOf('\n', out.length() - 2) + 1); }
}
