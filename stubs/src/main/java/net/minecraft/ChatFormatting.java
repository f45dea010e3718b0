// Stand-in for Minecraft's ChatFormatting, which cannot be fetched here; holds only what the mod and the console use.
package net.minecraft;

public enum ChatFormatting {
    BLUE, DARK_PURPLE, LIGHT_PURPLE, RED, GOLD, YELLOW, GREEN, AQUA, WHITE, GRAY, DARK_GRAY, BOLD
}
