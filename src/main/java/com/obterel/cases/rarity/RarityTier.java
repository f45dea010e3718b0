/*
 * Defines five rarity tiers, each with display data and a default weight; fromIndex turns an
 * ordinal back into a tier and falls back to BLUE when the ordinal is out of range.
 */
package com.obterel.cases.rarity;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public enum RarityTier {
    /**
     * The default weights sum to 100.00 (79.92 + 15.98 + 3.20 + 0.64 + 0.26), so each can be read
     * as a percentage.
     */
    BLUE("Mil-Spec (Blue)", 0x4B69FF, ChatFormatting.BLUE, 79.92, false),
    PURPLE("Restricted (Purple)", 0x8847FF, ChatFormatting.DARK_PURPLE, 15.98, false),
    PINK("Classified (Pink)", 0xD32CE6, ChatFormatting.LIGHT_PURPLE, 3.20, false),
    RED("Covert (Red)", 0xEB4B4B, ChatFormatting.RED, 0.64, false),
    YELLOW("Special Item (★ Gold)", 0xFFD700, ChatFormatting.GOLD, 0.26, true);

    private final String displayName;
    private final int colorHex;
    private final ChatFormatting formatting;
    private final double defaultWeight;
    private final boolean isSpecial;

    RarityTier(String displayName, int colorHex, ChatFormatting formatting, double defaultWeight, boolean isSpecial) {
        this.displayName = displayName;
        this.colorHex = colorHex;
        this.formatting = formatting;
        this.defaultWeight = defaultWeight;
        this.isSpecial = isSpecial;
    }

    public String getDisplayName() { return displayName; }
    public int getColorHex() { return colorHex; }
    public ChatFormatting getFormatting() { return formatting; }
    public double getDefaultWeight() { return defaultWeight; }
    public boolean isSpecial() { return isSpecial; }
    public MutableComponent getFormattedName() { return Component.m_237113_(displayName).m_130940_(formatting); }
    /**
     * Maps by declaration order, so 0 gives BLUE and 4 gives YELLOW; any other value, such as -1
     * or 5, gives BLUE instead of throwing, and reordering the constants changes this mapping.
     */
    public static RarityTier fromIndex(int index) {
        RarityTier[] values = values();
        if (index >= 0 && index < values.length) return values[index];
        return BLUE;
    }
}
