/*
 * Plays a client-side roulette spin that stops on a winning slot chosen before construction, then
 * claims the reward from the server. The constructor supplies the reel, winIndex, the won tier and
 * stack, and pixelOffset. The first setup records the start time and adds a claim button that
 * stays hidden until the spin ends. Each render works out the reel position from elapsed time
 * alone and ticks a sound at each slot crossing. After DURATION_MS it marks the spin finished,
 * shows the button and plays a tier-specific sound. Closing is refused until then, and the claimed
 * flag lets ClaimRewardPacket go out at most once, whether through the button, the 3-second
 * auto-claim or a normal close.
 */
package com.obterel.cases.client.gui;

import com.obterel.cases.network.ClaimRewardPacket;
import com.obterel.cases.network.PacketHandler;
import com.obterel.cases.network.RouletteSlot;
import com.obterel.cases.rarity.RarityTier;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemStack;

public class CaseOpeningScreen extends Screen {
    private final List<RouletteSlot> reel;
    private final int winIndex;
    private final RarityTier wonTier;
    private final ItemStack wonStack;
    /**
     * This extra pixel shift moves the final stop point away from the centre of the winning slot.
     */
    private final int pixelOffset;

    private static final long DURATION_MS = 5600L;
    /**
     * -1 means not yet started. finishTime stays -1 until the first render that sees full
     * progress.
     */
    private long startTime = -1L;
    private long finishTime = -1L;
    private boolean finished = false;
    private boolean claimed = false;
    /**
     * This is the reel slot index under the needle that last played a tick, so each crossing
     * sounds once.
     */
    private int lastTickedSlot = -1;

    private Button claimButton;

    public CaseOpeningScreen(List<RouletteSlot> reel, int winIndex, RarityTier wonTier, ItemStack wonStack, int pixelOffset) {
        super(Component.m_237113_("Opening Case"));
        this.reel = reel;
        this.winIndex = winIndex;
        this.wonTier = wonTier;
        this.wonStack = wonStack;
        this.pixelOffset = pixelOffset;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The start time is set only on the first setup, so rerunning setup does not restart the
        // spin.
        if (startTime == -1L) {
            startTime = System.currentTimeMillis();
        }

        // When f_96544_ is below 300, the layout switches to smaller slots, button and spacing.
        boolean compact = this.f_96544_ < 300;
        
        int btnW = Math.min(160, this.f_96543_ - 24);
        int btnH = compact ? 18 : 22;
        int btnY = this.f_96544_ - (compact ? 22 : 28);

        claimButton = Button.m_253074_(Component.m_237113_("CLAIM ITEM (3s)")
                .m_130944_(ChatFormatting.BOLD, ChatFormatting.GREEN), btn -> claimAndClose())
                .m_252987_((this.f_96543_ - btnW) / 2, btnY, btnW, btnH)
                .m_253136_();
        
        // Hidden until the spin finishes, when render makes it visible; a setup rerun after that
        // keeps it shown.
        claimButton.f_93624_ = finished;
        this.m_142416_(claimButton);
    }

    /**
     * Both the button and the auto-claim timer call this. The packet goes out only if nothing has
     * claimed yet.
     */
    private void claimAndClose() {
        if (!claimed) {
            claimed = true;
            PacketHandler.sendToServer(new ClaimRewardPacket());
        }
        // Close the screen, bypassing the unfinished-spin guard
        super.m_7379_();
    }

    @Override
    public boolean m_6913_() {
        return finished;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Returning false swallows every key while the reel spins, so no key can act on the screen
        // early.
        if (!finished) {
            return false;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public void m_7379_() {
        // Close requests during the spin are ignored. After it ends, a close also sends the claim
        // if none was sent.
        if (!finished) {
            return;
        }
        if (!claimed) {
            claimed = true;
            PacketHandler.sendToServer(new ClaimRewardPacket());
        }
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Dark background gradient
        guiGraphics.m_280024_(0, 0, this.f_96543_, this.f_96544_, 0xF50D0F14, 0xFD07080B);

        // All animation follows from wall-clock time, so frame rate changes only smoothness, not
        // when the reel stops.
        long elapsed = System.currentTimeMillis() - startTime;
        float progressLinear = Math.min(1.0F, elapsed / (float) DURATION_MS);
        
        // Easing curve (quartic ease-out) for natural roulette slow-down
        double easeProgress = 1.0 - Math.pow(1.0 - progressLinear, 4.0);

        boolean compact = this.f_96544_ < 300;
        
        int slotWidth = compact ? 70 : 84;
        int slotGap = 6;
        int slotTotal = slotWidth + slotGap;
        
        int centerScreenX = this.f_96543_ / 2;
        int trackHeight = compact ? 74 : 96;
        int trackY = (this.f_96544_ / 2) - (compact ? 42 : 50);

        // Compute current horizontal scroll position based on eased progress
        double targetScroll = (winIndex * slotTotal) + (slotWidth / 2.0) + pixelOffset;
        double currentScroll = targetScroll * easeProgress;

        // Play tick sound dynamically when passing slots
        int currentCenterSlot = (int) Math.floor(currentScroll / slotTotal);
        if (currentCenterSlot != lastTickedSlot && !finished) {
            lastTickedSlot = currentCenterSlot;
            // The pitch falls from 1.8 at the start to 1.2 at the stop as the reel slows.
            float pitch = 1.2F + 0.6F * (float) (1.0 - progressLinear);
            Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, pitch));
        }

        // Trigger finish state when roulette finally stops
        if (progressLinear >= 1.0F && !finished) {
            finished = true;
            finishTime = System.currentTimeMillis();
            claimButton.f_93624_ = true;
            playWinSound();
        }

        // Countdown seconds at the button until auto-claim triggers
        if (finished && !claimed) {
            long finishedElapsed = System.currentTimeMillis() - finishTime;
            long remainingMs = 3000L - finishedElapsed;
            // After 3000 ms the reward is claimed and the screen closed. The early return skips
            // drawing a frame on the closing screen.
            if (remainingMs <= 0) {
                claimAndClose();
                return;
            }
            // The seconds are rounded up, so the label counts 3, 2, 1 and never shows 0. For
            // example, 1200 ms left shows "2s".
            int sec = (int) Math.ceil(remainingMs / 1000.0);
            claimButton.m_93666_(Component.m_237113_("CLAIM ITEM (" + sec + "s)").m_130944_(ChatFormatting.BOLD, ChatFormatting.GREEN));
        }

        // Header Title
        int headerY = compact ? 8 : 16;
        guiGraphics.m_280653_(this.f_96547_, Component.m_237113_("OPENING CONTAINER...")
                .m_130944_(ChatFormatting.BOLD, ChatFormatting.GOLD), centerScreenX, headerY, 0xFFFFFFFF);

        // Track background border
        guiGraphics.m_280509_(0, trackY - 2, this.f_96543_, trackY + trackHeight + 2, 0xEE111115);
        guiGraphics.m_280509_(0, trackY - 4, this.f_96543_, trackY - 2, 0xFF2A2D34);
        guiGraphics.m_280509_(0, trackY + trackHeight + 2, this.f_96543_, trackY + trackHeight + 4, 0xFF2A2D34);

        // Enable scissor clipping so items do not spill outside the roulette track
        guiGraphics.m_280588_(0, trackY - 2, this.f_96543_, trackY + trackHeight + 2);

        // Slot i's left edge is the centre minus the scroll plus i slot spans, so the reel slides
        // left as the scroll grows.
        double reelStartX = centerScreenX - currentScroll;

        for (int i = 0; i < reel.size(); i++) {
            double slotX = reelStartX + (i * slotTotal);
            // Slots lying entirely more than 50 pixels past either edge are not drawn.
            if (slotX + slotWidth < -50 || slotX > this.f_96543_ + 50) continue;

            // The winning slot gets its gold highlight only once the spin has finished.
            renderReelSlot(guiGraphics, reel.get(i), (int) slotX, trackY, slotWidth, trackHeight, i == winIndex && finished, compact);
        }

        guiGraphics.m_280618_();

        // Center target needle (golden pointer lines)
        int needleColor = 0xFFFFD700;
        // The needle is a 3-pixel vertical bar through the centre, with 9-pixel caps just above
        // and below the track.
        guiGraphics.m_280509_(centerScreenX - 1, trackY - 6, centerScreenX + 2, trackY + trackHeight + 6, needleColor);
        guiGraphics.m_280509_(centerScreenX - 4, trackY - 9, centerScreenX + 5, trackY - 6, needleColor);
        guiGraphics.m_280509_(centerScreenX - 4, trackY + trackHeight + 6, centerScreenX + 5, trackY + trackHeight + 9, needleColor);

        // Celebration Message and Declaration on stop
        if (finished) {
            int celebY = trackY + trackHeight + (compact ? 5 : 12);
            Component congrats = Component.m_237113_("YOU UNBOXED: ")
                    .m_130944_(ChatFormatting.YELLOW, ChatFormatting.BOLD)
                    .m_7220_(wonStack.m_41786_().m_6881_().m_130940_(wonTier.getFormatting()));
            guiGraphics.m_280653_(this.f_96547_, congrats, centerScreenX, celebY, 0xFFFFFFFF);

            Component tierName = wonTier.getFormattedName();
            guiGraphics.m_280653_(this.f_96547_, tierName, centerScreenX, celebY + (compact ? 10 : 13), 0xFFFFFFFF);
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void renderReelSlot(GuiGraphics guiGraphics, RouletteSlot slot, int x, int y, int w, int h, boolean isWinner, boolean compact) {
        int bgColor = isWinner ? 0xDD2A2518 : 0xDD1B1D23;
        guiGraphics.m_280509_(x, y + 2, x + w, y + h, bgColor);

        // OR-ing alpha bits into getColorHex() makes the border translucent and, further down, the
        // underline strip opaque.
        int borderColor = isWinner ? 0xFFFFD700 : (slot.getTier().getColorHex() | 0xAA000000);
        guiGraphics.m_280637_(x, y + 2, w, h - 2, borderColor);

        // Render scaled item stack
        PoseStack pose = guiGraphics.m_280168_();
        pose.m_85836_();
        int itemCenterY = y + (compact ? 24 : 32);
        // The icon is drawn at -8,-8 around a point at the slot's horizontal centre, with z 100
        // and a scale of 1.7 or 2.1.
        pose.m_85837_(x + w / 2.0, itemCenterY, 100.0);
        float scale = compact ? 1.7F : 2.1F;
        pose.m_85841_(scale, scale, scale);
        guiGraphics.m_280480_(slot.getStack(), -8, -8);
        pose.m_85849_();

        // Color tier underline strip
        int stripColor = slot.getTier().getColorHex() | 0xFF000000;
        guiGraphics.m_280509_(x, y + h - (compact ? 4 : 5), x + w, y + h, stripColor);

        // Summarize item name
        String name = slot.getStack().m_41786_().getString();
        int maxLen = compact ? 8 : 11;
        // Names longer than maxLen keep maxLen - 2 characters plus "..". At full size "Diamond
        // Sword" becomes "Diamond S..".
        if (name.length() > maxLen) {
            name = name.substring(0, maxLen - 2) + "..";
        }
        guiGraphics.m_280137_(this.f_96547_, name, x + w / 2, y + h - (compact ? 13 : 16), 0xFFCCCCCC);

        // Mark special tiers with a star
        if (slot.getTier().isSpecial()) {
            guiGraphics.m_280056_(this.f_96547_, "★", x + 3, y + 4, 0xFFFFD700, false);
        }
    }

    private void playWinSound() {
        Minecraft mc = Minecraft.m_91087_();
        // YELLOW plays two sounds and RED and PINK one each. Every other tier shares one fallback
        // sound.
        if (wonTier == RarityTier.YELLOW) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12496_, 1.0F));
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 0.7F));
        } else if (wonTier == RarityTier.RED) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12496_, 1.2F));
        } else if (wonTier == RarityTier.PINK) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_12275_, 1.2F));
        } else {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119752_(SoundEvents.f_11871_, 1.0F));
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
