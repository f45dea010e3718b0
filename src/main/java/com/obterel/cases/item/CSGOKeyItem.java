/*
 * Key item that stores a fixed KeyRarity and turns it into a tooltip showing its coloured name, a
 * luck line and the five default drop weights as percentages.
 */
package com.obterel.cases.item;

import com.obterel.cases.rarity.RarityTier;

import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class CSGOKeyItem extends Item {
    private final KeyRarity rarity;

    public CSGOKeyItem(KeyRarity rarity) {
        super(new Item.Properties().m_41487_(64));
        this.rarity = rarity;
    }

    public KeyRarity getKeyRarity() {
        return rarity;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237113_("Rarity: ").m_130940_(ChatFormatting.GRAY)
                .m_7220_(rarity.getFormattedName()));

        // Show luck boost and drop rates explicitly
        if (rarity == KeyRarity.STANDARD) {
            tooltip.add(Component.m_237113_("Standard drop chances").m_130940_(ChatFormatting.DARK_GRAY));
        } else {
            tooltip.add(Component.m_237113_("Increased luck factor: " + rarity.getLuckFactor() + "x!").m_130940_(ChatFormatting.YELLOW));
        }
        
        // Splits the five tiers across two lines with different precision. For STANDARD the first
        // line reads "Blue: 79.9% | Purple: 16.0% | Pink: 3.2%" and the second reads "Red: 0.64% |
        // Gold: 0.26%", with the YELLOW tier labelled Gold.
        Map<RarityTier, Double> weights = rarity.getDefaultWeights();
        tooltip.add(Component.m_237113_(String.format("Blue: %.1f%% | Purple: %.1f%% | Pink: %.1f%%", 
                weights.get(RarityTier.BLUE), weights.get(RarityTier.PURPLE), weights.get(RarityTier.PINK))).m_130940_(ChatFormatting.DARK_GRAY));
        tooltip.add(Component.m_237113_(String.format("Red: %.2f%% | Gold: %.2f%%", 
                weights.get(RarityTier.RED), weights.get(RarityTier.YELLOW))).m_130940_(ChatFormatting.GOLD));
        tooltip.add(Component.m_237113_("Required to unlock LootStrike Cases").m_130940_(ChatFormatting.DARK_PURPLE));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
