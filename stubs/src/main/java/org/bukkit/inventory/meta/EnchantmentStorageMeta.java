// Stands in for the Bukkit API: the meta of an enchanted book.
package org.bukkit.inventory.meta;

import java.util.Map;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentStorageMeta extends ItemMeta {

    public boolean hasStoredEnchants() {
        return !storedEnchants.isEmpty();
    }

    public Map<Enchantment, Integer> getStoredEnchants() {
        return Map.copyOf(storedEnchants);
    }

    public boolean addStoredEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Integer.valueOf(level).equals(storedEnchants.put(enchantment, level));
    }
}
