// Stands in for the Bukkit API: a player's inventory, its main hand only.
package org.bukkit.inventory;

import org.bukkit.Material;

public class PlayerInventory {

    private ItemStack mainHand;

    public PlayerInventory(ItemStack mainHand) {
        setItemInMainHand(mainHand);
    }

    public ItemStack getItemInMainHand() {
        return mainHand;
    }

    /** An empty hand holds air. */
    public void setItemInMainHand(ItemStack item) {
        mainHand = item == null ? new ItemStack(Material.AIR) : item;
    }
}
