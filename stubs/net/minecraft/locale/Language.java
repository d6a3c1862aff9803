// Stand-in of Minecraft's Language: the game's "gui.done", and the en_us.json lang files on the class
// path, read with Gson.
package net.minecraft.locale;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static final Map<String, String> STORAGE = new HashMap<>(Map.of("gui.done", "Done"));

    public static void load(String namespace) {
        var in = Language.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
        if (in == null) return;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            STORAGE.putAll(new Gson().<Map<String, String>>fromJson(reader, new TypeToken<Map<String, String>>() {}.getType()));
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    /**
     * Static here; the game looks keys up through its loaded language instance, also giving back
     * the key when none matches.
     */
    public static String getOrDefault(String key) {
        return STORAGE.getOrDefault(key, key);
    }
}
