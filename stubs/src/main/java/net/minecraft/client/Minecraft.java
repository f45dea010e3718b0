// Stand-in for Minecraft's client, which cannot be fetched here: the open screen, the local player and level, sounds and
// the GUI size. Screen changes are recorded for the console.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.sounds.SoundManager;
import org.jetbrains.annotations.Nullable;

public class Minecraft {
    private static Minecraft instance;
    @Nullable public LocalPlayer f_91074_;
    @Nullable public ClientLevel f_91073_;
    @Nullable public Screen screen;
    public final Font font = new Font();
    public int guiWidth = 427;
    public int guiHeight = 240;
    public final List<String> screenLog = new ArrayList<>();
    private final SoundManager soundManager = new SoundManager();
    private final ItemRenderer itemRenderer = new ItemRenderer();

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    /**
     * Minecraft calls removed() on the old screen and opens the title screen when null is passed
     * with no level loaded; this stub does neither and only logs the change.
     */
    public void m_91152_(@Nullable Screen next) {
        Screen previous = screen;
        screen = next;
        if (next != null) {
            next.init(this, guiWidth, guiHeight);
            screenLog.add("opened " + next.getTitle().getString() + " (" + next.getClass().getSimpleName() + ")");
        } else if (previous != null) {
            screenLog.add("closed " + previous.getTitle().getString());
        }
    }

    public SoundManager m_91106_() { return soundManager; }

    public ItemRenderer m_91291_() { return itemRenderer; }
}
