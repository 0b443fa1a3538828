// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {

    private final InventoryView view;
    private final int rawSlot;
    private boolean cancelled;

    public InventoryClickEvent(InventoryView view, int rawSlot) {
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return view.getPlayer();
    }

    public InventoryView getView() {
        return view;
    }

    public Inventory getClickedInventory() {
        return rawSlot < 0 ? null : rawSlot < view.getTopInventory().getSize() ? view.getTopInventory() : view.getPlayer().getInventory();
    }

    public ItemStack getCurrentItem() {
        int topSize = view.getTopInventory().getSize();
        // A negative raw slot gives null, whereas Bukkit returns the cursor item for clicks
        // outside.
        return rawSlot < 0 ? null : getClickedInventory().getItem(rawSlot < topSize ? rawSlot : rawSlot - topSize);
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }
}
