/*
 * Client request to open one case with a key of a given rarity, from either a placed case block or
 * an inventory case item. Outside creative mode the server finds a matching key, validates and
 * consumes the case, then consumes the key. It then rolls the reward, builds a 50-slot reel around
 * it, stores the reward with PendingRewardManager and sends a StartCaseRoulettePacket, after which
 * the client claims it with ClaimRewardPacket.
 */
package com.obterel.cases.network;

import com.obterel.cases.block.CSGOCaseBlock;
import com.obterel.cases.block.CSGOCaseBlockEntity;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.init.ModItems;
import com.obterel.cases.item.CSGOCaseItem;
import com.obterel.cases.item.CSGOKeyItem;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.rarity.RarityTier;
import com.obterel.cases.reward.PendingRewardManager;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class OpenCaseRequestPacket {
    private final KeyRarity keyRarity;
    private final boolean fromBlock;
    private final BlockPos blockPos;
    private final String caseId;

    public OpenCaseRequestPacket(KeyRarity keyRarity, boolean fromBlock, BlockPos blockPos, String caseId) {
        this.keyRarity = keyRarity;
        this.fromBlock = fromBlock;
        this.blockPos = blockPos;
        // A null case id falls back to "weapon_case", so caseId is never null for the equals
        // checks in handle.
        this.caseId = caseId != null ? caseId : "weapon_case";
    }

    /**
     * Wire order is key rarity, fromBlock, a presence flag, the position only when present, then
     * the case id; decode must read in exactly this order.
     */
    public static void encode(OpenCaseRequestPacket msg, FriendlyByteBuf buf) {
        buf.m_130068_(msg.keyRarity);
        buf.writeBoolean(msg.fromBlock);
        buf.writeBoolean(msg.blockPos != null);
        if (msg.blockPos != null) {
            buf.m_130064_(msg.blockPos);
        }
        buf.m_130070_(msg.caseId);
    }

    public static OpenCaseRequestPacket decode(FriendlyByteBuf buf) {
        KeyRarity keyRarity = buf.m_130066_(KeyRarity.class);
        boolean fromBlock = buf.readBoolean();
        BlockPos blockPos = null;
        if (buf.readBoolean()) {
            blockPos = buf.m_130135_();
        }
        String caseId = buf.m_130277_();
        return new OpenCaseRequestPacket(keyRarity, fromBlock, blockPos, caseId);
    }

    public static void handle(OpenCaseRequestPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            boolean isCreative = player.m_7500_();

            // Creative players skip the whole key and case search and consume nothing, yet still
            // roll and are given a pending reward.
            if (!isCreative) {
                // 1. Find a matching Key in the player inventory
                int keySlot = -1;
                for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
                    ItemStack st = player.m_150109_().m_8020_(i);
                    if (st.m_41720_() instanceof CSGOKeyItem keyItem && keyItem.getKeyRarity() == msg.keyRarity) {
                        keySlot = i;
                        break;
                    }
                }
                if (keySlot == -1) {
                    player.m_213846_(Component.m_237113_("§cYou don't have a matching " + msg.keyRarity.getEnglishName() + "!"));
                    return;
                }

                // 2. Validate and consume Case
                if (msg.fromBlock && msg.blockPos != null) {
                    // Every condition must hold: the reach check passes, the block is a
                    // CSGOCaseBlock, its block entity is a CSGOCaseBlockEntity, and that entity's
                    // case id equals the requested one; any mismatch reports the block as missing
                    // and stops before a key is taken.
                    if (player.canReach(msg.blockPos, 1.0D) && player.m_9236_().m_8055_(msg.blockPos).m_60734_() instanceof CSGOCaseBlock
                            && player.m_9236_().m_7702_(msg.blockPos) instanceof CSGOCaseBlockEntity be && be.getCaseId().equals(msg.caseId)) {
                        player.m_9236_().m_46961_(msg.blockPos, false);
                    } else {
                        player.m_213846_(Component.m_237113_("§cCase block not found!"));
                        return;
                    }
                } else {
                    int caseSlot = -1;
                    for (int i = 0; i < player.m_150109_().m_6643_(); ++i) {
                        ItemStack st = player.m_150109_().m_8020_(i);
                        // Matches the first CSGO_CASE stack whose stored case id equals the
                        // request, so cases with other ids are skipped and only one item is
                        // removed from that stack.
                        if (st.m_150930_(ModItems.CSGO_CASE.get()) && CSGOCaseItem.getCaseIdFromStack(st).equals(msg.caseId)) {
                            caseSlot = i;
                            break;
                        }
                    }
                    if (caseSlot == -1) {
                        player.m_213846_(Component.m_237113_("§cYou don't have any LootStrike Weapon Cases in your inventory!"));
                        return;
                    }
                    player.m_150109_().m_8020_(caseSlot).m_41774_(1);
                }

                // 3. Consume Key
                player.m_150109_().m_8020_(keySlot).m_41774_(1);
            }

            // 4. Calculate winning result from dynamic configurations
            CaseConfigManager.RollResult result = CaseConfigManager.rollReward(msg.caseId, msg.keyRarity, player.m_217043_());
            RarityTier wonTier = result.getTier();
            ItemStack wonStack = result.getStack();

            // Populate Roulette reel (50 items)
            int winIndex = 40; // Stop at index 40
            List<RouletteSlot> reel = new ArrayList<>();
            for (int i = 0; i < 50; i++) {
                if (i == winIndex) {
                    reel.add(new RouletteSlot(wonTier, wonStack.m_41777_()));
                } else {
                    CaseConfigManager.RollResult roll = CaseConfigManager.rollReward(msg.caseId, msg.keyRarity, player.m_217043_());
                    reel.add(new RouletteSlot(roll.getTier(), roll.getStack().m_41777_()));
                }
            }

            // The random draw shifted down by 35 is sent with the reel as pixelOffset.
            int pixelOffset = player.m_217043_().m_188503_(71) - 35;

            // Store the pending reward server-side until the client claims it
            PendingRewardManager.setPending(player.m_20148_(), wonStack.m_41777_(), wonTier);

            // Dispatch Packet back to Client
            PacketHandler.sendToPlayer(new StartCaseRoulettePacket(reel, winIndex, wonTier, wonStack, pixelOffset), player);
        });
        ctx.get().setPacketHandled(true);
    }
}
