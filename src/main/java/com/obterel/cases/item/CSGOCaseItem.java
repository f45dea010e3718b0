/*
 * Uses one item type for every case and tells cases apart by the "CaseId" string in the stack's
 * tag, resolved through getCaseIdFromStack and CaseConfigManager for the name, the tooltip and
 * both right-click paths. Using it on a block while sneaking falls through to block placement. Any
 * other use, on a block or in air, opens the preview screen through DistExecutor on the client
 * only, guarded by the level's f_46443_ flag.
 */
package com.obterel.cases.item;

import com.obterel.cases.client.CSGOClientHandler;
import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;

import org.jetbrains.annotations.Nullable;

public class CSGOCaseItem extends BlockItem {
    public CSGOCaseItem(Block block) {
        super(block, new Item.Properties().m_41497_(Rarity.RARE).m_41487_(64));
    }

    /**
     * Stacks with no tag or no "CaseId" key, such as the creative tab icon, fall back to
     * "weapon_case".
     */
    public static String getCaseIdFromStack(ItemStack stack) {
        if (stack.m_41782_() && stack.m_41783_().m_128441_("CaseId")) {
            return stack.m_41783_().m_128461_("CaseId");
        }
        return "weapon_case";
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Shows the configured name in gold only when a name exists and is non-empty, and an
        // unknown case id keeps the block item's default name.
        String caseId = getCaseIdFromStack(stack);
        CaseConfig cfg = CaseConfigManager.getCase(caseId);
        if (cfg != null && cfg.getName() != null && !cfg.getName().isEmpty()) {
            return Component.m_237113_(cfg.getName()).m_130940_(ChatFormatting.GOLD);
        }
        return super.m_7626_(stack);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        // Sneaking places the block; otherwise right-clicking in the world opens the preview
        if (context.m_43723_() != null && context.m_43723_().m_6144_()) {
            return super.m_6225_(context); // Places block if sneaking
        }
        // Trigger GUI for world preview mode
        if (context.m_43725_().f_46443_) {
            String caseId = getCaseIdFromStack(context.m_43722_());
            // The nested lambda keeps the client-only handler class from loading on a dedicated
            // server, and the null first argument and the hand go straight to the preview screen.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CSGOClientHandler.openCasePreviewScreen(null, context.m_43724_(), caseId));
        }
        return InteractionResult.m_19078_(context.m_43725_().f_46443_);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Open preview GUI on right click in air
        ItemStack stack = player.m_21120_(hand);
        // Follows the same preview path for clicks in air, but with no sneak check, so sneaking in
        // air also opens the preview.
        if (level.f_46443_) {
            String caseId = getCaseIdFromStack(stack);
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CSGOClientHandler.openCasePreviewScreen(null, hand, caseId));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        String caseId = getCaseIdFromStack(stack);
        CaseConfig cfg = CaseConfigManager.getCase(caseId);
        
        // Falls back to the raw id, so an unconfigured "foo" shows "Case: foo". Unlike the display
        // name, an empty configured name is shown as it is.
        tooltip.add(Component.m_237113_("Case: ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(Component.m_237113_(cfg != null && cfg.getName() != null ? cfg.getName() : caseId).m_130940_(ChatFormatting.YELLOW)));
        tooltip.add(Component.m_237113_("Right-click: Preview & Unlock").m_130940_(ChatFormatting.GREEN));
        tooltip.add(Component.m_237113_("Shift + Right-click: Place 3D Block").m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_("Requires a LootStrike Key to unlock").m_130940_(ChatFormatting.DARK_PURPLE));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
