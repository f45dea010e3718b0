/*
 * Carries the server's single yes-or-no answer to an admin-screen request back to the client,
 * written and read as one boolean. On receipt it opens the admin config screen only when allowed
 * is true; a false answer does nothing on the client.
 */
package com.obterel.cases.network;

import com.obterel.cases.client.CSGOClientHandler;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

public class AdminOpenConfigResponsePacket {

    private final boolean allowed;

    public AdminOpenConfigResponsePacket(boolean allowed) {
        this.allowed = allowed;
    }

    public static void encode(AdminOpenConfigResponsePacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.allowed);
    }

    public static AdminOpenConfigResponsePacket decode(FriendlyByteBuf buf) {
        return new AdminOpenConfigResponsePacket(buf.readBoolean());
    }

    public static void handle(AdminOpenConfigResponsePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            if (msg.allowed) {
                // DistExecutor runs the screen call only on the client distribution, so the client
                // handler class is not touched when this code runs on a dedicated server.
                DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> CSGOClientHandler.openAdminConfigScreen());
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
