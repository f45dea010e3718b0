/*
 * Sends the server's case configuration to a client as JSON text, and on arrival hands the parsed
 * object to CaseConfigManager.loadFromJson as work queued through enqueueWork on the receiving
 * side. encode and decode pass the same length bound, so keeping the two values equal keeps the
 * sides in step.
 */
package com.obterel.cases.network;

import com.obterel.cases.config.CaseConfigManager;
import com.google.gson.JsonParser;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Carries the whole case configuration to a client, which replaces its own cases with it.
 */
public class SyncConfigPacket {

    private final String json;

    /**
     * Snapshots the configuration when the packet is built, so edits made after that are not
     * carried.
     */
    public SyncConfigPacket() {
        this.json = CaseConfigManager.toJson().toString();
    }

    public SyncConfigPacket(String json) {
        this.json = json;
    }

    public static void encode(SyncConfigPacket msg, FriendlyByteBuf buf) {
        buf.m_130072_(msg.json, 1048576);
    }

    public static SyncConfigPacket decode(FriendlyByteBuf buf) {
        return new SyncConfigPacket(buf.m_130136_(1048576));
    }

    public static void handle(SyncConfigPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> CaseConfigManager.loadFromJson(JsonParser.parseString(msg.json).getAsJsonObject()));
        ctx.get().setPacketHandled(true);
    }
}
