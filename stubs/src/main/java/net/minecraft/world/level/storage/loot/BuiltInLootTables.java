// Stand-in for Minecraft's BuiltInLootTables, which cannot be fetched here; holds only the chest tables the mod names.
package net.minecraft.world.level.storage.loot;

import net.minecraft.resources.ResourceLocation;

/**
 * Holds only eleven chest tables, unlike Minecraft's class, which defines many more tables.
 */
public class BuiltInLootTables {
    public static final ResourceLocation f_78742_ = chest("simple_dungeon");
    public static final ResourceLocation f_78759_ = chest("abandoned_mineshaft");
    public static final ResourceLocation f_78764_ = chest("desert_pyramid");
    public static final ResourceLocation f_78686_ = chest("jungle_temple");
    public static final ResourceLocation f_78743_ = chest("village/village_weaponsmith");
    public static final ResourceLocation f_78763_ = chest("stronghold_corridor");
    public static final ResourceLocation f_78761_ = chest("stronghold_library");
    public static final ResourceLocation f_78760_ = chest("nether_bridge");
    public static final ResourceLocation f_78697_ = chest("bastion_treasure");
    public static final ResourceLocation f_230876_ = chest("ancient_city");
    public static final ResourceLocation f_78741_ = chest("end_city_treasure");

    private static ResourceLocation chest(String path) { return new ResourceLocation("minecraft", "chests/" + path); }
}
