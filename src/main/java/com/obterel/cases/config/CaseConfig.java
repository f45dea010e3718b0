/*
 * Holds one case's definition: its id and display name, tier weights for opening without a key,
 * separate tier weights for each key rarity, and a list of item entries per rarity tier. The
 * constructor seeds every tier and every key with the enum defaults, so getters find an entry even
 * when nothing was configured. Setters floor weights at 0.001. copy makes an independent
 * duplicate, and toJson and fromJson round-trip the data under base_chances, key_chances and
 * pools, keyed by enum constant names.
 */
package com.obterel.cases.config;

import com.obterel.cases.item.KeyRarity;
import com.obterel.cases.rarity.RarityTier;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Represents a full Case Configuration containing:
 * 1. Drop weights (chances per tier) with or without keys.
 * 2. Weapon/item pools for each rarity tier.
 */
public class CaseConfig {

    private String id = "weapon_case";
    private String name = "LootStrike Weapon Case";

    // Base weights when opened without a key
    private final Map<RarityTier, Double> baseWeights = new EnumMap<>(RarityTier.class);

    // Custom weights per key rarity
    private final Map<KeyRarity, Map<RarityTier, Double>> keyWeights = new EnumMap<>(KeyRarity.class);

    // Weapon pools for each tier
    private final Map<RarityTier, List<CaseItemEntry>> pools = new EnumMap<>(RarityTier.class);

    public CaseConfig() {
        this("weapon_case", "LootStrike Weapon Case");
    }

    public CaseConfig(String id, String name) {
        this.id = id;
        this.name = name;
        for (RarityTier tier : RarityTier.values()) {
            // Seeding every tier here means getPool and getBaseWeight find an entry for each tier
            // from the start.
            baseWeights.put(tier, tier.getDefaultWeight());
            pools.put(tier, new ArrayList<>());
        }
        for (KeyRarity key : KeyRarity.values()) {
            Map<RarityTier, Double> map = new EnumMap<>(RarityTier.class);
            // The defaults are copied into a new map per key, so a later setKeyWeight changes only
            // this config's map, never the map returned by getDefaultWeights.
            map.putAll(key.getDefaultWeights());
            keyWeights.put(key, map);
        }
    }

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }

    public String getName() { return name; }
    public void setName(String name) { this.name = name; }

    // Base weight operations
    public double getBaseWeight(RarityTier tier) {
        return baseWeights.getOrDefault(tier, tier.getDefaultWeight());
    }

    public void setBaseWeight(RarityTier tier, double weight) {
        // Weights are floored at 0.001 so a tier cannot drop to zero or below through this setter;
        // setting 0 or -5 stores 0.001.
        baseWeights.put(tier, Math.max(0.001, weight));
    }

    // Key-specific weight operations
    public double getKeyWeight(KeyRarity key, RarityTier tier) {
        Map<RarityTier, Double> map = keyWeights.get(key);
        if (map != null && map.containsKey(tier)) {
            return map.get(tier);
        }
        // When the key has no map, or its map lacks the tier, the key inherits the base weight for
        // that tier.
        return getBaseWeight(tier);
    }

    public void setKeyWeight(KeyRarity key, RarityTier tier, double weight) {
        keyWeights.computeIfAbsent(key, k -> new EnumMap<>(RarityTier.class))
                  .put(tier, Math.max(0.001, weight));
    }

    // Pool operations
    public List<CaseItemEntry> getPool(RarityTier tier) {
        // Returns the live list rather than a copy, which is what lets addItem, removeItem and
        // clearTier change the pool in place; it never returns null.
        return pools.computeIfAbsent(tier, k -> new ArrayList<>());
    }

    public void addItem(RarityTier tier, CaseItemEntry item) {
        getPool(tier).add(item);
    }

    public boolean removeItem(RarityTier tier, int index) {
        List<CaseItemEntry> list = getPool(tier);
        // An out-of-range index returns false instead of throwing; for a pool of 3 entries, index
        // 3 or -1 changes nothing.
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            return true;
        }
        return false;
    }

    public void clearTier(RarityTier tier) {
        getPool(tier).clear();
    }

    public boolean isPoolEmpty() {
        for (RarityTier tier : RarityTier.values()) {
            // The config counts as empty only when every tier's pool is empty; one entry in any
            // tier makes this false.
            if (!getPool(tier).isEmpty()) return false;
        }
        return true;
    }

    public CaseConfig copy() {
        CaseConfig copy = new CaseConfig(id, name);
        copy.baseWeights.putAll(baseWeights);
        // Each key's map is copied into a new EnumMap, so changing a weight on the copy leaves
        // this config's weights untouched.
        for (Map.Entry<KeyRarity, Map<RarityTier, Double>> entry : keyWeights.entrySet()) {
            copy.keyWeights.put(entry.getKey(), new EnumMap<>(entry.getValue()));
        }
        for (RarityTier tier : RarityTier.values()) {
            List<CaseItemEntry> copyList = new ArrayList<>();
            for (CaseItemEntry item : getPool(tier)) {
                // Each entry is rebuilt from its fields, so the copy's pools hold new entry
                // objects rather than shared ones.
                copyList.add(new CaseItemEntry(item.getItemId(), item.getCount(), item.getNbt(), item.getCustomName()));
            }
            copy.pools.put(tier, copyList);
        }
        return copy;
    }

    public JsonObject toJson() {
        JsonObject root = new JsonObject();
        root.addProperty("id", id);
        root.addProperty("name", name);

        // Base Weights
        JsonObject baseWObj = new JsonObject();
        for (RarityTier tier : RarityTier.values()) {
            // Values are written through the getters, so every tier and every key appears in the
            // output, including weights that come from fallbacks.
            baseWObj.addProperty(tier.name(), getBaseWeight(tier));
        }
        root.add("base_chances", baseWObj);

        // Key Weights
        JsonObject keysObj = new JsonObject();
        for (KeyRarity key : KeyRarity.values()) {
            JsonObject kwObj = new JsonObject();
            for (RarityTier tier : RarityTier.values()) {
                kwObj.addProperty(tier.name(), getKeyWeight(key, tier));
            }
            keysObj.add(key.name(), kwObj);
        }
        root.add("key_chances", keysObj);

        // Pools
        JsonObject poolsObj = new JsonObject();
        for (RarityTier tier : RarityTier.values()) {
            JsonArray arr = new JsonArray();
            for (CaseItemEntry item : getPool(tier)) {
                arr.add(item.toJson());
            }
            poolsObj.add(tier.name(), arr);
        }
        root.add("pools", poolsObj);

        return root;
    }

    public static CaseConfig fromJson(JsonObject root) {
        // Missing id or name fall back to the same defaults as the no-argument constructor.
        String id = root.has("id") ? root.get("id").getAsString() : "weapon_case";
        String name = root.has("name") ? root.get("name").getAsString() : "LootStrike Weapon Case";
        CaseConfig config = new CaseConfig(id, name);

        // Base weights
        if (root.has("base_chances")) {
            JsonObject baseWObj = root.getAsJsonObject("base_chances");
            for (RarityTier tier : RarityTier.values()) {
                if (baseWObj.has(tier.name())) {
                    config.baseWeights.put(tier, baseWObj.get(tier.name()).getAsDouble());
                }
            }
        }

        // Key weights
        if (root.has("key_chances")) {
            JsonObject keysObj = root.getAsJsonObject("key_chances");
            // A key missing from key_chances keeps its constructor defaults, but a key that is
            // present replaces its whole map.
            for (KeyRarity key : KeyRarity.values()) {
                if (keysObj.has(key.name())) {
                    JsonObject kwObj = keysObj.getAsJsonObject(key.name());
                    Map<RarityTier, Double> map = new EnumMap<>(RarityTier.class);
                    for (RarityTier tier : RarityTier.values()) {
                        if (kwObj.has(tier.name())) {
                            map.put(tier, kwObj.get(tier.name()).getAsDouble());
                        } else {
                            // Base weights are read before key weights, so a tier missing inside a
                            // present key takes the base weight just loaded. For example, "GOLD":
                            // {} makes every GOLD weight equal to the base weight.
                            map.put(tier, config.getBaseWeight(tier));
                        }
                    }
                    config.keyWeights.put(key, map);
                }
            }
        }

        // Pools
        if (root.has("pools")) {
            JsonObject poolsObj = root.getAsJsonObject("pools");
            for (RarityTier tier : RarityTier.values()) {
                if (poolsObj.has(tier.name())) {
                    JsonArray arr = poolsObj.getAsJsonArray(tier.name());
                    List<CaseItemEntry> list = config.getPool(tier);
                    // A present tier array replaces the pool, and array elements that are not JSON
                    // objects are skipped.
                    list.clear();
                    for (JsonElement el : arr) {
                        if (el.isJsonObject()) {
                            list.add(CaseItemEntry.fromJson(el.getAsJsonObject()));
                        }
                    }
                }
            }
        }

        return config;
    }
}
