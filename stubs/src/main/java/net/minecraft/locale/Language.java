// Stand-in for Minecraft's Language: the en_us.json entries of the loaded namespaces; a key with no entry reads as itself.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static final Map<String, String> ENTRIES = new HashMap<>();

    public static void load(Collection<String> namespaces) {
        try {
            for (String namespace : namespaces) {
                // Only en_us.json is read, whichever language is selected, while the game's client
                // layers the chosen language over en_us.
                for (URL url : Collections.list(Thread.currentThread().getContextClassLoader()
                        .getResources("assets/" + namespace + "/lang/en_us.json"))) {
                    try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                                .forEach(e -> ENTRIES.put(e.getKey(), e.getValue().getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getOrDefault(String key) { return ENTRIES.getOrDefault(key, key); }
}
