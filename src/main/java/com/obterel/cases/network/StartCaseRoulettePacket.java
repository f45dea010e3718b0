/*
 * Carries what a client needs to start a case roulette: the reel of slots, the winning index, the
 * won tier and stack, and a pixel offset. The constructor fills the fields, encode writes them in
 * a fixed order and decode reads them back in that same order. handle then queues a call that
 * opens the case opening screen, run only on the client side.
 */
package com.obterel.cases.network;

import com.obterel.cases.client.CSGOClientHandler;
import com.obterel.cases.rarity.RarityTier;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server → Client으로 전송하는 패킷.
 * 롤렛 애니메이션 시작 시 전체 아이템 목록, 당첨 인덱스, 픽셀 오프셋을 전달합니다.
 */
public class StartCaseRoulettePacket {

    /**
     * Stored by reference, not copied, so the caller's list is what gets encoded.
     */
    private final List<RouletteSlot> reel;
    private final int winIndex;
    private final RarityTier wonTier;
    private final ItemStack wonStack;
    private final int pixelOffset;

    public StartCaseRoulettePacket(List<RouletteSlot> reel, int winIndex,
                                   RarityTier wonTier, ItemStack wonStack, int pixelOffset) {
        this.reel = reel;
        this.winIndex = winIndex;
        this.wonTier = wonTier;
        this.wonStack = wonStack;
        this.pixelOffset = pixelOffset;
    }

    public static void encode(StartCaseRoulettePacket msg, FriendlyByteBuf buf) {
        // The count comes first so decode knows how many slots to read before it reaches winIndex.
        buf.m_130130_(msg.reel.size());
        for (RouletteSlot slot : msg.reel) {
            slot.encode(buf);
        }
        buf.m_130130_(msg.winIndex);
        buf.m_130068_(msg.wonTier);
        buf.m_130055_(msg.wonStack);
        buf.writeInt(msg.pixelOffset);
    }

    /**
     * Must mirror encode exactly (size, slots, winIndex, tier, stack, pixelOffset); any change in
     * order shifts every later field.
     */
    public static StartCaseRoulettePacket decode(FriendlyByteBuf buf) {
        int size = buf.m_130242_();
        List<RouletteSlot> reel = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            reel.add(RouletteSlot.decode(buf));
        }
        int winIndex = buf.m_130242_();
        RarityTier wonTier = buf.m_130066_(RarityTier.class);
        ItemStack wonStack = buf.m_130267_();
        int pixelOffset = buf.readInt();
        return new StartCaseRoulettePacket(reel, winIndex, wonTier, wonStack, pixelOffset);
    }

    public static void handle(StartCaseRoulettePacket msg, Supplier<NetworkEvent.Context> ctx) {
        // enqueueWork moves the work off the network thread, and DistExecutor keeps the
        // client-only handler from running on a dedicated server.
        ctx.get().enqueueWork(() -> DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () ->
                () -> CSGOClientHandler.openCaseOpeningScreen(msg.reel, msg.winIndex,
                        msg.wonTier, msg.wonStack, msg.pixelOffset)));
        ctx.get().setPacketHandled(true);
    }
}
