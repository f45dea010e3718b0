/*
 * Lets an admin pick a registered item and add it to a rarity tier in the parent screen's config
 * copy. The constructor copies the item registry into allItems, and each edit of the search box
 * rebuilds filteredItems. The wheel, click and render handlers all read filteredItems through the
 * same grid: one slot every 22 pixels from (12, 46), with (f_96543_ - 24) / 22 columns and
 * (f_96544_ - 64) / 22 visible rows, each at least 1. scrollOffset counts rows, so the first item
 * shown is at scrollOffset * cols. Clicking a slot adds that item and switches back to
 * parentScreen.
 */
package com.obterel.cases.client.gui;

import com.obterel.cases.config.CaseItemEntry;
import com.obterel.cases.rarity.RarityTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;

public class CaseItemSearchScreen extends Screen {
    private final AdminConfigScreen parentScreen;
    private final RarityTier targetTier;
    
    private EditBox searchBox;
    /**
     * allItems is fixed after construction. filteredItems starts as a full copy, so an empty
     * search box lists everything.
     */
    private final List<Item> allItems = new ArrayList<>();
    private final List<Item> filteredItems = new ArrayList<>();

    /**
     * This is the index of the top visible grid row, not a pixel amount. The wheel handler keeps
     * it between 0 and totalRows - visibleRows, and each search change resets it to 0.
     */
    private int scrollOffset = 0;

    public CaseItemSearchScreen(AdminConfigScreen parentScreen, RarityTier targetTier) {
        super(Component.m_237113_("Item Search"));
        this.parentScreen = parentScreen;
        this.targetTier = targetTier;

        // Gather all registered items
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Items.f_41852_ is left out of the pickable list.
            if (item != Items.f_41852_) {
                allItems.add(item);
            }
        }
        filteredItems.addAll(allItems);
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // 1. Back Button
        this.m_142416_(Button.m_253074_(Component.m_237113_("◀ Back"), btn -> {
            Minecraft.m_91087_().m_91152_(parentScreen);
        }).m_252987_(8, 6, 56, 16).m_253136_());

        // 2. Search Box
        int boxW = Math.min(180, this.f_96543_ - 24);
        int boxH = 16;
        searchBox = new EditBox(this.f_96547_, (this.f_96543_ - boxW) / 2, 26, boxW, boxH, Component.m_237113_("Search"));
        searchBox.m_94151_(this::onSearchChanged);
        this.m_142416_(searchBox);
    }

    private void onSearchChanged(String query) {
        filteredItems.clear();
        // Matching is a case-insensitive substring test on both the display name and the full
        // registry id, so "minecraft:" matches every vanilla item. An empty or blank query keeps
        // all items.
        String q = query.trim().toLowerCase(Locale.ROOT);
        for (Item item : allItems) {
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
            // Items without a registry key drop out here, although the unfiltered start list keeps
            // them.
            if (id == null) continue;
            
            String name = item.m_41466_().getString().toLowerCase(Locale.ROOT);
            String idStr = id.toString().toLowerCase(Locale.ROOT);
            
            if (q.isEmpty() || name.contains(q) || idStr.contains(q)) {
                filteredItems.add(item);
            }
        }
        // The old row offset could point past the end of a shorter result list, so it starts over
        // at 0.
        scrollOffset = 0;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Scroll the item grid by one row
        int cols = Math.max(1, (this.f_96543_ - 24) / 22);
        // Example: 100 items in 8 columns give ceil(12.5) = 13 rows. With 8 visible rows the
        // offset can reach 5.
        int totalRows = (int) Math.ceil((double) filteredItems.size() / cols);
        int visibleRows = Math.max(1, (this.f_96544_ - 64) / 22);

        // Each wheel event moves exactly one row, whatever the size of delta. A zero delta does
        // nothing, and the event is always reported as handled.
        if (delta > 0) {
            // Mouse wheel up
            scrollOffset = Math.max(0, scrollOffset - 1);
        } else if (delta < 0) {
            // Mouse wheel down
            if (scrollOffset + visibleRows < totalRows) {
                scrollOffset++;
            }
        }
        return true;
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int startX = 12;
            int startY = 46;
            int cols = Math.max(1, (this.f_96543_ - 24) / 22);
            int visibleRows = Math.max(1, (this.f_96544_ - 64) / 22);

            // This rebuilds the render pass's layout so the hit-tested slot is the one drawn under
            // the cursor. The inner break stops at the end of a partial last row.
            int startIndex = scrollOffset * cols;
            for (int r = 0; r < visibleRows; r++) {
                for (int c = 0; c < cols; c++) {
                    int index = startIndex + r * cols + c;
                    if (index >= filteredItems.size()) break;

                    int x = startX + c * 22;
                    int y = startY + r * 22;

                    // The 21-pixel hit box is inclusive on both edges and the next slot starts at
                    // x + 22, so no point matches two slots.
                    if (mouseX >= x && mouseX <= x + 20 && mouseY >= y && mouseY <= y + 20) {
                        Item selected = filteredItems.get(index);
                        ResourceLocation id = ForgeRegistries.ITEMS.getKey(selected);
                        if (id != null) {
                            // The entry gets count 1 and two empty strings. The parent screen is
                            // shown again even when the item had no id.
                            parentScreen.getConfigCopy().addItem(
                                    targetTier, 
                                    new CaseItemEntry(id.toString(), 1, "", "")
                            );
                        }
                        // Selection made, return to parent configuration screen
                        Minecraft.m_91087_().m_91152_(parentScreen);
                        return true;
                    }
                }
            }
        }
        // Clicks with other buttons, or outside any filled slot, fall through to the base handler.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        // Draw title
        guiGraphics.m_280614_(this.f_96547_, Component.m_237113_("Search: ").m_7220_(targetTier.getFormattedName()), 70, 10, 0xFFFFFFFF, false);

        int startX = 12;
        int startY = 46;
        int cols = Math.max(1, (this.f_96543_ - 24) / 22);
        int visibleRows = Math.max(1, (this.f_96544_ - 64) / 22);

        Item hoveredItem = null;
        int startIndex = scrollOffset * cols;

        // Render compact item grid slots
        for (int r = 0; r < visibleRows; r++) {
            for (int c = 0; c < cols; c++) {
                int index = startIndex + r * cols + c;
                if (index >= filteredItems.size()) break;

                Item item = filteredItems.get(index);
                int x = startX + c * 22;
                int y = startY + r * 22;

                // This uses the same inclusive test as the click handler, so the highlighted slot
                // is the one a click would pick.
                boolean hovered = mouseX >= x && mouseX <= x + 20 && mouseY >= y && mouseY <= y + 20;

                // Slot background and border
                guiGraphics.m_280509_(x - 1, y - 1, x + 20, y + 20, hovered ? 0xCC3E4554 : 0xAA1E2129);
                guiGraphics.m_280637_(x - 1, y - 1, 21, 21, hovered ? 0xFFFFFFFF : 0x44FFFFFF);

                // Draw item stack icon
                ItemStack stack = new ItemStack(item);
                guiGraphics.m_280480_(stack, x + 2, y + 2);

                if (hovered) {
                    hoveredItem = item;
                }
            }
        }

        // Pagination Info
        int totalRows = (int) Math.ceil((double) filteredItems.size() / cols);
        // The total row count is at least 1, so an empty result reads "Row 1/1", not "Row 1/0".
        guiGraphics.m_280056_(this.f_96547_, filteredItems.size() + " Items | Scroll (Row " + (scrollOffset + 1) + "/" + Math.max(1, totalRows) + ")", 12, this.f_96544_ - 14, 0xFF888888, false);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);

        // Render item tooltip on hover
        if (hoveredItem != null) {
            // The tooltip is built after the base render so it paints over everything drawn before
            // it. It shows the name, the registry id in dark gray when present, then the green
            // click hint.
            ItemStack stack = new ItemStack(hoveredItem);
            List<Component> tooltip = new ArrayList<>();
            tooltip.add(stack.m_41786_());
            ResourceLocation id = ForgeRegistries.ITEMS.getKey(hoveredItem);
            if (id != null) {
                tooltip.add(Component.m_237113_(id.toString()).m_130940_(ChatFormatting.DARK_GRAY));
            }
            tooltip.add(Component.m_237113_("Click to add").m_130940_(ChatFormatting.GREEN));
            guiGraphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
