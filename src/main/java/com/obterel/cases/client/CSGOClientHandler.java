package com.obterel.cases.client;

import com.obterel.cases.client.gui.AdminConfigScreen;
import com.obterel.cases.client.gui.CaseOpeningScreen;
import com.obterel.cases.client.gui.CasePreviewScreen;
import com.obterel.cases.network.RouletteSlot;
import com.obterel.cases.rarity.RarityTier;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * Called via DistExecutor — only runs on the client.
 * Kept separate so the dedicated server never loads
 * any Screen / Minecraft GUI classes.
 */
public class CSGOClientHandler {

    /** Open preview for the default case. */
    public static void openCasePreviewScreen(BlockPos pos, InteractionHand hand) {
        // The default id "weapon_case" matches the fallback used by CSGOCaseBlock and
        // CSGOCaseBlockEntity.
        openCasePreviewScreen(pos, hand, "weapon_case");
    }

    /** Open preview for a specific case ID found on the block. */
    public static void openCasePreviewScreen(BlockPos pos, InteractionHand hand, String caseId) {
        Minecraft mc = Minecraft.m_91087_();
        // When f_91074_ is null no screen is opened, and the call does nothing. The same check
        // guards all three open methods.
        if (mc.f_91074_ != null) {
            mc.m_91152_(new CasePreviewScreen(pos, hand, caseId));
        }
    }

    /**
     * All arguments go to CaseOpeningScreen unchanged. winIndex and pixelOffset are neither
     * checked nor bounded here.
     */
    public static void openCaseOpeningScreen(List<RouletteSlot> reel, int winIndex,
                                              RarityTier wonTier, ItemStack wonStack,
                                              int pixelOffset) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.m_91152_(new CaseOpeningScreen(reel, winIndex, wonTier, wonStack, pixelOffset));
        }
    }

    public static void openAdminConfigScreen() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            mc.m_91152_(new AdminConfigScreen());
        }
    }
}
