/*
 * Builds a client screen that previews a case's drop pool, lets the player pick a key rarity and
 * asks the server to unlock the case. m_7856_ counts the player's keys into keyCounts, fills
 * allItems from the case config in tier order, sets itemsPerPage and then lays out the buttons.
 * The key and page buttons change selectedKeyRarity or currentPage and call m_7856_ again, so
 * labels and enabled states follow the new state. m_88315_ redraws each frame from the same shared
 * fields and recomputes the same layout numbers, so the header, grid and arrows line up with the
 * buttons. The unlock button sends an OpenCaseRequestPacket through PacketHandler.
 */
package com.obterel.cases.client.gui;

import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.config.CaseItemEntry;
import com.obterel.cases.init.ModItems;
import com.obterel.cases.item.CSGOKeyItem;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.network.OpenCaseRequestPacket;
import com.obterel.cases.network.PacketHandler;
import com.obterel.cases.rarity.RarityTier;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Responsive preview and unlock screen for a case.
 * Shows a key selector, the per-key drop chances from the case's {@link CaseConfig},
 * and a paged grid of the configured drop pool. Unlocking sends an
 * {@link OpenCaseRequestPacket} to the server.
 *
 * Items are pre-extracted into {@code allItems} at init time and rendered
 * directly from that flat list.
 */
public class CasePreviewScreen extends Screen {

    /**
     * Position sent with the unlock request; when it is null the packet's boolean flag is false.
     */
    private final BlockPos blockPos;
    private final InteractionHand hand;
    private final String caseId;
    /**
     * Starts as STANDARD, but m_7856_ replaces it when the player holds none of that rarity and
     * holds some other.
     */
    private KeyRarity selectedKeyRarity = KeyRarity.STANDARD;
    /**
     * Reset by updateKeyInventory with an entry for every rarity, so a later getOrDefault only
     * falls back if that step was skipped.
     */
    private final Map<KeyRarity, Integer> keyCounts = new EnumMap<>(KeyRarity.class);

    /** Each entry knows which tier it came from so we can tint its card border. */
    private static class DisplayItem {
        final RarityTier tier;
        final ItemStack stack;

        DisplayItem(RarityTier tier, ItemStack stack) {
            this.tier = tier;
            this.stack = stack;
        }
    }

    /**
     * Tiers appear in blue-to-yellow order, and each page shows a contiguous slice of this list.
     */
    private final List<DisplayItem> allItems = new ArrayList<>();

    /**
     * Grows by partialTick * 0.75 each frame and is never wrapped; it is passed straight to the
     * rotation in render3DCase.
     */
    private float caseRotation = 0.0f;
    private int currentPage = 0;
    /**
     * Placeholder until rebuildItemsList sets it from the window size; that method never sets it
     * below 4.
     */
    private int itemsPerPage = 8;

    public CasePreviewScreen(BlockPos blockPos, InteractionHand hand) {
        this(blockPos, hand, "weapon_case");
    }

    public CasePreviewScreen(BlockPos blockPos, InteractionHand hand, String caseId) {
        super(Component.m_237113_("Unlock Container"));
        this.blockPos = blockPos;
        this.hand = hand;
        // A null or empty id falls back to the same default as the two-argument constructor.
        this.caseId = (caseId == null || caseId.isEmpty()) ? "weapon_case" : caseId;
    }

    /**
     * Runs on open and again from every key and page button, so all of the state below is rebuilt
     * from the current window size each time.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        this.m_169413_();
        this.updateKeyInventory();

        // The same test appears in m_88315_; for example, a 600x300 window is compact because of
        // its height, and a 440x480 window is compact because of its width.
        final boolean compact = this.f_96544_ < 320 || this.f_96543_ < 450;

        // Auto-select a key the player holds when the selected one has none.
        if (this.keyCounts.getOrDefault(this.selectedKeyRarity, 0) <= 0) {
            // The loop has no break, so when several rarities have keys the last one in
            // KeyRarity.values() order is picked.
            for (KeyRarity r : KeyRarity.values()) {
                if (this.keyCounts.getOrDefault(r, 0) > 0) {
                    this.selectedKeyRarity = r;
                }
            }
        }

        // Must come before maxPages below, because it sets itemsPerPage.
        this.rebuildItemsList(compact);

        // Close "✕" button — top-right.
        this.m_142416_(Button.m_253074_(Component.m_237113_("✕"), b -> this.m_7379_())
                .m_252987_(this.f_96543_ - 22, 4, 18, 16)
                .m_253136_());

        // Key selector row — auto-fit buttons to avoid overlap on small windows.
        final int centerX = this.f_96543_ / 2;
        final int keyY = compact ? 18 : 36;
        final int keyBtnH = compact ? 16 : 18;
        // 4 rarities × width + 3 gaps ≤ screen width. Cap each button to a sane max.
        final int keyBtnW = Math.max(48, Math.min(compact ? 72 : 84, (this.f_96543_ - 24) / 4 - 2));
        // Centres a row of four buttons, each with a 3 px gap; at width 1000 that gives 500 - (4 *
        // 87) / 2 = 326.
        final int startKeyX = centerX - (4 * (keyBtnW + 3)) / 2;

        for (int i = 0; i < KeyRarity.values().length; i++) {
            final KeyRarity rarity = KeyRarity.values()[i];
            final int kx = startKeyX + i * (keyBtnW + 3);
            final int count = this.keyCounts.getOrDefault(rarity, 0);

            // Truncated short label so any rarity fits in keyBtnW pixels.
            String shortName;
            // Below 360 px the label keeps only the first three characters of the rarity name.
            if (this.f_96543_ < 360) {
                // Very narrow — first three letters only
                shortName = rarity.getEnglishName().substring(0, Math.min(3, rarity.getEnglishName().length()));
            } else if (compact) {
                shortName = rarity.getEnglishName().replace(" Case Key", "");
                // In compact mode a name left longer than six characters after stripping is cut to
                // five plus a dot, so an eight-letter name shows as six characters.
                if (shortName.length() > 6) shortName = shortName.substring(0, 5) + ".";
            } else {
                shortName = rarity.getEnglishName().replace(" Case Key", "");
            }

            Button keyBtn = Button.m_253074_(
                    Component.m_237113_(shortName + " (" + count + ")"),
                    b -> {
                        this.selectedKeyRarity = rarity;
                        Minecraft.m_91087_().m_91106_().m_120367_(
                                SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
                        // Re-running the layout updates the disabled state of the selected button,
                        // the unlock text and the hasKey check for the new rarity.
                        this.m_7856_();
                    }
            ).m_252987_(kx, keyY, keyBtnW, keyBtnH).m_253136_();

            if (this.selectedKeyRarity == rarity) {
                // The selected rarity's button gets f_93623_ = false, the same flag the unlock
                // button takes from hasKey, so a click on the current choice is not re-run.
                keyBtn.f_93623_ = false;
            }
            this.m_142416_(keyBtn);
        }

        // Pagination arrows over the "Items that might be..." header row.
        final int maxPages = Math.max(1, (int) Math.ceil((double) this.allItems.size() / this.itemsPerPage));
        // A resize can raise itemsPerPage and lower maxPages, so the saved page is clamped back
        // into range.
        if (this.currentPage >= maxPages) this.currentPage = maxPages - 1;
        if (this.currentPage < 0) this.currentPage = 0;

        // Header sits below the weights line.
        final int chancesY = keyY + keyBtnH + (compact ? 2 : 4);
        // Non-compact: chancesY = 36 + 18 + 4 = 58, header at 72. Compact: chancesY = 18 + 16 + 2
        // = 36, header at 47. m_88315_ and rebuildItemsList repeat this arithmetic.
        final int sectionHeaderY = chancesY + (compact ? 11 : 14);
        if (maxPages > 1) {
            Button prevBtn = Button.m_253074_(Component.m_237113_("◀"), b -> {
                // The bounds check in the handler guards the page index in addition to the
                // button's f_93623_ flag.
                if (this.currentPage > 0) { this.currentPage--; this.m_7856_(); }
            }).m_252987_(this.f_96543_ - 48, sectionHeaderY - 2, 14, 13).m_253136_();
            prevBtn.f_93623_ = (this.currentPage > 0);
            this.m_142416_(prevBtn);

            Button nextBtn = Button.m_253074_(Component.m_237113_("▶"), b -> {
                if (this.currentPage < maxPages - 1) { this.currentPage++; this.m_7856_(); }
            }).m_252987_(this.f_96543_ - 18, sectionHeaderY - 2, 14, 13).m_253136_();
            nextBtn.f_93623_ = (this.currentPage < maxPages - 1);
            this.m_142416_(nextBtn);
        }

        // Bottom unlock button. Fills the row but never overflows the screen width.
        final int btnW = Math.min(compact ? 200 : 230, this.f_96543_ - 24);
        final int btnH = 20;
        final int btnX = centerX - btnW / 2;
        // Placed 23 px from the bottom, inside the 26 px bottom bar that rebuildItemsList keeps
        // clear of the grid.
        final int btnY = this.f_96544_ - 23;

        // Creative players already get 999 of each key from updateKeyInventory; the extra m_7500_
        // check keeps hasKey true even if the counts were not filled.
        final int selectedCount = this.keyCounts.getOrDefault(this.selectedKeyRarity, 0);
        // Creative players can always unlock.
        final boolean hasKey = selectedCount > 0 || (this.f_96541_ != null && this.f_96541_.f_91074_ != null && this.f_96541_.f_91074_.m_7500_());

        final String keyShort = this.selectedKeyRarity.getEnglishName().replace(" Case Key", "");
        Component unlockText = hasKey
                ? Component.m_237113_("UNLOCK WITH " + keyShort.toUpperCase(Locale.ROOT))
                        .m_130944_(ChatFormatting.BOLD, ChatFormatting.GREEN)
                : Component.m_237113_("KEY REQUIRED (" + keyShort + ")")
                        .m_130940_(ChatFormatting.GRAY);

        Button unlockBtn = Button.m_253074_(unlockText, b -> this.onUnlockClicked())
                .m_252987_(btnX, btnY, btnW, btnH)
                .m_253136_();
        // The unlock button is disabled without a key; onUnlockClicked repeats the check before it
        // sends anything.
        unlockBtn.f_93623_ = hasKey;
        this.m_142416_(unlockBtn);
    }

    /**
     * Zeroes every rarity first, so each one has an entry even when there is no player. Creative
     * gives 999 of each. Otherwise stack sizes of CSGOKeyItem stacks in f_35974_ are summed per
     * rarity, so stacks of 16 and 3 of one rarity count as 19.
     */
    private void updateKeyInventory() {
        this.keyCounts.clear();
        for (KeyRarity r : KeyRarity.values()) this.keyCounts.put(r, 0);
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;
        // Creative players get a placeholder count for every key rarity.
        if (this.f_96541_.f_91074_.m_7500_()) {
            for (KeyRarity r : KeyRarity.values()) this.keyCounts.put(r, 999);
            return;
        }
        for (ItemStack stack : f_96541_.f_91074_.m_150109_().f_35974_) {
            if (stack.m_41720_() instanceof CSGOKeyItem keyItem) {
                KeyRarity r = keyItem.getKeyRarity();
                this.keyCounts.put(r, this.keyCounts.getOrDefault(r, 0) + stack.m_41613_());
            }
        }
    }

    /** Build the flat drop-pool list for the active case. Called once per {@code init()}. */
    private void rebuildItemsList(boolean compact) {
        this.allItems.clear();
        CaseConfig config = CaseConfigManager.getCase(this.caseId);
        // This fixed order sets the grid order, so yellow-tier items always come last, after every
        // other tier.
        final List<RarityTier> orderedTiers = Arrays.asList(
                RarityTier.BLUE, RarityTier.PURPLE, RarityTier.PINK, RarityTier.RED, RarityTier.YELLOW);
        for (RarityTier tier : orderedTiers) {
            List<CaseItemEntry> pool = config.getPool(tier);
            for (CaseItemEntry entry : pool) {
                this.allItems.add(new DisplayItem(tier, entry.createItemStack()));
            }
        }

        // Card sizing for the grid that follows the section header, adapted to remaining height.
        final int cardW = compact ? 34 : 40;
        final int cardH = compact ? 36 : 42;
        final int spacing = compact ? 3 : 5;
        final int keyY = compact ? 18 : 36;
        final int keyBtnH = compact ? 16 : 18;
        final int chancesY = keyY + keyBtnH + (compact ? 2 : 4);
        final int sectionHeaderY = chancesY + (compact ? 11 : 14);
        // Non-compact: 72 + 15 = 87 px from the top; compact: 47 + 12 = 59.
        final int gridTopY = sectionHeaderY + (compact ? 12 : 15);
        final int bottomBarH = 26;
        // For an 854x480 non-compact window: available height 480 - 26 - 87 = 367 gives 367 / 47 =
        // 7 rows, and width 838 / 45 = 18 columns, so 126 items per page.
        final int availableH = this.f_96544_ - bottomBarH - gridTopY;
        final int availableW = this.f_96543_ - 16;
        final int cols = Math.max(2, availableW / (cardW + spacing));
        final int rows = Math.max(1, availableH / (cardH + spacing));
        // At least 4 items per page, even when the space left fits fewer cards.
        this.itemsPerPage = Math.max(4, cols * rows);
    }

    private void onUnlockClicked() {
        final int count = this.keyCounts.getOrDefault(this.selectedKeyRarity, 0);
        // A non-creative player with no key of the selected rarity gets a message and a sound, and
        // no packet is sent.
        if (count <= 0 && (this.f_96541_ == null || !this.f_96541_.f_91074_.m_7500_())) {
            if (this.f_96541_ != null && this.f_96541_.f_91074_ != null) {
                this.f_96541_.f_91074_.m_5661_(
                        Component.m_237113_("§cYou need a " + this.selectedKeyRarity.getEnglishName() + "!"),
                        true);
                this.f_96541_.m_91106_().m_120367_(
                        SimpleSoundInstance.m_119752_(SoundEvents.f_12209_.get(), 0.6F));
            }
            return;
        }
        // Sends the rarity, whether a block position is present, the position itself and the case
        // id; any result comes back outside this screen.
        PacketHandler.sendToServer(new OpenCaseRequestPacket(
                this.selectedKeyRarity, this.blockPos != null, this.blockPos, this.caseId));
        // The confirmation sound plays right after sending, without waiting for a reply.
        if (this.f_96541_ != null) {
            this.f_96541_.m_91106_().m_120367_(
                    SimpleSoundInstance.m_119752_(SoundEvents.f_11749_, 1.0F));
        }
    }

    /**
     * Redraws the whole screen each frame from the current size and fields; nothing drawn here
     * changes the layout that m_7856_ built.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Translucent dark gradient background.
        graphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xF20F1218, 0xFA0B0D12);

        int centerX = this.f_96543_ / 2;
        // The config is looked up by case id on every frame, so weights and name follow whatever
        // CaseConfigManager currently returns.
        CaseConfig config = CaseConfigManager.getCase(this.caseId);
        // Compact mode for short or narrow windows — keeps grid + unlock button visible.
        boolean compact = this.f_96544_ < 320 || this.f_96543_ < 450;

        // Header
        if (compact) {
            graphics.m_280653_(this.f_96547_, Component.m_237113_(config.getName())
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD), centerX, 5, 0xFFFFFFFF);
        } else {
            graphics.m_280653_(this.f_96547_, Component.m_237113_(config.getName())
                    .m_130944_(ChatFormatting.BOLD, ChatFormatting.GOLD), centerX, 8, 0xFFFFFFFF);
            graphics.m_280653_(this.f_96547_, Component.m_237113_("Unlock Container")
                    .m_130940_(ChatFormatting.DARK_GRAY), centerX, 20, 0xFF888888);
        }

        // 3D rotating case item — smaller in compact or narrower windows, hidden below 340 px width.
        this.caseRotation += partialTick * 0.75f;
        // Large model only when not compact and at least 480 px wide, a smaller one from 340 px,
        // and none below that.
        if (!compact && this.f_96543_ >= 480) {
            this.render3DCase(graphics, 36, 44, 26.0f, this.caseRotation);
        } else if (this.f_96543_ >= 340) {
            this.render3DCase(graphics, 18, 18, 13.0f, this.caseRotation);
        }

        // Real per-key weights — updates live as the user picks a different key rarity.
        final int keyY = compact ? 18 : 36;
        final int keyBtnH = compact ? 16 : 18;
        final int chancesY = keyY + keyBtnH + (compact ? 2 : 4);

        String chancesStr;
        // Under 380 px the labels are dropped and colour codes alone mark the tiers; blue, purple
        // and pink round to whole percents, red and yellow keep one decimal.
        if (this.f_96543_ < 380) {
            // Narrow windows: colour-coded percentages only.
            chancesStr = String.format("§9%.0f%% §5%.0f%% §d%.0f%% §c%.1f%% §6★%.1f%%",
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.BLUE),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.PURPLE),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.PINK),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.RED),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.YELLOW));
        } else {
            // Wider windows name each tier and show red and yellow to two decimals.
            chancesStr = String.format(
                    "§9Blue: %.1f%%  §5Purple: %.1f%%  §dPink: %.1f%%  §cRed: %.2f%%  §6★: %.2f%%",
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.BLUE),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.PURPLE),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.PINK),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.RED),
                    config.getKeyWeight(this.selectedKeyRarity, RarityTier.YELLOW));
        }
        graphics.m_280653_(this.f_96547_, Component.m_237113_(chancesStr), centerX, chancesY, 0xFFCCCCCC);

        // Section header — same y as the pagination arrows in init().
        final int sectionHeaderY = chancesY + (compact ? 11 : 14);
        graphics.m_280056_(this.f_96547_,
                "Items that might be in this case (" + this.allItems.size() + "):",
                10, sectionHeaderY, 0xFFAAAAAA, false);
        // Same formula as in m_7856_, so the "page/total" text matches the arrow buttons.
        final int maxPages = Math.max(1, (int) Math.ceil((double) this.allItems.size() / this.itemsPerPage));
        if (maxPages > 1) {
            String pageStr = (this.currentPage + 1) + "/" + maxPages;
            graphics.m_280614_(this.f_96547_,
                    Component.m_237113_(pageStr).m_130940_(ChatFormatting.DARK_GRAY),
                    this.f_96543_ - 32, sectionHeaderY, 0xFF888888, false);
        }

        // Grid math — must mirror rebuildItemsList().
        final int cardW = compact ? 34 : 40;
        final int cardH = compact ? 36 : 42;
        final int spacing = compact ? 3 : 5;
        final int gridTopY = sectionHeaderY + (compact ? 12 : 15);
        final int availableW = this.f_96543_ - 16;
        final int cols = Math.max(2, availableW / (cardW + spacing));
        // Centres the columns; at 854 px non-compact: 18 columns span 18 * 45 - 5 = 805 px, so
        // startX = 427 - 402 = 25.
        final int startX = centerX - ((cols * (cardW + spacing) - spacing) / 2);

        // With 23 items and 8 per page, page index 2 covers indices 16 to 22 and leaves one slot
        // empty.
        final int startIndex = this.currentPage * this.itemsPerPage;
        final int endIndex = Math.min(this.allItems.size(), startIndex + this.itemsPerPage);
        DisplayItem hoveredItem = null;

        // Render current page cards.
        for (int i = startIndex; i < endIndex; i++) {
            int slotIdx = i - startIndex;
            // Cards fill row by row; with 4 columns, slot 9 lands in row 2, column 1.
            int r = slotIdx / cols;
            int c = slotIdx % cols;
            int x = startX + c * (cardW + spacing);
            int y = gridTopY + r * (cardH + spacing);

            DisplayItem item = this.allItems.get(i);
            renderItemCard(graphics, item, x, y, cardW, cardH, mouseX, mouseY, compact);

            // Edges count as inside; if two cards matched, the later one would win.
            if (mouseX >= x && mouseX <= x + cardW && mouseY >= y && mouseY <= y + cardH) {
                hoveredItem = item;
            }
        }

        // Cards are drawn before super's pass so the buttons sit above them, and the tooltip comes
        // after so it covers everything.
        super.m_88315_(graphics, mouseX, mouseY, partialTick);

        if (hoveredItem != null) {
            List<Component> tooltip = new ArrayList<>();
            // First line is the item's name recoloured with its tier's formatting, then the tier
            // name, then a gold line for special tiers.
            tooltip.add(hoveredItem.stack.m_41786_().m_6881_().m_130940_(hoveredItem.tier.getFormatting()));
            tooltip.add(hoveredItem.tier.getFormattedName());
            if (hoveredItem.tier.isSpecial()) {
                tooltip.add(Component.m_237113_("★ Exceedingly Rare Special Item!")
                        .m_130940_(ChatFormatting.GOLD));
            }
            graphics.m_280666_(this.f_96547_, tooltip, mouseX, mouseY);
        }
    }

    private void renderItemCard(GuiGraphics graphics, DisplayItem item,
                                int x, int y, int w, int h,
                                int mouseX, int mouseY, boolean compact) {
        // Uses the same inclusive bounds as the hover test in m_88315_, so the highlight matches
        // the tooltip.
        boolean hovered = mouseX >= x && mouseX <= x + w && mouseY >= y && mouseY <= y + h;

        int bgColor = hovered ? 0xDD2A2E38 : 0xBB16181F;
        graphics.m_280509_(x, y, x + w, y + h, bgColor);

        // OR-ing 0x88000000 into a plain 0xRRGGBB colour gives a half-alpha border, for example
        // 0x4B69FF becomes 0x884B69FF.
        int borderColor = hovered
                ? 0xFFFFFFFF
                : (item.tier.getColorHex() | 0x88000000);
        graphics.m_280637_(x, y, w, h, borderColor);

        // Centres the 16 px item icon; a 40 px card gives a 12 px offset.
        int itemOffX = (w - 16) / 2;
        int itemOffY = compact ? 4 : 7;

        graphics.m_280480_(item.stack, x + itemOffX, y + itemOffY);
        graphics.m_280370_(this.f_96547_, item.stack, x + itemOffX, y + itemOffY);

        // Colored accent bar — compact mode = 2 px, normal = 3 px.
        int color = item.tier.getColorHex() | 0xFF000000;
        int accentH = compact ? 2 : 3;
        // The bar runs from accentH above the card's bottom edge to one pixel above it, and stays
        // one pixel inside the left and right sides.
        graphics.m_280509_(x + 1, y + h - accentH, x + w - 1, y + h - 1, color);

        if (item.tier.isSpecial()) {
            graphics.m_280056_(this.f_96547_, "★", x + 2, y + 1, 0xFFFFD700, false);
        }
    }

    private void render3DCase(GuiGraphics graphics, int x, int y, float scale, float rotation) {
        PoseStack pose = graphics.m_280168_();
        // Every transform below sits between this push and the pop at the end, so none of them
        // affect later GUI drawing.
        pose.m_85836_();
        // The z of 100 lifts the model in front of the flat background drawn earlier.
        pose.m_252880_(x, y, 100.0f);
        // The negative y scale flips the model upright on a screen whose y grows downward.
        pose.m_85841_(scale, -scale, scale);
        // Spins by the rotation value, and the next line adds a fixed 15 tilt about a second axis.
        pose.m_252781_(Axis.f_252436_.m_252977_(rotation));
        pose.m_252781_(Axis.f_252529_.m_252977_(15.0f));

        ItemStack caseStack = new ItemStack(ModItems.CSGO_CASE.get());
        Minecraft.m_91087_().m_91291_().m_269128_(
                caseStack,
                ItemDisplayContext.FIXED,
                15728880,
                OverlayTexture.f_118083_,
                pose,
                graphics.m_280091_(),
                this.f_96541_.f_91073_,
                0
        );
        graphics.m_280262_();
        pose.m_85849_();
    }

    @Override
    public boolean m_7043_() {
        return false; // Does not pause the game.
    }
}
