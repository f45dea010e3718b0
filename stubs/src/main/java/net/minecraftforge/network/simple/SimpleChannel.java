// Stand-in for Forge's SimpleChannel, which cannot be fetched here: every message is encoded and decoded, then handled on the
// local client (the player whose client this game runs) or on the server; a packet to a player with no client here is dropped.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.server.ServerLifecycleHooks;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, MessageBuilder<?>> byClass = new HashMap<>();
    private final Map<Integer, MessageBuilder<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) { this.name = name; }

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int index, NetworkDirection direction) {
        return new MessageBuilder<>(this, type, index, direction);
    }

    public <MSG> void sendToServer(MSG message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server != null && server.localPlayer != null) {
            receive(encode(message, NetworkDirection.PLAY_TO_SERVER), NetworkDirection.PLAY_TO_SERVER, server.localPlayer, true);
        }
    }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        for (ServerPlayer player : target.players()) {
            receive(encode(message, NetworkDirection.PLAY_TO_CLIENT), NetworkDirection.PLAY_TO_CLIENT, null,
                    server != null && player == server.localPlayer);
        }
    }

    @SuppressWarnings("unchecked")
    private FriendlyByteBuf encode(Object message, NetworkDirection direction) {
        MessageBuilder<Object> builder = (MessageBuilder<Object>) byClass.get(message.getClass());
        if (builder == null || builder.direction != direction) {
            throw new IllegalStateException("No " + direction + " message " + message.getClass().getName() + " on channel " + name);
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(builder.index);
        builder.encoder.accept(message, buf);
        return buf;
    }

    @SuppressWarnings("unchecked")
    private void receive(FriendlyByteBuf buf, NetworkDirection direction, ServerPlayer sender, boolean handled) {
        MessageBuilder<Object> builder = (MessageBuilder<Object>) byIndex.get(buf.m_130242_());
        Object decoded = builder.decoder.apply(buf);
        if (buf.readableBytes() > 0) {
            throw new IllegalStateException(buf.readableBytes() + " bytes left after decoding " + builder.type.getName());
        }
        if (handled) {
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
            builder.consumer.accept(decoded, () -> context);
        }
    }

    public static class MessageBuilder<MSG> {
        private final SimpleChannel channel;
        private final Class<MSG> type;
        private final int index;
        private final NetworkDirection direction;
        private BiConsumer<MSG, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, MSG> decoder;
        private BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;

        MessageBuilder(SimpleChannel channel, Class<MSG> type, int index, NetworkDirection direction) {
            this.channel = channel;
            this.type = type;
            this.index = index;
            this.direction = direction;
        }

        public MessageBuilder<MSG> encoder(BiConsumer<MSG, FriendlyByteBuf> encoder) { this.encoder = encoder; return this; }

        public MessageBuilder<MSG> decoder(Function<FriendlyByteBuf, MSG> decoder) { this.decoder = decoder; return this; }

        /**
         * Forge's consumerMainThread queues the handler onto the main thread and marks the packet
         * handled, but this stub only stores the handler, and receive then calls it at once on
         * whatever thread sent the message.
         */
        public MessageBuilder<MSG> consumerMainThread(BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer) {
            this.consumer = consumer;
            return this;
        }

        public void add() {
            if (channel.byIndex.containsKey(index) || channel.byClass.containsKey(type)) {
                throw new IllegalStateException("Message " + type.getName() + " or index " + index + " already on channel " + channel.name);
            }
            channel.byClass.put(type, this);
            channel.byIndex.put(index, this);
        }
    }
}
