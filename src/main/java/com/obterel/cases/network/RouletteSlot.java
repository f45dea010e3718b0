/*
 * Pairs a rarity tier with an item stack for one entry of the roulette reel, written and read as
 * the tier enum followed by the stack, in that order. The stack is kept as given, so callers such
 * as OpenCaseRequestPacket pass copies.
 */
package com.obterel.cases.network;

import com.obterel.cases.rarity.RarityTier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.item.ItemStack;

public class RouletteSlot {
    private final RarityTier tier;
    private final ItemStack stack;

    public RouletteSlot(RarityTier tier, ItemStack stack) {
        this.tier = tier;
        this.stack = stack;
    }

    public RarityTier getTier() { return tier; }
    public ItemStack getStack() { return stack; }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130068_(tier);
        buf.m_130055_(stack);
    }

    public static RouletteSlot decode(FriendlyByteBuf buf) {
        RarityTier tier = buf.m_130066_(RarityTier.class);
        ItemStack stack = buf.m_130267_();
        return new RouletteSlot(tier, stack);
    }
}
