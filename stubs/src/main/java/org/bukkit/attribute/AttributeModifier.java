// Stands in for the Bukkit API: a change to an attribute, for one slot or any (null).
package org.bukkit.attribute;

import org.bukkit.inventory.EquipmentSlot;

public record AttributeModifier(String getName, double getAmount, Operation getOperation, EquipmentSlot getSlot) {

    public enum Operation {
        ADD_NUMBER
    }
}
