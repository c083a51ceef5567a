// Stands in for the Bukkit API: a kind of potion effect.
package org.bukkit.potion;

public record PotionEffectType(String getName) {

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");
}
