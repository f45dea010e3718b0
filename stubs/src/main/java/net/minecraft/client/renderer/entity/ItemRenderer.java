// Stand-in for Minecraft's ItemRenderer, which cannot be fetched here: records the models it is asked to render.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class ItemRenderer {
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int packedLight, int packedOverlay, PoseStack pose,
                          MultiBufferSource buffers, @Nullable Level level, int seed) {
        buffers.add("[model " + stack.m_41786_().getString() + "]");
    }
}
