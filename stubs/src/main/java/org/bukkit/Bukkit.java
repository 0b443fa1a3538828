// Stand-in for the Bukkit API.
package org.bukkit;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

    private static final PluginManager pluginManager = new PluginManager();

    public static World getWorld(String name) {
        // Always new; Bukkit returns null for an unknown world.
        return new World(name);
    }

    public static Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new Inventory(owner, size, title);
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }
}
