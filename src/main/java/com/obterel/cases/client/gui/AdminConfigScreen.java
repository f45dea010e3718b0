/*
 * Provides an in-game editor over working copies of the case configurations. The constructor
 * copies the case list, and the user then works only on those copies: switching cases, editing
 * per-tier weights on the chances tab, editing item pools on one tab per tier, and adding or
 * deleting cases. Every state change sets a field and re-runs m_7856_, which rebuilds the widgets
 * and the renderedSlots list that both the click handler and the drawing code read. Typed weights
 * stay in the edit boxes until saveChanceInputsToCopy writes them into the selected case. Save &
 * Sync pushes the copies into CaseConfigManager, saves them and notifies the server, while Cancel
 * closes without touching the manager.
 */
package com.obterel.cases.client.gui;

import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.config.CaseItemEntry;
import com.obterel.cases.network.AdminSaveConfigPacket;
import com.obterel.cases.network.PacketHandler;
import com.obterel.cases.rarity.RarityTier;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

public class AdminConfigScreen extends Screen {
    /**
     * Working set edited by every control. The manager's list is only replaced from here when Save
     * & Sync is pressed.
     */
    private final List<CaseConfig> allCasesCopy = new ArrayList<>();
    /**
     * Index into allCasesCopy. getCurrentCase resets it to 0 if it ever falls outside the list.
     */
    private int selectedCaseIndex = 0;
    
    private int currentTab = 0; // 0 = Chances, 1 = Blue, 2 = Purple, 3 = Pink, 4 = Red, 5 = Gold
    /**
     * Zero-based page of the open pool tab. Switching case or tab resets it, and initPoolTab
     * clamps it to the pages that exist.
     */
    private int poolPage = 0;
    /**
     * Recomputed by initPoolTab from the space left for slots. The render pass reuses the last
     * value for its page counter.
     */
    private int poolItemsPerPage = 12;
    /**
     * Filled only while the chances tab is built and cleared on every rebuild, so
     * saveChanceInputsToCopy writes nothing when another tab is open.
     */
    private final Map<RarityTier, EditBox> chanceInputs = new EnumMap<>(RarityTier.class);
    /**
     * When true, m_7856_ builds only the new-case dialog, and both the render pass and the click
     * handler skip the normal tab content.
     */
    private boolean creatingCase = false;
    private EditBox newCaseIdBox;
    private EditBox newCaseNameBox;

    /**
     * Screen rectangle of one visible pool item, together with its index in the tier's pool, so a
     * click can be mapped back to the entry to change or remove.
     */
    private static class PoolSlot {
        final RarityTier tier;
        final int index;
        final CaseItemEntry entry;
        final int x, y, size;
        PoolSlot(RarityTier tier, int index, CaseItemEntry entry, int x, int y, int size) {
            this.tier = tier; this.index = index; this.entry = entry;
            this.x = x; this.y = y; this.size = size;
        }
    }
    /**
     * Rebuilt by initPoolTab on each layout pass. The render pass and m_6375_ both iterate it, so
     * the two always hit-test the same rectangles.
     */
    private final List<PoolSlot> renderedSlots = new ArrayList<>();

    public AdminConfigScreen() {
        super(Component.m_237113_("LootStrike - Admin Settings"));
        for (CaseConfig cfg : CaseConfigManager.getAllCases()) {
            allCasesCopy.add(cfg.copy());
        }
        // Guarantees at least one case, so getCurrentCase and the new-case template lookup at
        // index 0 always find an element.
        if (allCasesCopy.isEmpty()) {
            allCasesCopy.add(new CaseConfig("weapon_case", "LootStrike Weapon Case"));
        }
    }

    /**
     * Clamps a stale index back to 0 before reading, for example after the list has shrunk.
     */
    public CaseConfig getCurrentCase() {
        if (selectedCaseIndex < 0 || selectedCaseIndex >= allCasesCopy.size()) {
            selectedCaseIndex = 0;
        }
        return allCasesCopy.get(selectedCaseIndex);
    }
    
    public CaseConfig getConfigCopy() {
        return getCurrentCase();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169413_();
        chanceInputs.clear();
        // Both collections are refilled by the tab builders below, so stale boxes or slots from
        // the previous layout cannot receive input.
        renderedSlots.clear();
        
        // Same threshold as in the render pass. The two must stay equal, or the labels drawn there
        // would drift away from the boxes built here.
        boolean compact = this.f_96544_ < 300 || this.f_96543_ < 450;
        
        if (creatingCase) {
            initCreateCaseDialog(compact);
            return;
        }

        int centerX = this.f_96543_ / 2;
        int topY = 4;
        
        // Case Navigation & Creation controls
        int nameBtnW = Math.max(90, Math.min(130, this.f_96543_ - 150));
        Button prevCaseBtn = Button.m_253074_(Component.m_237113_("◀"), button -> {
            // Must run before the index changes, because saveChanceInputsToCopy writes into
            // whichever case is current at that moment.
            saveChanceInputsToCopy(); // save current settings before jumping
            if (selectedCaseIndex > 0) selectedCaseIndex--;
            else selectedCaseIndex = allCasesCopy.size() - 1;
            poolPage = 0;
            this.m_7856_();
        }).m_252987_(centerX - nameBtnW / 2 - 20, topY, 18, 16).m_253136_();
        this.m_142416_(prevCaseBtn);
        
        String currentName = getCurrentCase().getName();
        // Keeps the label within the button: a 20-character name becomes its first 14 characters
        // plus "..".
        if (currentName.length() > 16) currentName = currentName.substring(0, 14) + "..";
        Button caseNameBtn = Button.m_253074_(Component.m_237113_(currentName).m_130940_(ChatFormatting.GOLD), button -> {}).m_252987_(centerX - nameBtnW / 2, topY, nameBtnW, 16).m_253136_();
        // The name button is display only and cannot be pressed.
        caseNameBtn.f_93623_ = false;
        this.m_142416_(caseNameBtn);
        
        Button nextCaseBtn = Button.m_253074_(Component.m_237113_("▶"), button -> {
            saveChanceInputsToCopy();
            if (selectedCaseIndex < allCasesCopy.size() - 1) selectedCaseIndex++;
            else selectedCaseIndex = 0;
            poolPage = 0;
            this.m_7856_();
        }).m_252987_(centerX + nameBtnW / 2 + 2, topY, 18, 16).m_253136_();
        this.m_142416_(nextCaseBtn);
        
        // Add new case button
        Button newCaseBtn = Button.m_253074_(Component.m_237113_("+").m_130940_(ChatFormatting.GREEN), button -> {
            saveChanceInputsToCopy();
            creatingCase = true;
            this.m_7856_();
        }).m_252987_(centerX + nameBtnW / 2 + 22, topY, 18, 16).m_253136_();
        this.m_142416_(newCaseBtn);
        
        // Delete case button
        Button delCaseBtn = Button.m_253074_(Component.m_237113_("✕").m_130940_(ChatFormatting.RED), button -> {
            // Deletion is refused when only one case is left, which keeps allCasesCopy from ever
            // becoming empty. For example, deleting index 2 of three cases leaves two cases, and
            // the index is clamped to 1.
            if (allCasesCopy.size() > 1) {
                allCasesCopy.remove(selectedCaseIndex);
                if (selectedCaseIndex >= allCasesCopy.size()) selectedCaseIndex = allCasesCopy.size() - 1;
                this.m_7856_();
            }
        }).m_252987_(centerX + nameBtnW / 2 + 42, topY, 18, 16).m_253136_();
        // The same one-case rule also greys out the button.
        delCaseBtn.f_93623_ = allCasesCopy.size() > 1;
        this.m_142416_(delCaseBtn);
        
        // Tabs
        int tabY = topY + 18;
        // Six equal columns across the width minus margins. For example, with f_96543_ = 400 each
        // tab is 64 pixels wide, but never narrower than 28.
        int tabW = Math.max(28, (this.f_96543_ - 16) / 6);
        String[] tabNames = compact ? new String[]{"Odds", "Blue", "Purp", "Pink", "Red", "★Gold"} : new String[]{"Chances", "Blue", "Purple", "Pink", "Red", "★ Gold"};
        for (int i = 0; i < tabNames.length; i++) {
            int t = i;
            Button tabBtn = Button.m_253074_(Component.m_237113_(tabNames[i]), button -> {
                saveChanceInputsToCopy();
                currentTab = t;
                poolPage = 0;
                this.m_7856_();
            }).m_252987_(8 + i * tabW, tabY, tabW - 2, 16).m_253136_();
            // The tab that is already open is disabled, which also marks it as the selected one.
            if (currentTab == t) {
                tabBtn.f_93623_ = false;
            }
            this.m_142416_(tabBtn);
        }
        
        int contentY = tabY + 20;
        
        if (currentTab == 0) {
            initChancesTab(contentY, compact);
        } else {
            // Tabs 1 to 5 map to rarity indices 0 to 4 through RarityTier.fromIndex.
            RarityTier tier = RarityTier.fromIndex(currentTab - 1);
            initPoolTab(tier, contentY, compact);
        }
        
        // Bottom actions bar
        int bBtnW = Math.min(110, this.f_96543_ / 2 - 16);
        int bBtnH = 18;
        int bY = this.f_96544_ - 22;
        this.m_142416_(Button.m_253074_(Component.m_237113_("✔ Save & Sync").m_130940_(ChatFormatting.GREEN), button -> {
            // Without this, weights typed on the chances tab would be lost before the copies are
            // pushed.
            saveChanceInputsToCopy();
            // The edited copies replace every live case, so a case deleted here is gone from the packet too
            CaseConfigManager.getAllCases().clear();
            for (CaseConfig cfg : allCasesCopy) {
                CaseConfigManager.addCase(cfg);
            }
            CaseConfigManager.saveConfig();
            PacketHandler.sendToServer(new AdminSaveConfigPacket());
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 1.2F));
            this.m_7379_();
        }).m_252987_(this.f_96543_ / 2 - bBtnW - 4, bY, bBtnW, bBtnH).m_253136_());
        
        this.m_142416_(Button.m_253074_(Component.m_237113_("Cancel").m_130940_(ChatFormatting.RED), button -> {
            this.m_7379_();
        }).m_252987_(this.f_96543_ / 2 + 4, bY, bBtnW, bBtnH).m_253136_());
    }
    
    /**
     * Builds the new-case dialog, prefilled with an ID and a name numbered after the current case
     * count. For example, with 3 cases the defaults are case_4 and New Case 4.
     */
    private void initCreateCaseDialog(boolean compact) {
        int centerX = this.f_96543_ / 2;
        int centerY = this.f_96544_ / 2;
        
        newCaseIdBox = new EditBox(this.f_96547_, centerX - 70, centerY - 25, 140, 16, Component.m_237113_("Case ID"));
        newCaseIdBox.m_94144_("case_" + (allCasesCopy.size() + 1));
        this.m_142416_(newCaseIdBox);
        
        newCaseNameBox = new EditBox(this.f_96547_, centerX - 70, centerY + 5, 140, 16, Component.m_237113_("Case Name"));
        newCaseNameBox.m_94144_("New Case " + (allCasesCopy.size() + 1));
        this.m_142416_(newCaseNameBox);
        
        this.m_142416_(Button.m_253074_(Component.m_237113_("Create").m_130940_(ChatFormatting.GREEN), button -> {
            // Normalises the ID to lowercase letters, digits and underscores. For example, "My
            // Case!" becomes "my_case_".
            String id = newCaseIdBox.m_94155_().trim().toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
            String name = newCaseNameBox.m_94155_().trim();
            // A time-based ID is used only when the trimmed box was empty.
            if (id.isEmpty()) id = "case_" + System.currentTimeMillis();
            if (name.isEmpty()) name = "New Case";
            
            // Create new case config
            CaseConfig newCfg = new CaseConfig(id, name);
            // Copy the items of the first case as a starting pool
            CaseConfig template = allCasesCopy.get(0);
            for (RarityTier t : RarityTier.values()) {
                // Builds a new CaseItemEntry for each item, so editing counts in the new case does
                // not change the entries of the first case.
                for (CaseItemEntry e : template.getPool(t)) {
                    newCfg.addItem(t, new CaseItemEntry(e.getItemId(), e.getCount(), e.getNbt(), e.getCustomName()));
                }
            }
            allCasesCopy.add(newCfg);
            // Selects the new case and returns to the normal layout.
            selectedCaseIndex = allCasesCopy.size() - 1;
            creatingCase = false;
            this.m_7856_();
        }).m_252987_(centerX - 72, centerY + 30, 68, 18).m_253136_());
        
        this.m_142416_(Button.m_253074_(Component.m_237113_("Back"), button -> {
            creatingCase = false;
            this.m_7856_();
        }).m_252987_(centerX + 4, centerY + 30, 68, 18).m_253136_());
    }
    
    private void initChancesTab(int contentY, boolean compact) {
        int boxW = compact ? 55 : 70;
        int boxH = 14;
        int rowH = compact ? 16 : 20;
        // Boxes sit to the right of the centre, and the tier labels drawn in the render pass sit
        // to the left of it.
        int boxX = this.f_96543_ / 2 + (compact ? 25 : 35);
        
        RarityTier[] tiers = RarityTier.values();
        CaseConfig current = getCurrentCase();
        for (int i = 0; i < tiers.length; i++) {
            RarityTier tier = tiers[i];
            int y = contentY + 2 + i * rowH;
            
            EditBox box = new EditBox(this.f_96547_, boxX, y, boxW, boxH, Component.m_237113_(tier.name()));
            // Shows the stored weight with two decimals. Locale.US ensures a dot separator, which
            // matches the parsing in saveChanceInputsToCopy.
            box.m_94144_(String.format(Locale.US, "%.2f", current.getBaseWeight(tier)));
            this.m_142416_(box);
            chanceInputs.put(tier, box);
        }
        
        int presetY = contentY + 2 + tiers.length * rowH + 6;
        this.m_142416_(Button.m_253074_(Component.m_237113_("Default Odds"), button -> {
            for (RarityTier t : RarityTier.values()) {
                // Writes straight into the case and refreshes the boxes, so no rebuild is needed.
                getCurrentCase().setBaseWeight(t, t.getDefaultWeight());
                EditBox weightBox = chanceInputs.get(t);
                if (weightBox != null) weightBox.m_94144_(String.format(Locale.US, "%.2f", t.getDefaultWeight()));
            }
        }).m_252987_(this.f_96543_ / 2 - 95, presetY, 90, 16).m_253136_());
        
        this.m_142416_(Button.m_253074_(Component.m_237113_("Normalize 100%"), button -> {
            // Flushes typed values first, so normalisation works on what the user sees.
            saveChanceInputsToCopy();
            double total = 0;
            CaseConfig c = getCurrentCase();
            for (RarityTier t : RarityTier.values()) total += c.getBaseWeight(t);
            // Scales each weight to a percentage of the total. For example, if the weights total 4
            // and one tier holds 2, that tier becomes 50.00. A zero total leaves the weights
            // unchanged instead of dividing by zero.
            if (total > 0) {
                for (RarityTier t : RarityTier.values()) {
                    double norm = c.getBaseWeight(t) / total * 100.0;
                    c.setBaseWeight(t, norm);
                    EditBox weightBox = chanceInputs.get(t);
                    if (weightBox != null) weightBox.m_94144_(String.format(Locale.US, "%.2f", norm));
                }
            }
        }).m_252987_(this.f_96543_ / 2 + 5, presetY, 90, 16).m_253136_());
    }
    
    private void initPoolTab(RarityTier tier, int contentY, boolean compact) {
        this.m_142416_(Button.m_253074_(Component.m_237113_("+ Held Item"), button -> {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                ItemStack held = this.f_96541_.f_91074_.m_21205_();
                // Only a non-empty held stack is added, and the tab is rebuilt so the new slot
                // appears. Otherwise a red hint asks the player to hold an item.
                if (!held.m_41619_()) {
                    getCurrentCase().addItem(tier, new CaseItemEntry(held));
                    this.m_7856_();
                } else {
                    this.f_96541_.f_91074_.m_5661_(Component.m_237113_("§cHold an item in your main hand first!"), true);
                }
            }
        }).m_252987_(8, contentY, 78, 16).m_253136_());
        
        this.m_142416_(Button.m_253074_(Component.m_237113_("🔍 Search"), button -> {
            // Hands this screen and the tier to the search screen.
            Minecraft.m_91087_().m_91152_(new CaseItemSearchScreen(this, tier));
        }).m_252987_(90, contentY, 62, 16).m_253136_());
        
        // slots rendering config
        int startX = 8;
        int startY = contentY + 20;
        int slotSize = compact ? 22 : 26;
        int spacing = 3;
        // Fits as many slots per row as the width allows, with at least 2. For example, with
        // f_96543_ = 400 in compact mode, 384 / 25 gives 15 columns.
        int cols = Math.max(2, (this.f_96543_ - 16) / (slotSize + spacing));
        // Leaves 24 pixels at the bottom for the Save and Cancel bar.
        int availableH = this.f_96544_ - 24 - startY;
        int rows = Math.max(1, availableH / (slotSize + spacing));
        // At least 4 items per page, even on very short screens.
        poolItemsPerPage = Math.max(4, cols * rows);
        
        // Pagination
        List<CaseItemEntry> pool = getCurrentCase().getPool(tier);
        // For example, 30 items at 12 per page gives ceil(2.5) = 3 pages. An empty pool still
        // counts as one page.
        int maxPages = Math.max(1, (int) Math.ceil((double) pool.size() / poolItemsPerPage));
        // Clamps the page after removals shrink the pool, so the start index never passes the end.
        if (poolPage >= maxPages) poolPage = maxPages - 1;
        if (poolPage < 0) poolPage = 0;
        
        if (maxPages > 1) {
            Button prevPage = Button.m_253074_(Component.m_237113_("◀"), button -> {
                if (poolPage > 0) {
                    poolPage--;
                    this.m_7856_();
                }
            }).m_252987_(this.f_96543_ - 60, contentY, 16, 16).m_253136_();
            // Each arrow is disabled at its end of the range. The click handlers also check the
            // bounds.
            prevPage.f_93623_ = poolPage > 0;
            this.m_142416_(prevPage);
            
            Button nextPage = Button.m_253074_(Component.m_237113_("▶"), button -> {
                if (poolPage < maxPages - 1) {
                    poolPage++;
                    this.m_7856_();
                }
            }).m_252987_(this.f_96543_ - 22, contentY, 16, 16).m_253136_();
            nextPage.f_93623_ = poolPage < maxPages - 1;
            this.m_142416_(nextPage);
        }
        
        // For example, page 2 with 12 per page shows pool indices 24 up to 35, or up to the last
        // item if the pool is shorter.
        int startIndex = poolPage * poolItemsPerPage;
        int endIndex = Math.min(pool.size(), startIndex + poolItemsPerPage);
        
        for (int i = startIndex; i < endIndex; i++) {
            int slotIdx = i - startIndex;
            // Lays slots out row by row. For example, slot 13 with 15 columns goes in row 0,
            // column 13.
            int r = slotIdx / cols;
            int c = slotIdx % cols;
            int x = startX + c * (slotSize + spacing);
            int y = startY + r * (slotSize + spacing);
            
            renderedSlots.add(new PoolSlot(tier, i, pool.get(i), x, y, slotSize));
        }
    }

    private void saveChanceInputsToCopy() {
        for (var entry : chanceInputs.entrySet()) {
            try {
                // Accepts a comma as the decimal separator, so "12,5" is stored as 12.5. Text that
                // cannot be parsed leaves that tier's weight as it was.
                double val = Double.parseDouble(entry.getValue().m_94155_().replace(',', '.'));
                getCurrentCase().setBaseWeight(entry.getKey(), val);
            } catch (NumberFormatException ignored) {}
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!creatingCase && currentTab > 0) {
            RarityTier tier = RarityTier.fromIndex(currentTab - 1);
            for (PoolSlot slot : renderedSlots) {
                // The hit test includes both edges. The 3-pixel spacing keeps neighbouring slots
                // from overlapping.
                if (mouseX >= slot.x && mouseX <= slot.x + slot.size &&
                    mouseY >= slot.y && mouseY <= slot.y + slot.size) {
                    
                    if (button == 1) { // Right click -> remove
                        // Removes by pool index, then rebuilds, because every later slot shifts
                        // down by one position.
                        getCurrentCase().removeItem(tier, slot.index);
                        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 0.8F));
                        this.m_7856_();
                        return true;
                    } else if (button == 0) { // Left click -> increase stack size
                        CaseItemEntry entry = slot.entry;
                        // Counts step by 1 and wrap from 64 back to 1. The entry object is changed
                        // directly, so no rebuild is needed.
                        int newCount = entry.getCount() >= 64 ? 1 : entry.getCount() + 1;
                        entry.setCount(newCount);
                        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.2F));
                        return true;
                    }
                }
            }
        }
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        // Must stay the same as the compact check in m_7856_.
        boolean compact = this.f_96544_ < 300 || this.f_96543_ < 450;
        
        if (creatingCase) {
            int centerX = this.f_96543_ / 2;
            int centerY = this.f_96544_ / 2;
            // Draws a dark panel with a gold border behind the dialog's widgets, and labels above
            // the ID and Name boxes.
            graphics.m_280509_(centerX - 85, centerY - 45, centerX + 85, centerY + 55, 0xEE12151C);
            graphics.m_280637_(centerX - 85, centerY - 45, 170, 100, 0xFFFFD700);
            graphics.m_280653_(this.f_96547_, Component.m_237113_("Create New Case").m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), centerX, centerY - 40, 0xFFFFFFFF);
            
            graphics.m_280056_(this.f_96547_, "ID:", centerX - 70, centerY - 35, 0xFFAAAAAA, false);
            graphics.m_280056_(this.f_96547_, "Name:", centerX - 70, centerY - 5, 0xFFAAAAAA, false);
            
            super.m_88315_(graphics, mouseX, mouseY, partialTick);
            return;
        }
        
        // Recomputed here instead of being stored. It must match topY + 18 and tabY + 20 in
        // m_7856_.
        int tabY = 22;
        int contentY = tabY + 20;
        
        if (currentTab == 0) {
            // Label chance field display names
            int labelX = this.f_96543_ / 2 - (compact ? 90 : 120);
            int rowH = compact ? 16 : 20;
            RarityTier[] tiers = RarityTier.values();
            for (int i = 0; i < tiers.length; i++) {
                RarityTier tier = tiers[i];
                // The extra 3 pixels line the label text up vertically with its edit box in the
                // same row.
                int y = contentY + 2 + i * rowH + 3;
                graphics.m_280614_(this.f_96547_, tier.getFormattedName(), labelX, y, 0xFFFFFFFF, false);
            }
        } else {
            RarityTier tier = RarityTier.fromIndex(currentTab - 1);
            
            List<CaseItemEntry> pool = getCurrentCase().getPool(tier);
            graphics.m_280056_(this.f_96547_, "(" + pool.size() + " Items)", 156, contentY + 4, 0xFFAAAAAA, false);
            
            // Uses the poolItemsPerPage from the last layout pass, so the page count here matches
            // the arrows built there.
            int maxPages = Math.max(1, (int) Math.ceil((double) pool.size() / poolItemsPerPage));
            if (maxPages > 1) {
                String pageStr = (poolPage + 1) + "/" + maxPages;
                graphics.m_280614_(this.f_96547_, Component.m_237113_(pageStr).m_130940_(ChatFormatting.GRAY), this.f_96543_ - 42, contentY + 4, 0xFF888888, false);
            }
            
            PoolSlot hoveredSlot = null;
            for (PoolSlot slot : renderedSlots) {
                boolean hovered = mouseX >= slot.x && mouseX <= slot.x + slot.size &&
                                 mouseY >= slot.y && mouseY <= slot.y + slot.size;
                
                graphics.m_280509_(slot.x, slot.y, slot.x + slot.size, slot.y + slot.size, hovered ? 0xDD3A3E48 : 0xAA1C1E24);
                // A hovered slot gets a white border. Other slots get the tier colour with a
                // partly transparent alpha.
                graphics.m_280637_(slot.x, slot.y, slot.size, slot.size, hovered ? 0xFFFFFFFF : tier.getColorHex() | 0x88000000);
                
                ItemStack stack = slot.entry.createItemStack();
                // Centres the 16-pixel item inside the slot. For example, a 26-pixel slot gets a
                // 5-pixel offset.
                int itemOff = (slot.size - 16) / 2;
                graphics.m_280480_(stack, slot.x + itemOff, slot.y + itemOff);
                graphics.m_280370_(this.f_96547_, stack, slot.x + itemOff, slot.y + itemOff);
                
                if (hovered) hoveredSlot = slot;
            }
            
            // Render tooltip details
            if (hoveredSlot != null) {
                // The tooltip is built after the loop, so it is drawn over all the slots.
                ItemStack stack = hoveredSlot.entry.createItemStack();
                List<Component> tooltip = new ArrayList<>();
                tooltip.add(stack.m_41786_());
                tooltip.add(Component.m_237113_("Count: " + hoveredSlot.entry.getCount()).m_130940_(ChatFormatting.YELLOW));
                tooltip.add(Component.m_237113_("Left-click: +1 (Max 64)").m_130940_(ChatFormatting.GRAY));
                tooltip.add(Component.m_237113_("Right-click: Remove").m_130940_(ChatFormatting.RED));
                graphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
            }
        }
        
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
