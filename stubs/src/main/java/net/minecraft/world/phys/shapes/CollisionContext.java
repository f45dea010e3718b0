// Stand-in for Minecraft's CollisionContext, which cannot be fetched here; used only as a parameter type.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
}
