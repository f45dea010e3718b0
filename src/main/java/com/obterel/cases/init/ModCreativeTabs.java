/*
 * Registers a creative tab whose icon is a plain case item and whose contents are one case stack
 * per loaded case config, followed by the four key items. The contents lambda reads
 * CaseConfigManager at the moment the tab is filled, so the listed cases follow whatever the
 * manager holds then.
 */
package com.obterel.cases.init;

import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, "csgocases");

    public static final RegistryObject<CreativeModeTab> CSGO_CASES_TAB = CREATIVE_MODE_TABS.register("csgo_cases_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237115_("itemGroup.csgocases_tab"))
            .m_257737_(() -> new ItemStack(ModItems.CSGO_CASE.get()))
            .m_257501_((parameters, output) -> {
                // Add all loaded cases to the creative tab
                for (CaseConfig cfg : CaseConfigManager.getAllCases()) {
                    ItemStack caseStack = new ItemStack(ModItems.CSGO_CASE.get());
                    // Stores the config id under "CaseId", the key that
                    // CSGOCaseItem.getCaseIdFromStack reads. The icon stack has no such key, so it
                    // resolves to "weapon_case".
                    caseStack.m_41784_().m_128359_("CaseId", cfg.getId());
                    output.m_246342_(caseStack);
                }
                // Add the keys
                output.m_246326_(ModItems.KEY_STANDARD.get());
                output.m_246326_(ModItems.KEY_SILVER.get());
                output.m_246326_(ModItems.KEY_GOLD.get());
                output.m_246326_(ModItems.KEY_SPECIAL.get());
            }).m_257652_());
}
