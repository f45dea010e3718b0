package com.obterel.cases;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import net.minecraft.client.main.Main;
import net.minecraft.world.item.ItemStack;

/**
 * The stand-in game, loaded through its console class into a test's own game directory; lines are typed into it as a
 * player would, and each call returns what the console printed.
 */
public class ConsoleGame {
    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
    public final Main main;

    public ConsoleGame(Path gameDir) {
        main = new Main(gameDir, 1234L, new PrintStream(printed, true, StandardCharsets.UTF_8));
        main.start();
    }

    public void clearInventory() {
        for (int slot = 0; slot < main.dev().m_150109_().m_6643_(); slot++) main.dev().m_150109_().setItem(slot, ItemStack.EMPTY);
    }

    public String run(String... lines) {
        printed.reset();
        for (String line : lines) main.handle(line);
        return printed.toString(StandardCharsets.UTF_8);
    }
}
