// Stand-in for Minecraft's ItemStack, which cannot be fetched here: an item, a count and an optional tag.
package net.minecraft.world.item;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.Objects;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;

    public ItemStack(ItemLike item) { this(item, 1); }

    public ItemStack(ItemLike item, int count) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
    }

    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }

    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }

    public int m_41613_() { return m_41619_() ? 0 : count; }

    public void setCount(int count) { this.count = count; }

    public void m_41774_(int amount) { count -= amount; }

    public void grow(int amount) { count += amount; }

    public int getMaxStackSize() { return m_41720_().getMaxStackSize(this); }

    public boolean m_150930_(Item other) { return m_41720_() == other; }

    public ItemStack m_41777_() {
        if (m_41619_()) return EMPTY;
        ItemStack copy = new ItemStack(item, count);
        copy.tag = tag == null ? null : tag.copy();
        return copy;
    }

    public ItemStack copyWithCount(int count) {
        ItemStack copy = m_41777_();
        copy.count = count;
        return copy;
    }

    public static boolean isSameItemSameTags(ItemStack a, ItemStack b) {
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.tag, b.tag);
    }

    public boolean m_41782_() { return !m_41619_() && tag != null && !tag.isEmpty(); }

    @Nullable public CompoundTag m_41783_() { return tag; }

    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public void m_41751_(@Nullable CompoundTag tag) { this.tag = tag; }

    public boolean m_41788_() { return tag != null && tag.getCompound("display").m_128441_("Name"); }

    public Component m_41786_() {
        if (m_41788_()) {
            // Reads only the JSON text field and throws on malformed JSON; Minecraft parses the
            // full component and drops a bad name.
            return Component.m_237113_(JsonParser.parseString(tag.getCompound("display").m_128461_("Name"))
                    .getAsJsonObject().get("text").getAsString());
        }
        return m_41720_().m_7626_(this);
    }

    public ItemStack m_41714_(@Nullable Component name) {
        CompoundTag display = m_41784_().getCompound("display");
        if (name == null) {
            display.remove("Name");
        } else {
            JsonObject json = new JsonObject();
            json.addProperty("text", name.getString());
            // Only the plain text is kept here; Minecraft serializes the whole component, styles
            // included.
            display.m_128359_("Name", json.toString());
        }
        tag.put("display", display);
        return this;
    }

    @Override
    public String toString() { return m_41613_() + " " + m_41720_().getDescriptionId() + (tag == null ? "" : " " + tag); }
}
