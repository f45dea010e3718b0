// Stand-in for Forge's NetworkDirection, which cannot be fetched here.
package net.minecraftforge.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
