// Stand-in for the Bukkit API: a player; what he sees is printed.
package org.bukkit.entity;

import java.io.PrintStream;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public class Player implements CommandSender, InventoryHolder {

    private final String name;
    private final Set<String> permissions;
    private final PrintStream out;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private InventoryView view = new InventoryView(this, new Inventory(this, 0, "Crafting"));
    private Location location = new Location(Bukkit.getWorld("world"), 0, 64, 0);

    public Player(String name, Set<String> permissions, PrintStream out) {
        this.name = name;
        this.permissions = permissions;
        this.out = out;
    }

    public boolean hasPermission(String permission) {
        // Only exact set entries count; Bukkit also weighs operator status and permission
        // defaults.
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        out.println("[" + name + "] " + message);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    public boolean teleport(Location location) {
        this.location = location;
        // Fires no teleport event, unlike Bukkit's, and prints the new location.
        out.println("[" + name + "] is at " + location);
        return true;
    }

    public InventoryView getOpenInventory() {
        return view;
    }

    public InventoryView openInventory(Inventory inventory) {
        view = new InventoryView(this, inventory);
        out.println("[" + name + "] opens '" + view.getTitle() + "', " + inventory.getSize() + " slots:" + inventory);
        return view;
    }
}
