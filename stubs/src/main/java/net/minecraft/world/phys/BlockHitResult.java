// Stand-in for Minecraft's BlockHitResult, which cannot be fetched here: the block a click hit.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;

public record BlockHitResult(BlockPos getBlockPos) {
}
