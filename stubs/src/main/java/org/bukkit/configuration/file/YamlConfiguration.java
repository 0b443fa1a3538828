// Stand-in for the Bukkit API: YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            Object loaded = convert(new Yaml().load(Files.readString(file.toPath())));
            if (loaded != null) {
                config.values.putAll((Map<String, Object>) loaded);
            }
        } catch (IOException e) {
            // A missing file throws here; Bukkit's loadConfiguration returns an empty
            // configuration instead.
            throw new UncheckedIOException(e);
        }
        return config;
    }

    @Override
    public void save(File file) throws IOException {
        Files.writeString(file.toPath(), new Yaml().dump(convert(values)));
    }

    private static Object convert(Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (value instanceof ItemStack) {
            map.put("==", "ItemStack");
            map.put("type", ((ItemStack) value).getType().name());
            // Keeps only type and display name, far less than Bukkit's ItemStack serialization.
            map.put("name", ((ItemStack) value).getItemMeta().getDisplayName());
        } else if (value instanceof Map && ((Map<?, ?>) value).containsKey("==")) {
            ItemStack item = new ItemStack(Material.valueOf((String) ((Map<?, ?>) value).get("type")));
            ItemMeta meta = item.getItemMeta();
            meta.setDisplayName((String) ((Map<?, ?>) value).get("name"));
            item.setItemMeta(meta);
            return item;
        } else if (value instanceof Map) {
            ((Map<?, ?>) value).forEach((key, child) -> map.put(key.toString(), convert(child)));
        } else {
            return value;
        }
        return map;
    }
}
