// Stand-in for Minecraft's SoundSource, which cannot be fetched here.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER, BLOCKS, PLAYERS
}
