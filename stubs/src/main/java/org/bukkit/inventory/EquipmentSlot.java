// Stands in for the Bukkit API: where an item is worn or held.
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND
}
