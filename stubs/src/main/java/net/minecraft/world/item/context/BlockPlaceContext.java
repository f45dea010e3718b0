// Stand-in for Minecraft's BlockPlaceContext, which cannot be fetched here: places into the clicked block when it is air,
// else on top of it.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    public BlockPlaceContext(UseOnContext context) { super(context); }

    @Override
    public BlockPos getClickedPos() {
        BlockPos clicked = super.getClickedPos();
        return m_43725_().m_8055_(clicked).isAir() ? clicked : clicked.above();
    }
}
