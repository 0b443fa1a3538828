/*
 * Opens the navigator menu when a player right-clicks air or a block while holding a compass whose
 * display name matches the configured item name. The menu has NavigatorInventorySize rows of nine.
 * Each warp under Items is placed at its slot with its Name as display name, and each slot still
 * empty is then filled with the placeholder material, which the click listener ignores. With no
 * Items section the player gets the NoWarpsCreated message instead.
 */
package de.quareria.Listener;

import de.quareria.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class onPlayerInteractEvent implements Listener {

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e){

        FileConfiguration messages = Main.getPlugin().getMessagesFile();
        FileConfiguration config = Main.getPlugin().getConfigFile();

        Player p = e.getPlayer();

        // The two branches differ only in the action, and the name comparison ignores case.
        if (e.getAction() == Action.RIGHT_CLICK_AIR && p.getInventory().getItemInMainHand().getType().equals(Material.COMPASS) && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', messages.getString("Navigator.Settings.Item.Name")))
                || e.getAction() == Action.RIGHT_CLICK_BLOCK && p.getInventory().getItemInMainHand().getType().equals(Material.COMPASS) && p.getInventory().getItemInMainHand().getItemMeta().getDisplayName().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', messages.getString("Navigator.Settings.Item.Name")))){
            // A size of 3 gives 27 slots. The null holder is what the click listener checks before
            // teleporting.
            Inventory inv = Bukkit.createInventory(null, config.getInt("NavigatorInventorySize") * 9, ChatColor.translateAlternateColorCodes('&', messages.getString("Navigator.Settings.Inventory.Name")));
            if (config.contains("Items")){
                for (String items : config.getConfigurationSection("Items").getKeys(false)){

                    // Name is translated without a null check here, unlike in the nav command.
                    String itemname = ChatColor.translateAlternateColorCodes('&', config.getString("Items." + items + ".Name"));
                    // A missing Slot reads as 0, which the range check below leaves out.
                    int slot = config.getInt("Items." + items + ".Slot");

                    // The stored stack is copied, so setting the display name does not touch the
                    // value held in the config.
                    ItemStack item = new ItemStack(config.getItemStack("Items." + items + ".Item"));
                    ItemMeta itemmeta = item.getItemMeta();
                    itemmeta.setDisplayName(itemname);
                    item.setItemMeta(itemmeta);

                    // Slots are 1-based. A later warp with the same slot replaces an earlier one, and
                    // one outside the inventory is left out.
                    if (slot > 0 && slot <= inv.getSize()) {
                        inv.setItem(slot - 1, item);
                    }

                }
                // The fill runs after all warps are placed, so only the slots left over get a
                // placeholder.
                for (int i = 0; i < inv.getSize(); i++) {
                    if (inv.getItem(i) == null || inv.getItem(i).getType() == Material.AIR) {
                        inv.setItem(i, new ItemStack(Material.valueOf(config.getString("NavigatorPlaceholderItem"))));
                    }
                }
                p.openInventory(inv);
            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("NoWarpsCreated")));
            }
        }
    }
}
