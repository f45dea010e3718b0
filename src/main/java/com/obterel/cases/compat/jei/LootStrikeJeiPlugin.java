/*
 * Registers JEI information pages for the case item and the standard, silver, gold and special
 * keys, and registers no recipe catalysts. The @JeiPlugin annotation lets JEI find the class, and
 * getPluginUid reports a fixed id in the csgocases namespace. The page text comes from
 * jei.lootstrike translation keys, so the wording lives in language files rather than here.
 */
package com.obterel.cases.compat.jei;

import com.obterel.cases.init.ModItems;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.constants.VanillaTypes;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

@JeiPlugin
public class LootStrikeJeiPlugin implements IModPlugin {
    /**
     * JEI identifies the plugin by this id, so it should stay unique and unchanged between runs.
     */
    public static final ResourceLocation PLUGIN_UID = new ResourceLocation("csgocases", "jei_plugin");

    @Override
    public ResourceLocation getPluginUid() {
        return PLUGIN_UID;
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        // No catalysts to register
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Case Item Information Cards
        registration.addIngredientInfo(new ItemStack(ModItems.CSGO_CASE.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("jei.lootstrike.case_desc"));

        // Key Item Information Cards
        registration.addIngredientInfo(new ItemStack(ModItems.KEY_STANDARD.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("jei.lootstrike.key_standard_desc"));
        registration.addIngredientInfo(new ItemStack(ModItems.KEY_SILVER.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("jei.lootstrike.key_silver_desc"));
        registration.addIngredientInfo(new ItemStack(ModItems.KEY_GOLD.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("jei.lootstrike.key_gold_desc"));
        registration.addIngredientInfo(new ItemStack(ModItems.KEY_SPECIAL.get()), VanillaTypes.ITEM_STACK,
                Component.m_237115_("jei.lootstrike.key_special_desc"));
    }
}
