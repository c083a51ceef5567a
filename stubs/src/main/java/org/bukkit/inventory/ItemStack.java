// Stands in for the Bukkit API: a stack of one material with its meta.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BundleMeta;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;

public class ItemStack implements Cloneable {

    private final Material type;
    private int amount;
    private ItemMeta meta;

    public ItemStack(Material type) {
        this(type, 1);
    }

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    /** A copy of the meta, or a new one of the material's kind; null for air. */
    public ItemMeta getItemMeta() {
        return meta != null ? meta.clone() : newMeta(type);
    }

    /**
     * Any meta kind is stored and true returned, unlike Bukkit, which returns false for meta not
     * applicable to the material.
     */
    public boolean setItemMeta(ItemMeta itemMeta) {
        meta = itemMeta == null ? null : itemMeta.clone();
        return true;
    }

    /** Same material and equal meta; the amount does not count. */
    public boolean isSimilar(ItemStack other) {
        return other != null && type == other.type && Objects.equals(getItemMeta(), other.getItemMeta());
    }

    @Override
    public ItemStack clone() {
        var copy = new ItemStack(type, amount);
        copy.setItemMeta(meta);
        return copy;
    }

    private static ItemMeta newMeta(Material type) {
        var name = type.name();
        if (type.isAir()) {
            return null;
        }
        if (type == Material.POTION) {
            return new PotionMeta();
        }
        if (type == Material.ENCHANTED_BOOK) {
            return new EnchantmentStorageMeta();
        }
        if (type == Material.BUNDLE) {
            return new BundleMeta();
        }
        if (name.startsWith("LEATHER_")) {
            return new LeatherArmorMeta();
        }
        if (type.isContainer()) {
            return new BlockStateMeta();
        }
        return name.matches(".*_(SWORD|PICKAXE|AXE|SHOVEL|HOE)") ? new Damageable() : new ItemMeta();
    }
}
