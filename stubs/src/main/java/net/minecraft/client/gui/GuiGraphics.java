// Stand-in for Minecraft's GuiGraphics, which cannot be fetched here: nothing is drawn; text, items and tooltips are recorded.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.stream.Collectors;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();
    private final MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
    private final Deque<int[]> scissors = new ArrayDeque<>();

    /**
     * These fill, gradient and outline calls have empty bodies, so unlike Minecraft nothing from
     * them reaches the screen or the drawn list.
     */
    public void m_280024_(int x1, int y1, int x2, int y2, int colorFrom, int colorTo) {
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
    }

    public void m_280637_(int x, int y, int width, int height, int color) {
    }

    public void m_280653_(Font font, Component text, int centerX, int y, int color) { drawn.add(text.getString()); }

    public void m_280137_(Font font, String text, int centerX, int y, int color) { drawn.add(text); }

    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {
        drawn.add(text);
        return x + font.width(text);
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, color, shadow);
    }

    public void m_280480_(ItemStack stack, int x, int y) {
        if (!stack.m_41619_()) drawn.add("[" + stack.m_41786_().getString() + "]");
    }

    public void m_280370_(Font font, ItemStack stack, int x, int y) {
        if (stack.m_41613_() != 1) drawn.add("x" + stack.m_41613_());
    }

    public void m_280666_(Font font, List<Component> lines, int mouseX, int mouseY) {
        drawn.add("tooltip: " + lines.stream().map(Component::getString).collect(Collectors.joining(" | ")));
    }

    public PoseStack m_280168_() { return pose; }

    /**
     * Scissor rectangles are only pushed and popped; no clipping is applied, so text outside the
     * area is still recorded.
     */
    public void m_280588_(int x1, int y1, int x2, int y2) { scissors.push(new int[] {x1, y1, x2, y2}); }

    public void m_280618_() { scissors.pop(); }

    public MultiBufferSource.BufferSource m_280091_() { return buffers; }

    public void m_280262_() { drawn.addAll(buffers.flush()); }
}
