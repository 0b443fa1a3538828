// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory extends Inventory {

    private int heldItemSlot;

    public PlayerInventory(InventoryHolder holder) {
        super(holder, 36, "Inventory");
    }

    public void setHeldItemSlot(int slot) {
        // Unchecked; Bukkit rejects slots beyond 0-8.
        heldItemSlot = slot;
    }

    public ItemStack getItemInMainHand() {
        ItemStack item = getItem(heldItemSlot);
        return item == null ? new ItemStack(Material.AIR) : item;
    }
}
