/*
 * Defines the op-only lootstrike command tree and gives players case and key items. The config
 * branch sends the calling player a packet that opens the config editor. The givecase branch
 * resolves a display name through CaseConfigManager and stamps the chosen case id onto each stack,
 * while givekey maps a typed rarity to one of four key items. Both give branches insert into each
 * target's inventory, drop the stack if that fails, send a green chat message, and return the
 * number of targets as the command result.
 */
package com.obterel.cases.command;

import com.obterel.cases.config.CaseConfig;
import com.obterel.cases.config.CaseConfigManager;
import com.obterel.cases.init.ModItems;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.network.AdminOpenConfigResponsePacket;
import com.obterel.cases.network.PacketHandler;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CSGOCasesCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        
        // Every branch hangs off this one root literal, so the permission requirement on it
        // applies to config, givecase and givekey alike.
        LiteralArgumentBuilder<CommandSourceStack> builder = Commands.m_82127_("lootstrike")
                .requires(source -> source.m_6761_(2)) // OP level 2 required
                
                // /lootstrike config - sends the config editor open packet to the player
                .then(Commands.m_82127_("config")
                        .executes(ctx -> {
                            // This only works when the command is run by a player, because the
                            // packet needs a player to receive it.
                            ServerPlayer player = ctx.getSource().m_81375_();
                            // The true flag goes to the client in the response packet; this branch
                            // always sends it, and returns 1 as a single success.
                            PacketHandler.sendToPlayer(new AdminOpenConfigResponsePacket(true), player);
                            return 1;
                        })
                )
                
                // /lootstrike givecase <targets> <amount> [case_id]
                .then(Commands.m_82127_("givecase")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 64))
                                        .executes(ctx -> {
                                            Collection<ServerPlayer> players = EntityArgument.m_91477_(ctx, "targets");
                                            int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                            // With no case_id typed, the default is weapon_case,
                                            // the same id a CaseConfig built with its no-argument
                                            // constructor has.
                                            return giveCases(players, amount, "weapon_case");
                                        })
                                        .then(Commands.m_82129_("case_id", StringArgumentType.word())
                                                .suggests((c, b) -> {
                                                    // Suggestions list the ids currently loaded by
                                                    // CaseConfigManager, but the word argument accepts
                                                    // any text, so an unknown id still reaches
                                                    // giveCases.
                                                    for (CaseConfig cfg : CaseConfigManager.getAllCases()) {
                                                        b.suggest(cfg.getId());
                                                    }
                                                    return b.buildFuture();
                                                })
                                                .executes(ctx -> {
                                                    Collection<ServerPlayer> players = EntityArgument.m_91477_(ctx, "targets");
                                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                                    String caseId = StringArgumentType.getString(ctx, "case_id");
                                                    return giveCases(players, amount, caseId);
                                                })
                                        )
                                )
                        )
                )
                
                // /lootstrike givekey <targets> <rarity> <amount>
                .then(Commands.m_82127_("givekey")
                        .then(Commands.m_82129_("targets", EntityArgument.m_91470_())
                                .then(Commands.m_82129_("rarity", StringArgumentType.word())
                                        .suggests((c, b) -> {
                                            for (KeyRarity r : KeyRarity.values()) {
                                                // Suggestions are shown in lower case and the typed
                                                // value is upper-cased below, so matching against
                                                // the enum names ignores case.
                                                b.suggest(r.name().toLowerCase());
                                            }
                                            return b.buildFuture();
                                        })
                                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 64))
                                                .executes(ctx -> {
                                                    Collection<ServerPlayer> players = EntityArgument.m_91477_(ctx, "targets");
                                                    String rarityStr = StringArgumentType.getString(ctx, "rarity").toUpperCase();
                                                    int amount = IntegerArgumentType.getInteger(ctx, "amount");
                                                    
                                                    KeyRarity rarity = KeyRarity.STANDARD;
                                                    // A rarity that matches no KeyRarity constant is
                                                    // silently treated as STANDARD, so typing "platinum"
                                                    // gives standard keys and the chat message names the
                                                    // standard key.
                                                    try { rarity = KeyRarity.valueOf(rarityStr); } catch (Exception ignored) {}
                                                    
                                                    // STANDARD and any rarity not tested below get the
                                                    // standard key item.
                                                    Item keyItem = ModItems.KEY_STANDARD.get();
                                                    if (rarity == KeyRarity.SILVER) keyItem = ModItems.KEY_SILVER.get();
                                                    else if (rarity == KeyRarity.GOLD) keyItem = ModItems.KEY_GOLD.get();
                                                    else if (rarity == KeyRarity.SPECIAL) keyItem = ModItems.KEY_SPECIAL.get();
                                                    
                                                    for (ServerPlayer p : players) {
                                                        // A new stack is built for each player rather than
                                                        // sharing one stack across the loop.
                                                        ItemStack stack = new ItemStack(keyItem, amount);
                                                        if (!p.m_150109_().m_36054_(stack)) {
                                                            p.m_36176_(stack, false);
                                                        }
                                                        p.m_213846_(Component.m_237113_("§aYou received " + amount + "x " + rarity.getEnglishName() + "!"));
                                                    }
                                                    // The result is the number of targeted players, not
                                                    // the number of keys given.
                                                    return players.size();
                                                })
                                        )
                                )
                        )
                );

        dispatcher.register(builder);
    }

    /**
     * Gives amount case items to each player and tags every stack with caseId, even when no config
     * exists for that id. The id only picks the chat name here: a known id shows its configured
     * name, an unknown id falls back to "LootStrike Weapon Case". If the inventory insert reports
     * failure, the stack is dropped at the player instead. Returns the player count, which becomes
     * the command's result.
     */
    private static int giveCases(Collection<ServerPlayer> players, int amount, String caseId) {
        CaseConfig cfg = CaseConfigManager.getCase(caseId);
        String name = cfg != null ? cfg.getName() : "LootStrike Weapon Case";
        for (ServerPlayer p : players) {
            ItemStack stack = new ItemStack(ModItems.CSGO_CASE.get(), amount);
            // Write caseId into the ItemStack NBT
            stack.m_41784_().m_128359_("CaseId", caseId);
            if (!p.m_150109_().m_36054_(stack)) {
                p.m_36176_(stack, false);
            }
            p.m_213846_(Component.m_237113_(
                    "§aYou received " + amount + "x " + name + "!"));
        }
        return players.size();
    }
}
