// Stand-in for the Bukkit API.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;
    private final ItemStack[] items;
    final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        // Any size is accepted; Bukkit.createInventory needs a multiple of 9 up to 54.
        this.items = new ItemStack[size];
        this.title = title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public void clear() {
        java.util.Arrays.fill(items, null);
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append("\n  ").append(i).append(": ").append(items[i]);
            }
        }
        return text.toString();
    }
}
