/*
 * Wires the mod into Forge and runs its server-side timing and login work. The constructor
 * attaches the block, block entity, item, creative tab and sound registries to the mod bus, queues
 * packet registration and a config load for common setup, and subscribes this instance to the game
 * bus. On that bus it reloads the config at server start and registers the command tree. Once per
 * wall-clock minute it rotates the default loot and pushes the config to all players, and on login
 * it sends the joining player the config and unlocks five mod recipes.
 */
package com.obterel.cases;

import com.obterel.cases.command.CSGOCasesCommand;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.init.ModBlockEntities;
import com.obterel.cases.init.ModBlocks;
import com.obterel.cases.init.ModCreativeTabs;
import com.obterel.cases.init.ModItems;
import com.obterel.cases.init.ModSounds;
import com.obterel.cases.network.PacketHandler;
import com.obterel.cases.network.SyncConfigPacket;
import com.mojang.logging.LogUtils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import org.slf4j.Logger;

@Mod(CSGOCases.MOD_ID)
public class CSGOCases {
    public static final String MOD_ID   = "csgocases";
    public static final Logger LOGGER   = LogUtils.getLogger();

    public CSGOCases() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.BLOCKS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModCreativeTabs.CREATIVE_MODE_TABS.register(modEventBus);
        ModSounds.SOUND_EVENTS.register(modEventBus);

        modEventBus.addListener(this::commonSetup);

        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers both calls out of the setup event, and the packets are registered
        // before the config is first loaded.
        event.enqueueWork(() -> {
            PacketHandler.registerPackets();
            CaseConfigManager.loadConfig();
        });
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Each server start reads the config again, after the load done in common setup.
        CaseConfigManager.loadConfig();
    }

    @SubscribeEvent
    public void onRegisterCommands(RegisterCommandsEvent event) {
        CSGOCasesCommand.register(event.getDispatcher());
    }

    /**
     * Once per real-time minute, rotate the default loot and sync the
     * updated config to all players.
     */
    private static long lastRotatedMinute = -1;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Ticks fire in both a START and an END phase, so keeping only END makes the check run
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Wall-clock minute index; changes once every minute
        long currentMinute = System.currentTimeMillis() / 60_000L;
        // lastRotatedMinute starts at -1, so the first END tick always rotates. After that, millis
        // 120,000 and 179,999 both give minute 2 and do nothing, while 180,000 gives minute 3 and
        // rotates once. The field is static, so it is shared by every instance.
        if (currentMinute != lastRotatedMinute) {
            lastRotatedMinute = currentMinute;
            CaseConfigManager.rotateDefaultLoot(currentMinute);
            // The sync is sent right after the rotation so clients get the new default loot; a
            // tick with no new minute sends nothing.
            PacketHandler.sendToAll(new SyncConfigPacket());
        }
    }

    @SubscribeEvent
    public void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            // A joining player missed every earlier sync, so they get the current config straight
            // away.
            PacketHandler.sendToPlayer(new SyncConfigPacket(), player);

            // Auto-unlock mod recipes so players can craft keys and cases.
            try {
                RecipeManager recipeManager = player.f_8924_.m_129894_();
                List<Recipe<?>> recipes = new ArrayList<>();
                // Each id becomes csgocases:<id>, and ifPresent skips any id with no recipe
                // loaded.
                for (String id : List.of("csgo_case", "key_standard", "key_silver", "key_gold", "key_special")) {
                    recipeManager.m_44043_(new ResourceLocation(MOD_ID, id)).ifPresent(recipes::add);
                }
                // When none of the five recipes is found, nothing is passed on.
                if (!recipes.isEmpty()) {
                    player.m_7281_(recipes);
                }
            } catch (Exception e) {
                // Any exception is only logged with the player's name, so the login goes on
                // without the recipes.
                LOGGER.warn("Failed to auto-unlock recipes for player: {}", player.m_7755_().getString());
            }
        }
    }
}
