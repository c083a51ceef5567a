// Stands in for the Bukkit API: the base kinds of potion.
package org.bukkit.potion;

public enum PotionType {
    SPEED
}
