// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

    private final Material type;
    private String displayName = "";

    public ItemStack(Material type) {
        this.type = type;
    }

    public ItemStack(ItemStack stack) {
        this.type = stack.type;
        this.displayName = stack.displayName;
    }

    public Material getType() {
        return type;
    }

    public ItemMeta getItemMeta() {
        if (type == Material.AIR) {
            return null;
        }
        ItemMeta meta = new ItemMeta();
        meta.setDisplayName(displayName);
        return meta;
    }

    public boolean setItemMeta(ItemMeta meta) {
        displayName = meta.getDisplayName();
        return true;
    }

    @Override
    public String toString() {
        // Type and name only; Bukkit prints ItemStack{TYPE x amount}.
        return (type + " " + displayName).trim();
    }
}
