// Stand-in for Minecraft's Inventory, which cannot be fetched here: 36 slots that stacks are merged into.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.withSize(36, ItemStack.EMPTY);
    public int selected;

    /**
     * Counts only the 36 main slots; Minecraft also counts armor and offhand.
     */
    public int m_6643_() { return f_35974_.size(); }

    public ItemStack m_8020_(int slot) { return f_35974_.get(slot); }

    public void setItem(int slot, ItemStack stack) { f_35974_.set(slot, stack); }

    public ItemStack getSelected() { return f_35974_.get(selected); }

    /**
     * Merges in slot order; Minecraft tries the selected slot first.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        for (int slot = 0; slot < f_35974_.size() && !stack.m_41619_(); slot++) {
            ItemStack held = f_35974_.get(slot);
            if (!held.m_41619_() && ItemStack.isSameItemSameTags(held, stack)) {
                int moved = Math.min(held.getMaxStackSize() - held.m_41613_(), stack.m_41613_());
                if (moved > 0) {
                    held.grow(moved);
                    stack.m_41774_(moved);
                }
            }
        }
        for (int slot = 0; slot < f_35974_.size() && !stack.m_41619_(); slot++) {
            if (f_35974_.get(slot).m_41619_()) {
                int moved = Math.min(stack.getMaxStackSize(), stack.m_41613_());
                f_35974_.set(slot, stack.copyWithCount(moved));
                stack.m_41774_(moved);
            }
        }
        return stack.m_41619_();
    }
}
