// Stand-in for Minecraft's Font, which cannot be fetched here; text is recorded, not drawn, so only a width is known.
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; }
}
