/*
 * Holds one reward item as an item id, count, NBT string and display name, and converts it to and
 * from live ItemStacks and JSON. toJson leaves out empty strings and fromJson fills absent fields
 * with defaults, so empty values survive a round trip.
 */
package com.obterel.cases.config;

import com.google.gson.JsonObject;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class CaseItemEntry {
    private String itemId;
    private int count;
    private String nbt;
    private String customName;

    /**
     * Count is raised to at least 1 (0 or -3 both become 1), and null or blank strings become "",
     * so the other methods test isEmpty and never null.
     */
    public CaseItemEntry(String itemId, int count, String nbt, String customName) {
        this.itemId = itemId;
        this.count = Math.max(1, count);
        this.nbt = nbt != null && !nbt.trim().isEmpty() ? nbt.trim() : "";
        this.customName = customName != null && !customName.trim().isEmpty() ? customName.trim() : "";
    }

    /**
     * Keeps the stack's count without clamping it, and stores "minecraft:air" when the item has no
     * registry key.
     */
    public CaseItemEntry(ItemStack stack) {
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        this.itemId = id != null ? id.toString() : "minecraft:air";
        this.count = stack.m_41613_();
        this.nbt = stack.m_41782_() ? stack.m_41783_().toString() : "";
        this.customName = stack.m_41788_() ? stack.m_41786_().getString() : "";
    }

    public String getItemId() { return itemId; }
    public int getCount() { return count; }
    public String getNbt() { return nbt; }
    public String getCustomName() { return customName; }

    public void setCount(int count) {
        this.count = Math.max(1, count);
    }

    /**
     * An id that fails to parse, or an item that is null or Items.f_41852_, yields one
     * Items.f_42383_ instead of the stored item.
     */
    public ItemStack createItemStack() {
        ResourceLocation loc = ResourceLocation.m_135820_(itemId);
        if (loc == null) return new ItemStack(Items.f_42383_);
        Item item = ForgeRegistries.ITEMS.getValue(loc);
        if (item == null || item == Items.f_41852_) return new ItemStack(Items.f_42383_);
        
        ItemStack stack = new ItemStack(item, count);
        if (!nbt.isEmpty()) {
            // NBT that fails to parse is dropped without notice, and the stack keeps its item,
            // count and name.
            try {
                CompoundTag tag = TagParser.m_129359_(nbt);
                stack.m_41751_(tag);
            } catch (Exception ignored) {}
        }
        if (!customName.isEmpty()) {
            stack.m_41714_(Component.m_237113_(customName));
        }
        return stack;
    }

    public JsonObject toJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("item", itemId);
        obj.addProperty("count", count);
        if (!nbt.isEmpty()) {
            obj.addProperty("nbt", nbt);
        }
        if (!customName.isEmpty()) {
            obj.addProperty("customName", customName);
        }
        return obj;
    }

    public static CaseItemEntry fromJson(JsonObject obj) {
        // For example, {"item":"minecraft:stone"} gives count 1 with no NBT and no name, and a
        // missing "item" falls back to the iron sword id.
        String item = obj.has("item") ? obj.get("item").getAsString() : "minecraft:iron_sword";
        int count = obj.has("count") ? obj.get("count").getAsInt() : 1;
        String nbt = obj.has("nbt") ? obj.get("nbt").getAsString() : "";
        String customName = obj.has("customName") ? obj.get("customName").getAsString() : "";
        return new CaseItemEntry(item, count, nbt, customName);
    }
}
