// Stands in for the Bukkit API: the meta of an item that wears down.
package org.bukkit.inventory.meta;

public class Damageable extends ItemMeta {

    public boolean hasDamage() {
        return damage > 0;
    }

    public int getDamage() {
        return damage;
    }

    public void setDamage(int damage) {
        this.damage = damage;
    }
}
