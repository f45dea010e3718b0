// Stand-in for Minecraft's Level, which cannot be fetched here: block states, block entities, entities, and what a player
// would see and hear of it (recorded for the console). A client
// level shares the store of the server level it shows, as single-player does in one process.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import org.jetbrains.annotations.Nullable;

public abstract class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource random;
    private final Map<BlockPos, BlockState> blocks;
    private final Map<BlockPos, BlockEntity> blockEntities;
    public final List<Entity> entities = new ArrayList<>();
    public final List<String> shown = new ArrayList<>();

    protected Level(boolean clientSide, RandomSource random, @Nullable Level shared) {
        this.f_46443_ = clientSide;
        this.random = random;
        this.blocks = shared == null ? new HashMap<>() : shared.blocks;
        this.blockEntities = shared == null ? new HashMap<>() : shared.blockEntities;
    }

    @Override @Nullable public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }

    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.m_49966_()); }

    public void setBlock(BlockPos pos, BlockState state) {
        shown.add("[world] " + pos + " is now " + state);
        blockEntities.remove(pos);
        if (state.isAir()) {
            blocks.remove(pos);
            return;
        }
        blocks.put(pos, state);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
            }
        }
    }

    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        // Dropping throws here; Minecraft drops the block's loot.
        if (dropBlock) throw new UnsupportedOperationException("block loot tables");
        setBlock(pos, Blocks.AIR.m_49966_());
        // Plays only a sound; Minecraft fires a level event with break particles and sound.
        m_6263_(null, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5,
                state.m_60734_().getSoundType().breakSound(), SoundSource.BLOCKS, 1.0f, 0.8f);
        return true;
    }

    /**
     * Always accepts here; Minecraft can refuse an entity and return false.
     */
    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /**
     * Feeds the block entity its own update packet; Minecraft sends the change to clients or
     * redraws it.
     */
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        BlockEntity blockEntity = m_7702_(pos);
        if (blockEntity != null && blockEntity.m_58483_() instanceof net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket packet) {
            blockEntity.m_142466_(packet.getTag());
        }
    }

    public void m_6263_(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source,
                        float volume, float pitch) {
        shown.add("[sound] " + sound.getLocation() + " (in the world)");
    }
}
