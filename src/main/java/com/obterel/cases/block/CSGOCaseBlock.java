/*
 * A horizontally facing case block that keeps its case id in a CSGOCaseBlockEntity. On placement,
 * the id is copied from the item stack's CaseId tag into the block entity. On breaking, when
 * neither level.f_46443_ nor player.m_7500_() is true, the id is written back onto a dropped case
 * item. On use, the client opens a preview screen for that id. The stored facing picks one of two
 * shapes, and weapon_case is the id used wherever none is found.
 */
package com.obterel.cases.block;

import com.obterel.cases.client.CSGOClientHandler;
import com.obterel.cases.init.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class CSGOCaseBlock extends HorizontalDirectionalBlock implements EntityBlock {

    // ── Per-direction AABBs (1/16 units) ────────────────────────────────────────
    // 14x9x11 wide/deep.
    // NORTH/SOUTH orientation: Z faces contract to 2.5 and 13.5
    private static final VoxelShape SHAPE_NORTH_SOUTH =
            Block.m_49796_(1.0, 0.0, 2.5, 15.0, 9.0, 13.5);

    // EAST/WEST orientation: X faces contract to 2.5 and 13.5
    private static final VoxelShape SHAPE_EAST_WEST =
            Block.m_49796_(2.5, 0.0, 1.0, 13.5, 9.0, 15.0);

    public CSGOCaseBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(2.0f, 3.0f)
                .m_60918_(SoundType.f_56743_)
                .m_60955_());
        // The default state sets f_54117_ to Direction.NORTH; m_5573_ replaces it at placement.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    // ── BlockEntity ──────────────────────────────────────────────────────────────

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Every placed case gets its own block entity, and that is where the case id lives.
        return new CSGOCaseBlockEntity(pos, state);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
                        @Nullable LivingEntity placer, ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // If no CSGOCaseBlockEntity is found at pos, no id is set. Otherwise a stack without a tag
        // holding CaseId places as weapon_case.
        if (level.m_7702_(pos) instanceof CSGOCaseBlockEntity be) {
            String caseId = "weapon_case";
            if (stack.m_41782_() && stack.m_41783_().m_128441_("CaseId")) {
                caseId = stack.m_41783_().m_128461_("CaseId");
            }
            be.setCaseId(caseId);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // The drop is spawned only when both level.f_46443_ and player.m_7500_() are false.
        if (!level.f_46443_ && !player.m_7500_()) {
            ItemStack dropStack = new ItemStack(ModItems.CSGO_CASE.get());
            if (level.m_7702_(pos) instanceof CSGOCaseBlockEntity be) {
                // Writing CaseId onto the dropped item lets m_6402_ restore the same case when it
                // is placed again. Without a block entity the drop carries no CaseId and places as
                // weapon_case.
                dropStack.m_41784_().m_128359_("CaseId", be.getCaseId());
            }
            // The item appears at the block's centre, half a block in from its corner on each
            // axis.
            ItemEntity entity =
                    new ItemEntity(
                            level,
                            pos.m_123341_() + 0.5,
                            pos.m_123342_() + 0.5,
                            pos.m_123343_() + 0.5,
                            dropStack
                    );
            level.m_7967_(entity);
        }
        super.m_5707_(level, pos, state, player);
    }

    // ── Shape / rotation ────────────────────────────────────────────────────────

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction dir = state.m_61143_(f_54117_);
        // Only EAST and WEST use the east-west box; NORTH, SOUTH and any other value fall to the
        // north-south box.
        return (dir == Direction.EAST || dir == Direction.WEST) ? SHAPE_EAST_WEST : SHAPE_NORTH_SOUTH;
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The stored direction is taken from the placement context rather than from the NORTH
        // default.
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // f_54117_ must be added to the builder here, or the default state and m_5573_ would have
        // no such property to set.
        builder.m_61104_(f_54117_);
    }

    // ── Interaction ──────────────────────────────────────────────────────────────

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                      Player player, InteractionHand hand, BlockHitResult hit) {
        // Only a level whose f_46443_ is true opens the screen; the other side does nothing but
        // return.
        if (level.f_46443_) {
            String caseId = "weapon_case";
            if (level.m_7702_(pos) instanceof CSGOCaseBlockEntity be) {
                // This reads the id from the block entity on the side that opens the screen, which
                // is why the block entity puts CaseId in its update tag.
                caseId = be.getCaseId();
            }
            // caseId is reassigned above, so the lambda needs this effectively final copy.
            String finalCaseId = caseId;
            // DistExecutor runs the call to CSGOClientHandler only on the client distribution.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () ->
                    CSGOClientHandler.openCasePreviewScreen(pos, hand, finalCaseId));
        }
        // Both sides return a result chosen by the same level flag.
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
