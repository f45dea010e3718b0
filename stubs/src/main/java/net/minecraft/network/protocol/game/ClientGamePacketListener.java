// Stand-in for Minecraft's ClientGamePacketListener, which cannot be fetched here; used only as a type argument.
package net.minecraft.network.protocol.game;

public interface ClientGamePacketListener {
}
