/*
 * Keeps at most one unclaimed case reward per player UUID in a concurrent map and hands it over
 * when that player logs out. setPending stores a reward, claim removes it and returns it, and peek
 * and hasPending read it without removing it. On logout the entry is claimed first, so it cannot
 * be delivered twice, and is then given to the player.
 */
package com.obterel.cases.reward;

import com.obterel.cases.rarity.RarityTier;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 플레이어 퇴장 시 미수령 보상을 처리합니다.
 * - PendingReward: 당첨 아이템 + 등급 + 시간 스탬프
 */
@Mod.EventBusSubscriber(modid = "csgocases", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PendingRewardManager {

    /**
     * Records the stack returned by m_41777_, the tier and the creation time in wall-clock
     * milliseconds.
     */
    public static class PendingReward {
        private final ItemStack stack;
        private final RarityTier tier;
        private final long timestamp;

        public PendingReward(ItemStack stack, RarityTier tier) {
            this.stack = stack.m_41777_();
            this.tier = tier;
            this.timestamp = System.currentTimeMillis();
        }

        public ItemStack getStack() { return stack; }
        public RarityTier getTier() { return tier; }
        public long getTimestamp() { return timestamp; }
    }

    /**
     * Keyed by player UUID, so a second setPending replaces an earlier unclaimed reward.
     */
    private static final Map<UUID, PendingReward> PENDING = new ConcurrentHashMap<>();

    public static void setPending(UUID playerId, ItemStack stack, RarityTier tier) {
        PENDING.put(playerId, new PendingReward(stack, tier));
    }

    /**
     * A single atomic remove returns null when nothing is pending, so two callers cannot both
     * receive the same reward.
     */
    public static PendingReward claim(UUID playerId) {
        return PENDING.remove(playerId);
    }

    public static PendingReward peek(UUID playerId) {
        return PENDING.get(playerId);
    }

    public static boolean hasPending(UUID playerId) {
        return PENDING.containsKey(playerId);
    }

    @SubscribeEvent
    public static void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            UUID id = player.m_20148_();
            PendingReward reward = claim(id);
            // The entry is already removed at this point, so an empty stack is discarded rather
            // than kept.
            if (reward == null || reward.getStack().m_41619_()) return;

            // When the inventory call returns false, the same stack goes to m_36176_ with false as
            // a fallback.
            if (!player.m_150109_().m_36054_(reward.getStack())) {
                player.m_36176_(reward.getStack(), false);
            }
        }
    }
}
