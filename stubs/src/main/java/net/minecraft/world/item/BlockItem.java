// Stand-in for Minecraft's BlockItem, which cannot be fetched here: places its block on the server side.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.put(block, this);
    }

    @Override
    public String getDescriptionId() {
        var id = ForgeRegistries.BLOCKS.getKey(block);
        return "block." + id.m_135827_() + "." + id.m_135815_();
    }

    // The client and server levels share one store here, so only the server places and uses up the stack.
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        Level level = context.m_43725_();
        BlockPos pos = place.getClickedPos();
        // The target must be air here; Minecraft also places into replaceable blocks such as tall
        // grass.
        if (!level.m_8055_(pos).isAir()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(place);
        if (state == null) return InteractionResult.FAIL;
        if (!level.f_46443_) {
            Player player = context.m_43723_();
            ItemStack stack = context.m_43722_();
            level.setBlock(pos, state);
            block.m_6402_(level, pos, state, player, stack);
            // Volume 1 and pitch 0.8 are fixed here; Minecraft derives both from the block's sound
            // type.
            level.m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                    block.getSoundType().placeSound(), net.minecraft.sounds.SoundSource.BLOCKS, 1.0f, 0.8f);
            if (player == null || !player.m_7500_()) stack.m_41774_(1);
        }
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
