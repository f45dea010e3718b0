/*
 * Starts a fresh game and checks that the player already knows the five mod recipes in the listed
 * order, and that the JEI info pages and the creative tab show English text.
 */
package com.obterel.cases;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ResourcesTest {
    @TempDir
    Path gameDir;

    @Test
    void loginUnlocksTheFiveRecipesAndThePagesReadInEnglish() {
        ConsoleGame game = new ConsoleGame(gameDir);

        assertEquals(List.of("csgo_case", "key_standard", "key_silver", "key_gold", "key_special").stream()
                .map(path -> new ResourceLocation("csgocases", path)).toList(), List.copyOf(game.main.dev().knownRecipes));

        String pages = game.run("jei");
        assertTrue(pages.contains("[jei] LootStrike Weapon Case: Right-click to preview and unlock the case."), pages);
        for (String key : List.of("Standard", "Silver", "Golden", "Diamond")) {
            assertTrue(pages.contains("[jei] " + key + " Case Key: Required to unlock LootStrike Cases."), pages);
        }
        // A raw jei.lootstrike key in the output would mean a page without its translation.
        assertFalse(pages.contains("jei.lootstrike"), pages);
        assertTrue(game.run("tab").contains("[tab] LootStrike Cases"));
    }
}
