// Stand-in for Forge's Dist, which cannot be fetched here; the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
