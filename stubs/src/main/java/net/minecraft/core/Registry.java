// Stand-in for Minecraft's Registry, which cannot be fetched here; used only as a type argument.
package net.minecraft.core;

public interface Registry<T> {
}
