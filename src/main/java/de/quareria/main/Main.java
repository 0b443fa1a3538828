/*
 * Enables the plugin: it keeps itself in a static field, loads config.yml and messages.yml from
 * its data folder, registers three event listeners and gives the nav command to NavCommand. Other
 * classes reach the loaded files through getPlugin and the two getters, and saveConfigFile writes
 * the in-memory config back to config.yml.
 */
package de.quareria.main;

import de.quareria.Listener.onInventoryClickEvent;
import de.quareria.Listener.onJoinEvent;
import de.quareria.Listener.onPlayerInteractEvent;
import de.quareria.commands.NavCommand;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

    private static Main plugin;

    private FileConfiguration config;
    private FileConfiguration messages;

    @Override
    public void onEnable() {
        // getPlugin returns null until this line has run.
        plugin = this;
        config = loadFile("config.yml");
        messages = loadFile("messages.yml");

        PluginManager pm = Bukkit.getPluginManager();
        pm.registerEvents(new onJoinEvent(), this);
        pm.registerEvents(new onPlayerInteractEvent(), this);
        pm.registerEvents(new onInventoryClickEvent(), this);
        // Needs nav declared in plugin.yml, as getCommand gives null for undeclared commands.
        getCommand("nav").setExecutor(new NavCommand());
    }

    // Written only where missing, so edits and warps are kept.
    private FileConfiguration loadFile(String name) {
        File file = new File(getDataFolder(), name);
        if (!file.exists()) {
            saveResource(name, false);
        }
        return YamlConfiguration.loadConfiguration(file);
    }

    public static Main getPlugin() {
        return plugin;
    }

    public FileConfiguration getConfigFile() {
        return config;
    }

    public FileConfiguration getMessagesFile() {
        return messages;
    }

    public void saveConfigFile() {
        try {
            config.save(new File(getDataFolder(), "config.yml"));
        } catch (IOException e) {
            // Rethrown unchecked, so a failed write reaches the caller as an exception instead of
            // being lost.
            throw new UncheckedIOException(e);
        }
    }
}
