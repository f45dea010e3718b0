/*
 * Sent by a client asking to open the admin config screen; it has no payload, so encode writes
 * nothing and decode builds an empty instance. The server handler checks the sender's permission
 * and always answers with an AdminOpenConfigResponsePacket, preceded by a SyncConfigPacket when
 * permitted.
 */
package com.obterel.cases.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class AdminRequestOpenPacket {
    
    public static void encode(AdminRequestOpenPacket msg, FriendlyByteBuf buf) {
    }

    public static AdminRequestOpenPacket decode(FriendlyByteBuf buf) {
        return new AdminRequestOpenPacket();
    }

    public static void handle(AdminRequestOpenPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Without a sender there is no server player to check or answer, so the request is
            // dropped.
            if (player == null) return;

            if (player.m_20310_(2)) { // OP level 2
                // Sync current configs first to ensure client has all custom settings
                PacketHandler.sendToPlayer(new SyncConfigPacket(), player);
                // Then permit UI opening
                PacketHandler.sendToPlayer(new AdminOpenConfigResponsePacket(true), player);
            } else {
                player.m_213846_(Component.m_237113_("§c[LootStrike] You do not have permission to open admin settings! (Requires OP level 2)"));
                // Denied requests still get a response carrying false, after the chat message
                // stating the OP level needed.
                PacketHandler.sendToPlayer(new AdminOpenConfigResponsePacket(false), player);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
