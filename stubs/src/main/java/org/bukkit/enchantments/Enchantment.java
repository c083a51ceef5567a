// Stands in for the Bukkit API: an enchantment known by its key.
package org.bukkit.enchantments;

import org.bukkit.NamespacedKey;

public record Enchantment(NamespacedKey getKey) {

    public static final Enchantment SHARPNESS = new Enchantment(NamespacedKey.minecraft("sharpness"));
    public static final Enchantment UNBREAKING = new Enchantment(NamespacedKey.minecraft("unbreaking"));
}
