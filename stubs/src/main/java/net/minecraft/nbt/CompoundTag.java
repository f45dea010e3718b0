// Stand-in for Minecraft's CompoundTag, which cannot be fetched here; a mutable compound over adventure-nbt's tags.
package net.minecraft.nbt;

import java.io.IOException;
import java.io.UncheckedIOException;
import net.kyori.adventure.nbt.CompoundBinaryTag;
import net.kyori.adventure.nbt.TagStringIO;

public class CompoundTag {
    private CompoundBinaryTag tag;

    public CompoundTag() { this(CompoundBinaryTag.empty()); }

    public CompoundTag(CompoundBinaryTag tag) { this.tag = tag; }

    public CompoundBinaryTag unwrap() { return tag; }

    public void m_128359_(String key, String value) { tag = tag.putString(key, value); }

    /**
     * Stores the value as it is now, while the game stores the object itself, so its later edits
     * show.
     */
    public void put(String key, CompoundTag value) { tag = tag.put(key, value.tag); }

    public boolean m_128441_(String key) { return tag.get(key) != null; }

    public String m_128461_(String key) { return tag.getString(key); }

    /**
     * Edits to the returned tag miss the parent here, unlike the game's, which returns the nested
     * tag itself.
     */
    public CompoundTag getCompound(String key) { return new CompoundTag(tag.getCompound(key)); }

    public void remove(String key) { tag = tag.remove(key); }

    public boolean isEmpty() { return tag.size() == 0; }

    public CompoundTag copy() { return new CompoundTag(tag); }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tag.equals(tag); }
    @Override public int hashCode() { return tag.hashCode(); }

    @Override
    public String toString() {
        try {
            return TagStringIO.get().asString(tag);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
