// Stand-in for Minecraft's Items, which cannot be fetched here: registers the stand-in game's own vanilla items (a plain list
// holding every id the mod names) with their stack sizes, and holds the three the mod reads.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    private static final List<String> UNSTACKABLE = List.of("iron_sword", "diamond_sword", "netherite_sword", "diamond_axe",
            "netherite_axe", "diamond_pickaxe", "netherite_pickaxe", "diamond_helmet", "diamond_chestplate", "netherite_helmet",
            "netherite_chestplate", "netherite_leggings", "netherite_boots", "bow", "crossbow", "shield", "trident", "elytra",
            "totem_of_undying", "saddle", "debug_stick", "knowledge_book");
    private static final List<String> SIXTEEN = List.of("ender_pearl");
    private static final List<String> STACKABLE = List.of("amethyst_shard", "arrow", "baked_potato", "beacon", "bread",
            "brewing_stand", "coal", "cooked_beef", "cooked_porkchop", "copper_ingot", "diamond", "diamond_block", "emerald",
            "emerald_block", "enchanted_golden_apple", "experience_bottle", "fire_charge", "ghast_tear", "glowstone",
            "gold_block", "gold_ingot", "golden_apple", "golden_carrot", "gunpowder", "heart_of_the_sea", "iron_block",
            "iron_ingot", "lapis_lazuli", "nautilus_shell", "nether_star", "netherite_ingot", "netherite_scrap",
            "netherite_upgrade_smithing_template", "oak_log", "raw_iron", "redstone", "slime_ball", "tnt", "torch",
            "command_block", "chain_command_block", "barrier", "structure_block", "structure_void", "jigsaw", "light",
            "zombie_spawn_egg");

    public static final Item f_41852_ = register("air", 64);

    static {
        UNSTACKABLE.forEach(id -> register(id, 1));
        SIXTEEN.forEach(id -> register(id, 16));
        STACKABLE.forEach(id -> register(id, 64));
    }

    public static final Item f_42383_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation("iron_sword"));
    public static final Item f_42416_ = ForgeRegistries.ITEMS.getValue(new ResourceLocation("iron_ingot"));

    /**
     * Every id becomes a plain Item with common rarity; in Minecraft many are block items, tools
     * or food with their own classes, durability and rarity.
     */
    private static Item register(String id, int maxStackSize) {
        Item item = new Item(new Item.Properties().m_41487_(maxStackSize));
        ForgeRegistries.ITEMS.register(new ResourceLocation(id), item);
        return item;
    }
}
