// Stand-in for Minecraft's UseOnContext, which cannot be fetched here: a player using the held item on a block.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jetbrains.annotations.Nullable;

public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final BlockPos pos;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, BlockPos pos) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.pos = pos;
    }

    protected UseOnContext(UseOnContext other) { this(other.level, other.player, other.hand, other.pos); }

    /**
     * Read on each call; Minecraft stores the stack when the context is built.
     */
    public ItemStack m_43722_() { return player.m_21120_(hand); }
    @Nullable public Player m_43723_() { return player; }
    public InteractionHand m_43724_() { return hand; }
    public Level m_43725_() { return level; }
    public BlockPos getClickedPos() { return pos; }
    /**
     * With no player this fails; Minecraft then answers north.
     */
    public Direction m_8125_() { return player.getDirection(); }
}
