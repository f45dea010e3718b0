/*
 * Owns the mod's single network channel and registers every message type on it with its direction,
 * codec methods and handler, plus send helpers for the server, one player or all players. Clients
 * send the case open, admin save, admin open request and reward claim messages. The server answers
 * with roulette, config sync and admin open response messages.
 */
package com.obterel.cases.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

public class PacketHandler {
    /**
     * Both the client and server predicates accept the other side only when its version string
     * equals this one, so changing it makes mismatched sides refuse the channel.
     */
    private static final String PROTOCOL_VERSION = "1";
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("csgocases", "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Message ids come from this counter in registration order, from 0 for OpenCaseRequestPacket
     * up to 6 for ClaimRewardPacket. Both sides must register in the same order so an id maps to
     * the same class, and since the counter keeps rising, registerPackets must run only once.
     */
    private static int packetId = 0;

    public static void registerPackets() {
        // Each registration binds the static encode, decode and handle methods, and
        // consumerMainThread delivers the packet to its handler on the main thread.
        CHANNEL.messageBuilder(OpenCaseRequestPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(OpenCaseRequestPacket::encode)
                .decoder(OpenCaseRequestPacket::decode)
                .consumerMainThread(OpenCaseRequestPacket::handle)
                .add();

        CHANNEL.messageBuilder(StartCaseRoulettePacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(StartCaseRoulettePacket::encode)
                .decoder(StartCaseRoulettePacket::decode)
                .consumerMainThread(StartCaseRoulettePacket::handle)
                .add();
                
        CHANNEL.messageBuilder(SyncConfigPacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(SyncConfigPacket::encode)
                .decoder(SyncConfigPacket::decode)
                .consumerMainThread(SyncConfigPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminSaveConfigPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(AdminSaveConfigPacket::encode)
                .decoder(AdminSaveConfigPacket::decode)
                .consumerMainThread(AdminSaveConfigPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminRequestOpenPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(AdminRequestOpenPacket::encode)
                .decoder(AdminRequestOpenPacket::decode)
                .consumerMainThread(AdminRequestOpenPacket::handle)
                .add();

        CHANNEL.messageBuilder(AdminOpenConfigResponsePacket.class, packetId++, NetworkDirection.PLAY_TO_CLIENT)
                .encoder(AdminOpenConfigResponsePacket::encode)
                .decoder(AdminOpenConfigResponsePacket::decode)
                .consumerMainThread(AdminOpenConfigResponsePacket::handle)
                .add();

        CHANNEL.messageBuilder(ClaimRewardPacket.class, packetId++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(ClaimRewardPacket::encode)
                .decoder(ClaimRewardPacket::decode)
                .consumerMainThread(ClaimRewardPacket::handle)
                .add();
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    /**
     * Targets only the given player's connection, as used for the roulette, config sync and admin
     * responses.
     */
    public static void sendToPlayer(Object msg, ServerPlayer player) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }
    
    /**
     * Reaches every connected player, as used after an admin save to resync configs.
     */
    public static void sendToAll(Object msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }
}
