// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
    AIR, COMPASS, GRAY_STAINED_GLASS_PANE, DIAMOND, GRASS_BLOCK, ENDER_PEARL
}
