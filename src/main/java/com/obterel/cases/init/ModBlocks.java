/*
 * Registers the single case block under the "csgocases" namespace, and the item, block entity type
 * and creative tab in the other init classes all refer back to CSGO_CASE.
 */
package com.obterel.cases.init;

import com.obterel.cases.block.CSGOCaseBlock;

import net.minecraft.world.level.block.Block;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "csgocases");

    public static final RegistryObject<Block> CSGO_CASE = BLOCKS.register("csgo_case", CSGOCaseBlock::new);
}
