/*
 * When a player with navigator.use joins, their inventory is emptied and they are given a compass
 * named from the messages file, which the interact listener recognises as the navigator item.
 */
package de.quareria.Listener;

import de.quareria.main.Main;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class onJoinEvent implements Listener {

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e){

        Player p = e.getPlayer();
        FileConfiguration messages = Main.getPlugin().getMessagesFile();
        FileConfiguration config = Main.getPlugin().getConfigFile();

        if (p.hasPermission("navigator.use")){
            // Clearing runs before the compass is added, so everything the player carried is
            // removed on every join.
            p.getInventory().clear();
            ItemStack nav = new ItemStack(Material.COMPASS);
            ItemMeta m = nav.getItemMeta();
            m.setDisplayName(ChatColor.translateAlternateColorCodes('&', messages.getString("Navigator.Settings.Item.Name")));
            nav.setItemMeta(m);
            // The configured slot is 1-based: a value of 5 puts the compass at index 4.
            p.getInventory().setItem(config.getInt("NavigatorInventoryItemSlot") - 1, nav);
        }
    }
}
