/*
 * Registers the case item and one key item per KeyRarity value under the "csgocases" namespace.
 */
package com.obterel.cases.init;

import com.obterel.cases.item.CSGOCaseItem;
import com.obterel.cases.item.CSGOKeyItem;
import com.obterel.cases.item.KeyRarity;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "csgocases");

    /**
     * The case item wraps ModBlocks.CSGO_CASE so it can be placed as that block, and it relies on
     * Forge registering blocks before this supplier runs.
     */
    public static final RegistryObject<Item> CSGO_CASE = ITEMS.register("csgo_case", () -> new CSGOCaseItem(ModBlocks.CSGO_CASE.get()));

    /**
     * The keys differ only in the KeyRarity each one carries, and that value drives the tooltip's
     * name, luck line and drop-rate lines.
     */
    public static final RegistryObject<Item> KEY_STANDARD = ITEMS.register("key_standard", () -> new CSGOKeyItem(KeyRarity.STANDARD));
    public static final RegistryObject<Item> KEY_SILVER = ITEMS.register("key_silver", () -> new CSGOKeyItem(KeyRarity.SILVER));
    public static final RegistryObject<Item> KEY_GOLD = ITEMS.register("key_gold", () -> new CSGOKeyItem(KeyRarity.GOLD));
    public static final RegistryObject<Item> KEY_SPECIAL = ITEMS.register("key_special", () -> new CSGOKeyItem(KeyRarity.SPECIAL));
}
