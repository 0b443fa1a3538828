/*
 * Handles the nav command for players. With no arguments it builds and opens the navigator menu
 * the same way the interact listener does. "help" shows the help page, "setwarp <name> <slot>"
 * stores the held item and the current position as a new warp, and "removewarp <name>" deletes
 * one. Each change to Items is saved at once. Every reply starts with the prefix, console senders
 * get NotAPlayer, and the method returns true on every path, so Bukkit never prints the command's
 * usage line.
 */
package de.quareria.commands;

import de.quareria.main.Main;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class NavCommand implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender s, Command cmd, String label, String[] args) {

        FileConfiguration messages = Main.getPlugin().getMessagesFile();
        FileConfiguration config = Main.getPlugin().getConfigFile();

        if (s instanceof Player) {
            Player p = (Player) s;
            // Cases are chosen by argument count: 0 opens the menu, 1 is help, 3 is setwarp and 2
            // is removewarp.
            if (args.length == 0) {
                if (p.hasPermission("navigator.use")) {
                    // Rows times nine gives the menu size, and the null holder marks it for the
                    // click listener.
                    Inventory inv = Bukkit.createInventory(null, config.getInt("NavigatorInventorySize") * 9, ChatColor.translateAlternateColorCodes('&', messages.getString("Navigator.Settings.Inventory.Name")));
                    if (config.contains("Items")){
                        for (String items : config.getConfigurationSection("Items").getKeys(false)) {

                            // A warp without a Name is not translated; the null is passed on to
                            // setDisplayName.
                            String itemname = config.getString("Items." + items + ".Name");
                            if (itemname != null) {
                                itemname = ChatColor.translateAlternateColorCodes('&', itemname);
                            }
                            int slot = config.getInt("Items." + items + ".Slot");

                            // The icon is a copy of the stored stack, renamed only in the menu.
                            ItemStack item = new ItemStack(config.getItemStack("Items." + items + ".Item"));
                            ItemMeta itemmeta = item.getItemMeta();
                            itemmeta.setDisplayName(itemname);
                            item.setItemMeta(itemmeta);

                            // A slot outside 1 to the size is skipped, and a later warp with the
                            // same slot replaces an earlier one.
                            if (slot > 0 && slot <= inv.getSize()) {
                                inv.setItem(slot - 1, item);
                            }

                        }
                        // Only slots that are still empty after all warps are placed get the
                        // placeholder material.
                        for (int i = 0; i < inv.getSize(); i++) {
                            if (inv.getItem(i) == null || inv.getItem(i).getType() == Material.AIR) {
                                inv.setItem(i, new ItemStack(Material.valueOf(config.getString("NavigatorPlaceholderItem"))));
                            }
                        }
                        p.openInventory(inv);
                    } else {
                        // With no Items section at all, the menu is not opened.
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("NoWarpsCreated")));
                    }
                } else {
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("NoPerm")));
                }
            } else if (args.length == 1) {
                if (args[0].equalsIgnoreCase("help")) {

                    // Without navigator.help the player gets no reply at all.
                    if (p.hasPermission("navigator.help")) {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("HelpPage")));
                    }

                } else {
                    // Any single argument other than help is a usage error.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WrongUsage")));
                }
            } else if (args.length == 3){
                if (args[0].equalsIgnoreCase("setwarp")){
                    if (p.hasPermission("navigator.setwarp")){

                        String warpname = args[1];

                        // An empty hand is refused because the held item becomes the warp's menu
                        // icon.
                        if (p.getInventory().getItemInMainHand().getType() == Material.AIR) {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WrongUsage")));
                        } else if (!config.contains("Items." + warpname)){

                            // The slot is 1-based, matching the inventory builders: 1 is the
                            // top-left slot. Set first, so a bad number writes nothing.
                            config.set("Items." + warpname + ".Slot", Integer.parseInt(args[2]));
                            config.set("Items." + warpname + ".Name", warpname);
                            // The held stack is stored as it is, and the menu later replaces its
                            // display name with Name.
                            config.set("Items." + warpname + ".Item", p.getInventory().getItemInMainHand());
                            // The world is stored by name, which the click listener passes to
                            // Bukkit.getWorld.
                            config.set("Items." + warpname + ".Destination.World", p.getWorld().getName());
                            config.set("Items." + warpname + ".Destination.X", p.getLocation().getX());
                            config.set("Items." + warpname + ".Destination.Y", p.getLocation().getY());
                            config.set("Items." + warpname + ".Destination.Z", p.getLocation().getZ());
                            // Pitch and yaw are floats from the location, read back later as
                            // doubles.
                            config.set("Items." + warpname + ".Destination.Pitch", p.getLocation().getPitch());
                            config.set("Items." + warpname + ".Destination.Yaw", p.getLocation().getYaw());

                            // The file is written before the success message is sent.
                            Main.getPlugin().saveConfigFile();
                            // %warpname% is replaced before colour codes are translated, so '&'
                            // codes in a warp name are rendered too.
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("SuccessSetWarp").replace("%warpname%", warpname)));

                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WarpAlreadyExist").replace("%warpname%", warpname)));
                        }

                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("NoPerm")));
                    }
                } else {
                    // Three arguments are only valid for setwarp.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WrongUsage")));
                }
            } else if (args.length == 2){

                if (args[0].equalsIgnoreCase("removewarp")){
                    if (p.hasPermission("navigator.removewarp")){

                        String warpname = args[1];

                        if (config.contains("Items." + warpname)){
                            // Setting the path to null removes the whole entry, including its
                            // Destination section.
                            config.set("Items." + warpname, null);
                            Main.getPlugin().saveConfigFile();

                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("RemoveWarp").replace("%warpname%", warpname)));
                        } else {
                            p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WarpNotFound").replace("%warpname%", warpname)));
                        }
                    } else {
                        p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("NoPerm")));
                    }
                } else {
                    // Two arguments are only valid for removewarp.
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WrongUsage")));
                }

            } else {
                p.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("WrongUsage")));
            }
        } else {
            s.sendMessage(ChatColor.translateAlternateColorCodes('&', messages.getString("prefix")) + ChatColor.translateAlternateColorCodes('&', messages.getString("NotAPlayer")));
        }
        return true;
    }
}
