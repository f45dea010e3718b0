// Stand-in for Minecraft's Packet, which cannot be fetched here.
package net.minecraft.network.protocol;

public interface Packet<T> {
}
