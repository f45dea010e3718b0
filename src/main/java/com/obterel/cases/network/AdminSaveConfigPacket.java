/*
 * Carries the whole case configuration as a JSON string from an admin client to the server, which
 * applies it, writes it to disk and rebroadcasts it to every online player. The no-argument
 * constructor snapshots CaseConfigManager's current state, so the client must edit that state
 * before building the packet.
 */
package com.obterel.cases.network;

import com.obterel.cases.config.CaseConfigManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class AdminSaveConfigPacket {

    private final String json;

    public AdminSaveConfigPacket() {
        this.json = CaseConfigManager.toJson().toString();
    }

    public AdminSaveConfigPacket(String json) {
        this.json = json;
    }

    public static void encode(AdminSaveConfigPacket msg, FriendlyByteBuf buf) {
        // Encode and decode use the same 1048576 length limit; a config whose JSON text exceeds it
        // cannot be sent.
        buf.m_130072_(msg.json, 1048576);
    }

    public static AdminSaveConfigPacket decode(FriendlyByteBuf buf) {
        return new AdminSaveConfigPacket(buf.m_130136_(1048576));
    }

    public static void handle(AdminSaveConfigPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            // Permission is checked again here rather than relying on the open-screen request,
            // since a save packet can arrive without one.
            if (!player.m_20310_(2)) {
                player.m_213846_(Component.m_237113_("§cYou do not have permission to modify LootStrike configurations!"));
                return;
            }

            // Any exception from parsing, a non-object root, loading or saving lands in the catch,
            // which reports its message to the sender; steps after the failing one, including the
            // broadcast, do not run.
            try {
                JsonObject obj = JsonParser.parseString(msg.json).getAsJsonObject();
                CaseConfigManager.loadFromJson(obj);
                CaseConfigManager.saveConfig();

                // Broadcast updated settings to all online clients instantly
                PacketHandler.sendToAll(new SyncConfigPacket());

                player.m_213846_(Component.m_237113_("§a§lLootStrike: §eAll cases successfully saved and synchronized with all players!"));
            } catch (Exception e) {
                player.m_213846_(Component.m_237113_("§cError saving configuration: " + e.getMessage()));
                e.printStackTrace();
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
