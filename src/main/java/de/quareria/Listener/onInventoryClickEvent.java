/*
 * Handles clicks in the navigator menu: it recognises the menu by its translated title, cancels
 * every click inside it so nothing can be moved, and teleports the player to the warp whose config
 * key matches the clicked item's display name. The menu is built by the interact listener and the
 * nav command, which name each icon from the warp's Name entry, and setwarp stores Name equal to
 * the key, so turning the name back into '&' codes recovers the key.
 */
package de.quareria.Listener;

import de.quareria.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class onInventoryClickEvent implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent e) {

        FileConfiguration messages = Main.getPlugin().getMessagesFile();
        FileConfiguration config = Main.getPlugin().getConfigFile();

        // The cast assumes the clicker is a player.
        Player p = (Player) e.getWhoClicked();

        // The title is the only test for the menu, and it ignores case; the holder check below
        // then limits which clicks can teleport.
        if (e.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', messages.getString("Navigator.Settings.Inventory.Name")))) {
            // Cancelling comes before every early return, so even ignored clicks, such as those on
            // placeholders or in the player's own inventory, move no items.
            e.setCancelled(true);

            // A click outside the window reports no clicked inventory.
            if (e.getClickedInventory() == null) {
                return;
            }

            // The navigator is created without a holder; only its own slots lead to a warp
            if (e.getClickedInventory() != e.getView().getTopInventory() || e.getView().getTopInventory().getHolder() != null) {
                return;
            }

            if (e.getCurrentItem() == null) {
                return;
            }

            // Filler slots use this configured material and lead nowhere; the name must be a valid
            // Material constant or valueOf throws.
            if (e.getCurrentItem().getType().equals(Material.valueOf(config.getString("NavigatorPlaceholderItem")))) {
                return;
            }

            // Display names hold section-sign colour codes, config keys use '&' codes
            String warpname = e.getCurrentItem().getItemMeta().getDisplayName().replace('§', '&');

            // An icon whose name matches no key does nothing.
            if (config.contains("Items." + warpname)) {
                // The world is looked up by the name setwarp saved.
                World w = Bukkit.getWorld(config.getString("Items." + warpname + ".Destination.World"));
                double x = config.getDouble("Items." + warpname + ".Destination.X");
                double y = config.getDouble("Items." + warpname + ".Destination.Y");
                double z = config.getDouble("Items." + warpname + ".Destination.Z");
                double yaw = config.getDouble("Items." + warpname + ".Destination.Yaw");
                double pitch = config.getDouble("Items." + warpname + ".Destination.Pitch");
                Location loc = new Location(w, x, y ,z);
                // Yaw and pitch are read back as doubles and narrowed to the floats Location
                // takes.
                loc.setYaw((float) yaw);
                loc.setPitch((float) pitch);

                p.teleport(loc);
            }
        }
    }
}
