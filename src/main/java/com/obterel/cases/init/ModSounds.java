/*
 * Registers five sound events under the "csgocases" namespace, each one through registerSound so
 * that its event id equals its registry name.
 */
package com.obterel.cases.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    /**
     * Must stay declared above the sound fields, because static initialisers run top to bottom and
     * registerSound would otherwise find SOUND_EVENTS still null.
     */
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "csgocases");

    public static final RegistryObject<SoundEvent> ROULETTE_TICK = registerSound("roulette_tick");
    public static final RegistryObject<SoundEvent> CASE_UNLOCK = registerSound("case_unlock");
    public static final RegistryObject<SoundEvent> ITEM_REVEAL_COMMON = registerSound("item_reveal_common");
    public static final RegistryObject<SoundEvent> ITEM_REVEAL_RARE = registerSound("item_reveal_rare");
    public static final RegistryObject<SoundEvent> ITEM_REVEAL_GOLD = registerSound("item_reveal_gold");

    private static RegistryObject<SoundEvent> registerSound(String name) {
        // For "roulette_tick" the event id is csgocases:roulette_tick, which matches the registry
        // entry created by the same call.
        return SOUND_EVENTS.register(name, () -> SoundEvent.m_262824_(new ResourceLocation("csgocases", name)));
    }
}
