/*
 * Payload-free client request to collect the reward that OpenCaseRequestPacket stored for this
 * player. The handler takes the pending entry keyed by the player's m_20148_ value from
 * PendingRewardManager, gives a copy of its stack to the player and plays a sound at the player's
 * position. For YELLOW or RED tiers it also announces the win in server chat.
 */
package com.obterel.cases.network;

import com.obterel.cases.rarity.RarityTier;
import com.obterel.cases.reward.PendingRewardManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class ClaimRewardPacket {

    public static void encode(ClaimRewardPacket msg, FriendlyByteBuf buf) {}

    public static ClaimRewardPacket decode(FriendlyByteBuf buf) {
        return new ClaimRewardPacket();
    }

    public static void handle(ClaimRewardPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            PendingRewardManager.PendingReward reward = PendingRewardManager.claim(player.m_20148_());
            // A claim with no pending entry or with an empty stack returns before giving an item,
            // playing the sound or announcing anything.
            if (reward == null || reward.getStack().m_41619_()) {
                return;
            }

            ItemStack wonStack = reward.getStack();
            RarityTier wonTier = reward.getTier();

            // Add to inventory and drop what does not fit, then play a sound
            ItemStack given = wonStack.m_41777_();
            // When the inventory call reports false, the same copy goes to m_36176_, so what was
            // left over is dropped instead of discarded.
            if (!player.m_150109_().m_36054_(given)) {
                player.m_36176_(given, false);
            }
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12019_, SoundSource.PLAYERS, 1.0f, 1.0f);

            // Broadcast server alert for premium Yellow/Red items
            if (wonTier == RarityTier.YELLOW || wonTier == RarityTier.RED) {
                Component message = Component.m_237113_("§6§lLOOTSTRIKE §8» §e" + player.m_7755_().getString() + " §7unboxed ")
                        .m_7220_(wonStack.m_41786_())
                        .m_7220_(Component.m_237113_(" §7(").m_7220_(wonTier.getFormattedName()).m_7220_(Component.m_237113_("§7)!")));
                
                // The announcement is skipped when the player has no server reference, but the
                // item has already been handed over by then.
                if (player.m_20194_() != null) {
                    player.m_20194_().m_6846_().m_240416_(message, false);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
