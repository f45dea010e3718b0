// Stand-in for Minecraft's RecipeManager, which cannot be fetched here: a recipe is data/<ns>/recipes/<path>.json on the class path.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import net.minecraft.resources.ResourceLocation;

public class RecipeManager {
    /**
     * Reads the file on each call and keeps only the id; Minecraft looks up recipes parsed at
     * reload.
     */
    public Optional<Recipe<?>> m_44043_(ResourceLocation id) {
        String path = "data/" + id.m_135827_() + "/recipes/" + id.m_135815_() + ".json";
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) return Optional.empty();
            JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            if (!json.has("type") || !json.has("result")) throw new IllegalStateException("Recipe " + id + " has no type or result");
            return Optional.of(() -> id);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
