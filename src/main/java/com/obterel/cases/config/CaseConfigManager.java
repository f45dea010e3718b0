/*
 * Keeps a shared, insertion-ordered map of case configurations keyed by id, and rolls rewards from
 * them. loadConfig reads them from a JSON file in the Forge config folder, accepting either a
 * "cases" object or an older single-case layout with "pools", and falls back to three built-in
 * cases that saveConfig writes back. Every load, and every rebuild of the defaults, refills the
 * three default cases' tier pools with registry items shuffled by a seed taken from the current
 * minute. The getters rebuild the defaults whenever the map is empty, so they work even before
 * loadConfig. rollReward picks a tier by the key's cumulative weights, then picks one entry from
 * that tier's pool.
 */
package com.obterel.cases.config;

import com.obterel.cases.CSGOCases;
import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.rarity.RarityTier;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.registries.ForgeRegistries;

public class CaseConfigManager {
    /**
     * Pretty printing only affects the file written by saveConfig; reading goes through
     * JsonParser.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * Shared by every method here; insertion order decides which case getCase falls back to and
     * the key order saveConfig writes.
     */
    private static final Map<String, CaseConfig> CASES = new LinkedHashMap<>();
    /**
     * Used as the fallback id in getCase, as the first default case and as a rotation target; the
     * legacy import in loadFromJson writes the same "weapon_case" id as a literal.
     */
    public static final String DEFAULT_CASE_ID = "weapon_case";

    /**
     * Goes through getCase, so it gets the same fallbacks when the default id is missing.
     */
    public static CaseConfig getConfig() {
        return getCase(DEFAULT_CASE_ID);
    }

    /**
     * Puts the config under its own id, replacing any case with that id; a null argument is
     * ignored.
     */
    public static void setConfig(CaseConfig config) {
        if (config != null) {
            CASES.put(config.getId(), config);
        }
    }

    /**
     * A null or empty id becomes DEFAULT_CASE_ID. An unknown id returns the first case in
     * insertion order, not null. The defaults are rebuilt only when the map is completely empty.
     */
    public static CaseConfig getCase(String caseId) {
        if (caseId == null || caseId.isEmpty()) {
            caseId = DEFAULT_CASE_ID;
        }
        CaseConfig c = CASES.get(caseId);
        if (c == null) {
            // Example: after loading only "bravo_case", asking for "weapon_case" returns the bravo
            // case.
            if (!CASES.isEmpty()) {
                return CASES.values().iterator().next();
            }
            // initDefaultCases clears the map and refills it, which is harmless here because the
            // map is already empty.
            initDefaultCases();
            c = CASES.get(DEFAULT_CASE_ID);
        }
        return c;
    }

    /**
     * Returns the map's live values view, so later puts and removals show through to callers still
     * holding it.
     */
    public static Collection<CaseConfig> getAllCases() {
        if (CASES.isEmpty()) {
            initDefaultCases();
        }
        return CASES.values();
    }

    /**
     * Same as setConfig, except that a null argument is not skipped.
     */
    public static void addCase(CaseConfig config) {
        CASES.put(config.getId(), config);
    }

    public static boolean removeCase(String caseId) {
        // Never remove the last case.
        if (CASES.size() <= 1) {
            return false;
        }
        // The size check runs first, so with one case even an unknown id returns false; otherwise
        // the result says whether the id was present.
        return CASES.remove(caseId) != null;
    }

    /**
     * Resolves a "csgocases" subfolder under the Forge config directory; it may not exist yet, so
     * saveConfig creates it.
     */
    public static Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get().resolve("csgocases");
    }

    /**
     * The single file that both loadConfig and saveConfig use.
     */
    public static File getConfigFile() {
        return getConfigDir().resolve("cases_config.json").toFile();
    }

    /**
     * A missing file, or one that fails to parse, leaves the defaults in place and writes them to
     * disk, replacing the bad file. Either way the default cases are then re-rotated with the
     * current minute (millis / 60000, e.g. 120,000 ms gives minute 2), so their pools in the file
     * are overwritten in memory on each load.
     */
    public static void loadConfig() {
        File file = getConfigFile();
        if (file.exists()) {
            try (FileReader reader = new FileReader(file)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                loadFromJson(json);
                CSGOCases.LOGGER.info("Loaded {} LootStrike Cases configuration(s).", CASES.size());
            } catch (Exception e) {
                // Any exception lands here, including a root that is not a JSON object, since
                // getAsJsonObject throws for that.
                CSGOCases.LOGGER.error("Failed to load LootStrike config, initializing defaults.", e);
                initDefaultCases();
                saveConfig();
            }
        } else {
            initDefaultCases();
            saveConfig();
        }

        // Always re-roll the default cases' rotating items on load
        rotateDefaultLoot(System.currentTimeMillis() / 60000L);
    }

    /**
     * Replaces the whole map: it is cleared before reading, so cases from an earlier load never
     * survive.
     */
    public static void loadFromJson(JsonObject root) {
        CASES.clear();
        if (root.has("cases")) {
            JsonObject casesObj = root.getAsJsonObject("cases");
            for (Map.Entry<String, JsonElement> entry : casesObj.entrySet()) {
                // Non-object values under "cases" are skipped without an error.
                if (entry.getValue().isJsonObject()) {
                    CaseConfig cfg = CaseConfig.fromJson(entry.getValue().getAsJsonObject());
                    // An entry whose id is missing or empty takes its JSON key as its id.
                    if (cfg.getId() == null || cfg.getId().isEmpty()) {
                        cfg.setId(entry.getKey());
                    }
                    // Two entries with the same id leave only the later one; it keeps the position
                    // of the first.
                    CASES.put(cfg.getId(), cfg);
                }
            }
        } else if (root.has("pools")) {
            // Backwards compat: load old single-case config into "weapon_case"
            CaseConfig single = CaseConfig.fromJson(root);
            // The legacy layout keeps the pools at the root, so the root itself is parsed as one
            // case and renamed.
            single.setId("weapon_case");
            single.setName("LootStrike Weapon Case");
            CASES.put(single.getId(), single);
        }

        // A "cases" object with no usable entries, or a root with neither key, ends up with the
        // three defaults.
        if (CASES.isEmpty()) {
            initDefaultCases();
        }
    }

    /**
     * Builds the "cases" shape that loadFromJson reads first, with each case stored under its id.
     */
    public static JsonObject toJson() {
        JsonObject root = new JsonObject();
        JsonObject casesObj = new JsonObject();
        // getAllCases rebuilds the defaults if the map is empty, so the output always contains at
        // least those cases.
        for (CaseConfig cfg : getAllCases()) {
            casesObj.add(cfg.getId(), cfg.toJson());
        }
        root.add("cases", casesObj);
        return root;
    }

    /**
     * Errors while creating the folder or writing the file are only logged, and the in-memory
     * cases stay as they are.
     */
    public static void saveConfig() {
        try {
            Path dir = getConfigDir();
            if (!Files.exists(dir)) {
                // Creates the parent folders too; FileWriter would fail on a missing folder.
                Files.createDirectories(dir);
            }
            File file = getConfigFile();
            // FileWriter truncates the existing file, so a failure partway through can leave it
            // incomplete.
            try (FileWriter writer = new FileWriter(file)) {
                GSON.toJson(toJson(), writer);
            }
            CSGOCases.LOGGER.info("Saved LootStrike configuration.");
        } catch (Exception e) {
            CSGOCases.LOGGER.error("Failed to save LootStrike config.", e);
        }
    }

    /**
     * Discards every loaded or added case and rebuilds the three defaults with empty pools; the
     * rotation below then fills them.
     */
    public static void initDefaultCases() {
        CASES.clear();
        CaseConfig weapon = new CaseConfig(DEFAULT_CASE_ID, "LootStrike Weapon Case");
        CaseConfig survival = new CaseConfig("survival_case", "Survival Case");
        CaseConfig bravo = new CaseConfig("bravo_case", "Operation Bravo Case");
        // The put order sets insertion order, so the weapon case becomes the first case for
        // getCase's fallback.
        CASES.put(weapon.getId(), weapon);
        CASES.put(survival.getId(), survival);
        CASES.put(bravo.getId(), bravo);

        // Fill each default case with randomly picked registry items
        rotateDefaultLoot(System.currentTimeMillis() / 60000L);
    }

    /**
     * Recreates any default case that is missing, so a removed default case reappears on the next
     * load. Custom cases are never touched.
     */
    public static void rotateDefaultLoot(long minuteTimestamp) {
        // Without these puts, rotateCase would get null and quietly skip the case.
        if (!CASES.containsKey(DEFAULT_CASE_ID)) {
            CASES.put(DEFAULT_CASE_ID, new CaseConfig(DEFAULT_CASE_ID, "LootStrike Weapon Case"));
        }
        if (!CASES.containsKey("survival_case")) {
            CASES.put("survival_case", new CaseConfig("survival_case", "Survival Case"));
        }
        if (!CASES.containsKey("bravo_case")) {
            CASES.put("bravo_case", new CaseConfig("bravo_case", "Operation Bravo Case"));
        }

        // Offset the seed per case so the default cases don't roll identical items
        rotateCase(CASES.get(DEFAULT_CASE_ID), minuteTimestamp);
        // Example: at minute 10 the survival case seeds from minute 1010, so 1010 * 31337 =
        // 31,650,370 plus its id hash. The weapon case seeds from 313,370 plus its own hash.
        rotateCase(CASES.get("survival_case"), minuteTimestamp + 1000L);
        rotateCase(CASES.get("bravo_case"), minuteTimestamp + 2000L);
    }

    // Registered items eligible for rotation (queried lazily so modded items are included)
    private static List<Item> ALL_SURVIVAL_ITEMS = null;

    /**
     * Caches the eligible registry items. The query runs again while the cache is null or holds
     * fewer than 10 items, which covers a registry that was only partly filled on an earlier call.
     */
    public static synchronized List<Item> getAllSurvivalItems() {
        if (ALL_SURVIVAL_ITEMS == null || ALL_SURVIVAL_ITEMS.size() < 10) {
            try {
                // Returns nothing new when the registry is null or empty; the cache stays as it
                // was.
                if (ForgeRegistries.ITEMS != null && !ForgeRegistries.ITEMS.getValues().isEmpty()) {
                    List<Item> list = new ArrayList<>();
                    for (Item item : ForgeRegistries.ITEMS) {
                        if (isEligibleSurvivalItem(item)) {
                            list.add(item);
                        }
                    }
                    // An empty result is never cached, so the next call tries the query again.
                    if (!list.isEmpty()) {
                        ALL_SURVIVAL_ITEMS = list;
                    }
                }
            } catch (Exception e) {
                CSGOCases.LOGGER.warn("Could not query ForgeRegistries.ITEMS yet: {}", e.getMessage());
            }
        }
        // Callers always get a list, never null. When nothing has loaded yet it is empty, and
        // rotateCase treats that as a reason to skip.
        return ALL_SURVIVAL_ITEMS != null ? ALL_SURVIVAL_ITEMS : Collections.emptyList();
    }

    /**
     * Rejects null, the Items.f_41852_ constant, any key whose m_135827_ is "csgocases", and some
     * technical names; all other items are eligible.
     */
    private static boolean isEligibleSurvivalItem(Item item) {
        if (item == null || item == Items.f_41852_) return false; // Exclude AIR
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(item);
        if (id == null) return false;

        // Exclude this mod's own items
        if (id.m_135827_().equals("csgocases")) return false;

        // Lowercased with Locale.ROOT, so matching does not depend on the system locale. Example:
        // a value ending in "_spawn_egg" is rejected, and any value containing "command_block" is
        // too.
        String path = id.m_135815_().toLowerCase(Locale.ROOT);
        // Exclude technical and creative-only items
        if (path.contains("command_block") || path.equals("barrier") || path.equals("structure_block") ||
            path.equals("structure_void") || path.equals("jigsaw") || path.equals("light") ||
            path.equals("debug_stick") || path.equals("knowledge_book") || path.endsWith("_spawn_egg")) {
            return false;
        }

        return true;
    }

    /**
     * Refills every tier of one case with fresh registry entries. The seed comes from the minute
     * and the case id, so the same minute, id and registry order always produce the same pools.
     */
    private static void rotateCase(CaseConfig caseConfig, long minuteTimestamp) {
        if (caseConfig == null) return;

        List<Item> allItems = getAllSurvivalItems();
        // java.util.Random with a fixed seed gives the same sequence every time, and both shuffles
        // and stack counts draw from it.
        Random rand = new Random(minuteTimestamp * 31337L + caseConfig.getId().hashCode());

        if (allItems.isEmpty()) {
            return;
        }

        // Shuffle a copy of the eligible items list
        List<Item> shuffled = new ArrayList<>(allItems);
        // Shuffles a copy, so the cached list shared by every rotation keeps its order; that order
        // is what makes the seed reproducible.
        Collections.shuffle(shuffled, rand);

        int itemIndex = 0;
        // One shuffled cursor runs across all tiers, so items do not repeat between tiers until
        // the list is used up.
        for (RarityTier tier : RarityTier.values()) {
            // Clearing first means each tier holds only this rotation's picks, never entries from
            // the file.
            caseConfig.clearTier(tier);

            // Rarer tiers get fewer items
            int pickCount;
            // Any tier not listed, BLUE included, gets 6 items. Together the named tiers ask for
            // 2, 3, 4, 5 and 6 picks.
            switch (tier) {
                case YELLOW: pickCount = 2; break;
                case RED: pickCount = 3; break;
                case PINK: pickCount = 4; break;
                case PURPLE: pickCount = 5; break;
                case BLUE:
                default: pickCount = 6; break;
            }

            for (int k = 0; k < pickCount; k++) {
                // Example: with 15 eligible items the 16th pick reshuffles and starts over, so an
                // item can show up again, even twice in one tier.
                if (itemIndex >= shuffled.size()) {
                    // Re-shuffle if exhausted
                    itemIndex = 0;
                    Collections.shuffle(shuffled, rand);
                }

                Item item = shuffled.get(itemIndex++);
                ResourceLocation regName = ForgeRegistries.ITEMS.getKey(item);

                // An item without a registry key uses up its pick, so that tier gets one entry
                // fewer.
                if (regName != null) {
                    int max = item.getMaxStackSize(new ItemStack(item));
                    int count;
                    // Items that stack to 1 always get a count of 1. Stackable items are capped by
                    // both their stack size and the tier.
                    if (max > 1) {
                        // Set bounds based on tier commonness/value
                        int maxAllowed;
                        switch (tier) {
                            case YELLOW: maxAllowed = Math.min(max, 2); break;
                            case RED: maxAllowed = Math.min(max, 4); break;
                            case PINK: maxAllowed = Math.min(max, 8); break;
                            case PURPLE: maxAllowed = Math.min(max, 16); break;
                            case BLUE:
                            default: maxAllowed = Math.min(max, 32); break;
                        }
                        // Example: a BLUE item that stacks to 64 gives maxAllowed 32, so
                        // nextInt(32) returns 0 to 31 and the count is 1 to 32. A YELLOW item that
                        // stacks to 16 gets 1 or 2.
                        count = 1 + rand.nextInt(Math.max(1, maxAllowed));
                    } else {
                        count = 1;
                    }

                    // Stores the registry key as a string; both trailing fields are left empty.
                    caseConfig.addItem(tier, new CaseItemEntry(regName.toString(), count, "", ""));
                }
            }
        }
    }

    // Static item registry per case and tier

    private static final Map<RarityTier, List<CaseItemEntry>> MASTER_WEAPON_ITEMS = new EnumMap<>(RarityTier.class);
    /**
     * Fixed per-tier lists for each default case, built once in the static initializer as mutable
     * ArrayLists keyed by RarityTier.
     */
    private static final Map<RarityTier, List<CaseItemEntry>> MASTER_SURVIVAL_ITEMS = new EnumMap<>(RarityTier.class);
    private static final Map<RarityTier, List<CaseItemEntry>> MASTER_BRAVO_ITEMS = new EnumMap<>(RarityTier.class);

    static {
        // Weapon Case Master Registry
        List<CaseItemEntry> wBlue = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:iron_ingot", 8, "", ""),
                new CaseItemEntry("minecraft:cooked_beef", 16, "", ""),
                new CaseItemEntry("minecraft:arrow", 32, "", ""),
                new CaseItemEntry("minecraft:lapis_lazuli", 16, "", ""),
                new CaseItemEntry("minecraft:coal", 32, "", ""),
                new CaseItemEntry("minecraft:experience_bottle", 8, "", ""),
                new CaseItemEntry("minecraft:cooked_porkchop", 16, "", ""),
                new CaseItemEntry("minecraft:bread", 32, "", ""),
                new CaseItemEntry("minecraft:golden_apple", 2, "", ""),
                new CaseItemEntry("minecraft:raw_iron", 16, "", ""),
                new CaseItemEntry("minecraft:torch", 64, "", ""),
                new CaseItemEntry("minecraft:gunpowder", 16, "", "")
        ));
        // Each entry gives a namespaced item id followed by a count; most pass empty strings for
        // the last two arguments.
        MASTER_WEAPON_ITEMS.put(RarityTier.BLUE, wBlue);

        List<CaseItemEntry> wPurple = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:diamond", 3, "", ""),
                new CaseItemEntry("minecraft:emerald", 8, "", ""),
                new CaseItemEntry("minecraft:golden_carrot", 16, "", ""),
                new CaseItemEntry("minecraft:bow", 1, "", ""),
                new CaseItemEntry("minecraft:shield", 1, "", ""),
                new CaseItemEntry("minecraft:tnt", 8, "", ""),
                new CaseItemEntry("minecraft:ender_pearl", 8, "", ""),
                new CaseItemEntry("minecraft:iron_block", 3, "", ""),
                new CaseItemEntry("minecraft:crossbow", 1, "", ""),
                new CaseItemEntry("minecraft:amethyst_shard", 16, "", "")
        ));
        MASTER_WEAPON_ITEMS.put(RarityTier.PURPLE, wPurple);

        List<CaseItemEntry> wPink = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:diamond_sword", 1, "", ""),
                new CaseItemEntry("minecraft:diamond_chestplate", 1, "", ""),
                new CaseItemEntry("minecraft:diamond_pickaxe", 1, "", ""),
                new CaseItemEntry("minecraft:diamond_helmet", 1, "", ""),
                new CaseItemEntry("minecraft:totem_of_undying", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_scrap", 2, "", ""),
                new CaseItemEntry("minecraft:gold_block", 4, "", ""),
                new CaseItemEntry("minecraft:diamond_block", 2, "", "")
        ));
        MASTER_WEAPON_ITEMS.put(RarityTier.PINK, wPink);

        List<CaseItemEntry> wRed = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:netherite_ingot", 2, "", ""),
                new CaseItemEntry("minecraft:trident", 1, "", ""),
                new CaseItemEntry("minecraft:elytra", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_helmet", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_boots", 1, "", ""),
                new CaseItemEntry("minecraft:diamond_block", 4, "", ""),
                new CaseItemEntry("minecraft:beacon", 1, "", "")
        ));
        MASTER_WEAPON_ITEMS.put(RarityTier.RED, wRed);

        List<CaseItemEntry> wYellow = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:netherite_sword", 1, "{Enchantments:[{id:\"minecraft:sharpness\",lvl:5s},{id:\"minecraft:fire_aspect\",lvl:2s},{id:\"minecraft:unbreaking\",lvl:3s},{id:\"minecraft:looting\",lvl:3s}]}", "★ Karambit | Fade"),
                new CaseItemEntry("minecraft:netherite_sword", 1, "{Enchantments:[{id:\"minecraft:sharpness\",lvl:5s},{id:\"minecraft:knockback\",lvl:2s},{id:\"minecraft:unbreaking\",lvl:3s}]}", "★ Butterfly Knife | Crimson Web"),
                new CaseItemEntry("minecraft:nether_star", 1, "", ""),
                new CaseItemEntry("minecraft:enchanted_golden_apple", 5, "", "")
        ));
        // The YELLOW lists are the only ones that fill the last two arguments: a braced
        // enchantment list and a starred label.
        MASTER_WEAPON_ITEMS.put(RarityTier.YELLOW, wYellow);

        // Survival Case Master Registry
        List<CaseItemEntry> sBlue = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:iron_ingot", 16, "", ""),
                new CaseItemEntry("minecraft:cooked_porkchop", 24, "", ""),
                new CaseItemEntry("minecraft:golden_apple", 3, "", ""),
                new CaseItemEntry("minecraft:bread", 48, "", ""),
                new CaseItemEntry("minecraft:torch", 64, "", ""),
                new CaseItemEntry("minecraft:redstone", 48, "", ""),
                new CaseItemEntry("minecraft:copper_ingot", 32, "", ""),
                new CaseItemEntry("minecraft:oak_log", 48, "", ""),
                new CaseItemEntry("minecraft:baked_potato", 32, "", "")
        ));
        MASTER_SURVIVAL_ITEMS.put(RarityTier.BLUE, sBlue);

        List<CaseItemEntry> sPurple = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:gold_ingot", 24, "", ""),
                new CaseItemEntry("minecraft:diamond", 4, "", ""),
                new CaseItemEntry("minecraft:ender_pearl", 12, "", ""),
                new CaseItemEntry("minecraft:iron_block", 4, "", ""),
                new CaseItemEntry("minecraft:golden_carrot", 24, "", ""),
                new CaseItemEntry("minecraft:saddle", 1, "", ""),
                new CaseItemEntry("minecraft:glowstone", 24, "", ""),
                new CaseItemEntry("minecraft:slime_ball", 12, "", "")
        ));
        MASTER_SURVIVAL_ITEMS.put(RarityTier.PURPLE, sPurple);

        List<CaseItemEntry> sPink = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:enchanted_golden_apple", 1, "", ""),
                new CaseItemEntry("minecraft:totem_of_undying", 1, "", ""),
                new CaseItemEntry("minecraft:gold_block", 6, "", ""),
                new CaseItemEntry("minecraft:diamond_block", 3, "", ""),
                new CaseItemEntry("minecraft:emerald_block", 6, "", ""),
                new CaseItemEntry("minecraft:brewing_stand", 1, "", ""),
                new CaseItemEntry("minecraft:nautilus_shell", 2, "", "")
        ));
        MASTER_SURVIVAL_ITEMS.put(RarityTier.PINK, sPink);

        List<CaseItemEntry> sRed = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:netherite_ingot", 2, "", ""),
                new CaseItemEntry("minecraft:beacon", 1, "", ""),
                new CaseItemEntry("minecraft:elytra", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_pickaxe", 1, "", ""),
                new CaseItemEntry("minecraft:heart_of_the_sea", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_upgrade_smithing_template", 1, "", "")
        ));
        MASTER_SURVIVAL_ITEMS.put(RarityTier.RED, sRed);

        List<CaseItemEntry> sYellow = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:netherite_chestplate", 1, "{Enchantments:[{id:\"minecraft:protection\",lvl:4s},{id:\"minecraft:unbreaking\",lvl:3s},{id:\"minecraft:mending\",lvl:1s}]}", "★ Dragon Lore Armor"),
                new CaseItemEntry("minecraft:nether_star", 2, "", ""),
                new CaseItemEntry("minecraft:enchanted_golden_apple", 8, "", "")
        ));
        MASTER_SURVIVAL_ITEMS.put(RarityTier.YELLOW, sYellow);

        // Bravo Case Master Registry
        List<CaseItemEntry> bBlue = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:experience_bottle", 24, "", ""),
                new CaseItemEntry("minecraft:arrow", 64, "", ""),
                new CaseItemEntry("minecraft:cooked_beef", 32, "", ""),
                new CaseItemEntry("minecraft:iron_ingot", 16, "", ""),
                new CaseItemEntry("minecraft:gunpowder", 24, "", ""),
                new CaseItemEntry("minecraft:lapis_lazuli", 32, "", "")
        ));
        MASTER_BRAVO_ITEMS.put(RarityTier.BLUE, bBlue);

        List<CaseItemEntry> bPurple = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:diamond", 5, "", ""),
                new CaseItemEntry("minecraft:crossbow", 1, "", ""),
                new CaseItemEntry("minecraft:golden_carrot", 32, "", ""),
                new CaseItemEntry("minecraft:ender_pearl", 16, "", ""),
                new CaseItemEntry("minecraft:tnt", 16, "", ""),
                new CaseItemEntry("minecraft:fire_charge", 12, "", "")
        ));
        MASTER_BRAVO_ITEMS.put(RarityTier.PURPLE, bPurple);

        List<CaseItemEntry> bPink = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:enchanted_golden_apple", 2, "", ""),
                new CaseItemEntry("minecraft:totem_of_undying", 2, "", ""),
                new CaseItemEntry("minecraft:netherite_scrap", 3, "", ""),
                new CaseItemEntry("minecraft:diamond_axe", 1, "", ""),
                new CaseItemEntry("minecraft:ghast_tear", 3, "", "")
        ));
        MASTER_BRAVO_ITEMS.put(RarityTier.PINK, bPink);

        List<CaseItemEntry> bRed = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:netherite_ingot", 3, "", ""),
                new CaseItemEntry("minecraft:trident", 1, "", ""),
                new CaseItemEntry("minecraft:beacon", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_boots", 1, "", ""),
                new CaseItemEntry("minecraft:netherite_leggings", 1, "", "")
        ));
        MASTER_BRAVO_ITEMS.put(RarityTier.RED, bRed);

        List<CaseItemEntry> bYellow = new ArrayList<>(Arrays.asList(
                new CaseItemEntry("minecraft:netherite_axe", 1, "{Enchantments:[{id:\"minecraft:sharpness\",lvl:5s},{id:\"minecraft:efficiency\",lvl:5s},{id:\"minecraft:unbreaking\",lvl:3s}]}", "★ Howl Battleaxe"),
                new CaseItemEntry("minecraft:nether_star", 2, "", ""),
                new CaseItemEntry("minecraft:elytra", 1, "", "")
        ));
        MASTER_BRAVO_ITEMS.put(RarityTier.YELLOW, bYellow);
    }

    /**
     * Draws one reward from the resolved case. The key's per-tier weights pick the tier, and the
     * empty-pool fallbacks below mean a stack is always returned.
     */
    public static RollResult rollReward(String caseId, KeyRarity key, RandomSource random) {
        CaseConfig config = getCase(caseId);
        
        // Calculate total of key weights for all tiers
        double totalWeight = 0;
        // The weights do not need to add up to any fixed total, because the roll below is scaled
        // by their sum.
        for (RarityTier tier : RarityTier.values()) {
            totalWeight += config.getKeyWeight(key, tier);
        }
        
        // m_188500_'s result is multiplied by the weight total, so the roll lands on the same
        // scale as the running sums.
        double roll = random.m_188500_() * totalWeight;
        double current = 0;
        RarityTier selectedTier = RarityTier.BLUE;
        
        // Picks the first tier whose running sum reaches the roll, in enum order. Example: weights
        // 70, 20 and 10 give sums 70, 90 and 100, so a roll of 75 selects the second tier. If
        // every weight is 0, the first enum tier is chosen.
        for (RarityTier tier : RarityTier.values()) {
            current += config.getKeyWeight(key, tier);
            if (roll <= current) {
                selectedTier = tier;
                break;
            }
        }
        
        List<CaseItemEntry> pool = config.getPool(selectedTier);
        // An empty selected pool falls back to the first tier, in enum order, that has entries,
        // whatever its weight; the reported tier changes to match.
        if (pool.isEmpty()) {
            for (RarityTier fallbackTier : RarityTier.values()) {
                if (!config.getPool(fallbackTier).isEmpty()) {
                    pool = config.getPool(fallbackTier);
                    selectedTier = fallbackTier;
                    break;
                }
            }
        }
        
        ItemStack wonStack;
        if (!pool.isEmpty()) {
            // Every entry in the pool has the same chance; the index comes from m_188503_ applied
            // to the pool size.
            CaseItemEntry chosen = pool.get(random.m_188503_(pool.size()));
            wonStack = chosen.createItemStack();
        } else {
            // The tier is set to BLUE so the result still reports a tier together with this fixed
            // stack of 8.
            wonStack = new ItemStack(Items.f_42416_, 8); // fallback when every pool is empty
            selectedTier = RarityTier.BLUE;
        }
        
        return new RollResult(selectedTier, wonStack);
    }

    /**
     * Pairs the tier that was finally used, after any fallback, with the stack that was won. Both
     * fields are final and are set only by the constructor.
     */
    public static class RollResult {
        private final RarityTier tier;
        private final ItemStack stack;

        public RollResult(RarityTier tier, ItemStack stack) {
            this.tier = tier;
            this.stack = stack;
        }

        public RarityTier getTier() {
            return tier;
        }

        public ItemStack getStack() {
            return stack;
        }
    }
}
