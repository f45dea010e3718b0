/*
 * Adds case and key rewards to loot in two ways on the Forge event bus. When a loot table listed
 * in one of two sets loads, a named pool of case and key entries is appended to it. When a living
 * entity killed by a player drops loot on the server, case and key item entities are added to its
 * drop list. Chest tables are matched only by id, while mob drops depend on the entity's type,
 * checked from bosses down to any Monster, with each tier returning before the broader one is
 * tried.
 */
package com.obterel.cases.loot;

import com.obterel.cases.init.ModItems;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.entity.living.LivingDropsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "csgocases", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ModLootHandler {

    /**
     * Chest tables that receive the smaller common pool; Set.of rejects duplicate elements, so
     * listing one id twice would fail when the class is initialised.
     */
    private static final Set<ResourceLocation> COMMON_CHESTS = Set.of(
        BuiltInLootTables.f_78742_,
        BuiltInLootTables.f_78759_,
        BuiltInLootTables.f_78764_,
        BuiltInLootTables.f_78686_,
        BuiltInLootTables.f_78743_
    );

    /**
     * Chest tables that receive the rare pool; because the load handler tests COMMON_CHESTS first
     * in an else-if, an id placed in both sets would only ever get the common pool.
     */
    private static final Set<ResourceLocation> RARE_CHESTS = Set.of(
        BuiltInLootTables.f_78763_,
        BuiltInLootTables.f_78761_,
        BuiltInLootTables.f_78760_,
        BuiltInLootTables.f_78697_,
        BuiltInLootTables.f_230876_,
        BuiltInLootTables.f_78741_
    );

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        ResourceLocation id = event.getName();
        
        // Each table gets at most one added pool per load, and tables in neither set are left
        // unchanged. The entry numbers in each pool add up to 100 (40+40+15+5 here, 35+30+25+10
        // below); the common pool pairs them with a 0.40 chance and a 1-to-1 range, the rare pool
        // with 0.60 and a 1-to-2 range.
        if (COMMON_CHESTS.contains(id)) {
            // Common chest injections
            LootPool pool = LootPool.m_79043_()
                .name("csgo_cases_common_loot")
                .m_165133_(UniformGenerator.m_165780_(1.0F, 1.0F))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.40F))
                .m_79076_(LootItem.m_79579_(ModItems.CSGO_CASE.get()).m_79707_(40))
                .m_79076_(LootItem.m_79579_(ModItems.KEY_STANDARD.get()).m_79707_(40))
                .m_79076_(LootItem.m_79579_(ModItems.KEY_SILVER.get()).m_79707_(15))
                .m_79076_(LootItem.m_79579_(ModItems.KEY_GOLD.get()).m_79707_(5))
                .m_79082_();
            event.getTable().addPool(pool);
            
        } else if (RARE_CHESTS.contains(id)) {
            // Rare chest injections
            LootPool pool = LootPool.m_79043_()
                .name("csgo_cases_rare_loot")
                .m_165133_(UniformGenerator.m_165780_(1.0F, 2.0F))
                .m_79080_(LootItemRandomChanceCondition.m_81927_(0.60F))
                .m_79076_(LootItem.m_79579_(ModItems.CSGO_CASE.get()).m_79707_(35))
                .m_79076_(LootItem.m_79579_(ModItems.KEY_SILVER.get()).m_79707_(30))
                .m_79076_(LootItem.m_79579_(ModItems.KEY_GOLD.get()).m_79707_(25))
                .m_79076_(LootItem.m_79579_(ModItems.KEY_SPECIAL.get()).m_79707_(10))
                .m_79082_();
            event.getTable().addPool(pool);
        }
    }

    @SubscribeEvent
    public static void onLivingDrops(LivingDropsEvent event) {
        if (event.getEntity().m_9236_().f_46443_) return; // Client side check

        // Only deaths whose source entity is a Player add anything; an instanceof test is false
        // for a null source entity, so deaths with no source entity add no extra drops.
        if (event.getSource().m_7639_() instanceof Player) {
            LivingEntity entity = event.getEntity();
            RandomSource random = entity.m_217043_();
            
            // Bosses (Wither, EnderDragon): always drop Cases and a Key
            if (entity instanceof WitherBoss || entity instanceof EnderDragon) {
                // The case stack size is 1 plus a random draw bounded by 3, and the key is then
                // picked by a single boolean draw between special and gold.
                int caseCount = 1 + random.m_188503_(3);
                event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(ModItems.CSGO_CASE.get(), caseCount)));
                
                // Drop Gold or Special Key
                ItemStack key = random.m_188499_() ? new ItemStack(ModItems.KEY_SPECIAL.get(), 1) : new ItemStack(ModItems.KEY_GOLD.get(), 1);
                event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), key));
                
                // Returning here and after the miniboss drops keeps these entities from also
                // reaching the Monster branch below, so they never get the low-chance rolls on
                // top.
                return;
            }
            
            // Minibosses (Warden, Elder Guardian)
            if (entity instanceof Warden || entity instanceof ElderGuardian) {
                event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(ModItems.CSGO_CASE.get(), 1 + random.m_188503_(2))));
                // Same drop shape as the bosses but with a smaller case bound of 2 and a float
                // threshold of 0.35 deciding between special and gold keys.
                ItemStack key = random.m_188501_() < 0.35f ? new ItemStack(ModItems.KEY_SPECIAL.get(), 1) : new ItemStack(ModItems.KEY_GOLD.get(), 1);
                event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), key));
                return;
            }
            
            // Typical Hostile Mobs: Low Chance
            if (entity instanceof Monster) {
                // One roll feeds both checks below: any roll under 0.025 also passes the 0.030
                // test, so a case never drops without a key, while a roll in [0.025, 0.030) gives
                // only a key.
                float roll = random.m_188501_();
                if (roll < 0.025f) { // 2.5% chance to drop 1 CSGO Weapon Case
                    event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), new ItemStack(ModItems.CSGO_CASE.get(), 1)));
                }
                if (roll < 0.030f) { // 3% chance to drop a standard or silver key
                    ItemStack key;
                    // A second, independent draw picks the key type, with values under 0.15 giving
                    // silver and all others standard.
                    if (random.m_188501_() < 0.15f) {
                        key = new ItemStack(ModItems.KEY_SILVER.get(), 1);
                    } else {
                        key = new ItemStack(ModItems.KEY_STANDARD.get(), 1);
                    }
                    event.getDrops().add(new ItemEntity(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_(), key));
                }
            }
        }
    }
}
