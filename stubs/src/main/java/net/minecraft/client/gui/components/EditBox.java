// Stand-in for Minecraft's EditBox, which cannot be fetched here: a text field (32 characters at most) that tells its responder.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

/**
 * Keeps text cut to 32 characters, hands each set value to its responder, and draws it when
 * visible.
 */
public class EditBox extends AbstractWidget {
    private String value = "";
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public void m_94144_(String text) {
        value = text.length() > 32 ? text.substring(0, 32) : text;
        if (responder != null) responder.accept(value);
    }

    public String m_94155_() { return value; }

    public void m_94151_(Consumer<String> responder) { this.responder = responder; }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) { return f_93623_ && isMouseOver(mouseX, mouseY); }

    @Override
    public void render(GuiGraphics graphics, Font font) {
        if (f_93624_) graphics.m_280056_(font, value, x + 4, y + (height - 8) / 2, 0xFFE0E0E0, true);
    }
}
