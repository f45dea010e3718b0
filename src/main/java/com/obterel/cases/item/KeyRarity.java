/*
 * Defines the four key grades, each with a display name, a colour, a chat formatting, a luck
 * factor and default weights for the five rarity tiers. The weights come in constructor order
 * blue, purple, pink, red, yellow and are kept in an EnumMap, so iteration follows RarityTier's
 * declaration order.
 */
package com.obterel.cases.item;

import com.obterel.cases.rarity.RarityTier;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

public enum KeyRarity {
    /**
     * Each row's five weights add up to 100, for example SILVER is 58 + 26 + 11 + 3.8 + 1.2, so
     * they read as percentages. The higher grades shift weight from blue toward the rarer tiers.
     */
    STANDARD("Standard Case Key", 0x4B69FF, ChatFormatting.BLUE, 1.0, 79.92, 15.98, 3.20, 0.64, 0.26),
    SILVER("Silver Case Key", 0xCCCCCC, ChatFormatting.WHITE, 1.5, 58.00, 26.00, 11.00, 3.80, 1.20),
    GOLD("Golden Case Key", 0xFFD700, ChatFormatting.GOLD, 2.5, 35.00, 35.00, 20.00, 7.00, 3.00),
    SPECIAL("Diamond Case Key", 0x55FFFF, ChatFormatting.AQUA, 4.0, 15.00, 30.00, 35.00, 14.00, 6.00);

    private final String englishName;
    /**
     * Holds a hex colour written as 0xRRGGBB with no alpha byte, such as 0xFFD700 for GOLD.
     */
    private final int colorHex;
    private final ChatFormatting formatting;
    private final double luckFactor;
    private final Map<RarityTier, Double> defaultWeights = new EnumMap<>(RarityTier.class);

    KeyRarity(String englishName, int colorHex, ChatFormatting formatting, double luckFactor,
              double blue, double purple, double pink, double red, double yellow) {
        this.englishName = englishName;
        this.colorHex = colorHex;
        this.formatting = formatting;
        this.luckFactor = luckFactor;

        defaultWeights.put(RarityTier.BLUE, blue);
        defaultWeights.put(RarityTier.PURPLE, purple);
        defaultWeights.put(RarityTier.PINK, pink);
        defaultWeights.put(RarityTier.RED, red);
        defaultWeights.put(RarityTier.YELLOW, yellow);
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getDisplayName() {
        return englishName; // Return English name directly
    }

    public String getGermanName() {
        return englishName; // Unified to English name
    }

    public int getColorHex() {
        return colorHex;
    }

    public ChatFormatting getFormatting() {
        return formatting;
    }

    public double getLuckFactor() {
        return luckFactor;
    }

    /**
     * Returns the enum's own map rather than a copy, so a caller that edits it changes the weights
     * for every later use of this key grade.
     */
    public Map<RarityTier, Double> getDefaultWeights() {
        return defaultWeights;
    }

    public Component getFormattedName() {
        return Component.m_237113_(englishName).m_130940_(formatting);
    }
}
