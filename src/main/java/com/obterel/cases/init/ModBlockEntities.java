/*
 * Registers the block entity type for the case block under the "csgocases" namespace and binds the
 * block entity's constructor to ModBlocks.CSGO_CASE.
 */
package com.obterel.cases.init;

import com.obterel.cases.block.CSGOCaseBlockEntity;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "csgocases");

    /**
     * The supplier resolves ModBlocks.CSGO_CASE only when Forge fires registration, and Forge
     * registers blocks before block entity types.
     */
    public static final RegistryObject<BlockEntityType<CSGOCaseBlockEntity>> CSGO_CASE_BLOCK_ENTITY = BLOCK_ENTITIES.register("csgo_case",
            () -> BlockEntityType.Builder.m_155273_(CSGOCaseBlockEntity::new, ModBlocks.CSGO_CASE.get()).m_58966_(null));
}
