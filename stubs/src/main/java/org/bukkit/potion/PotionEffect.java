// Stands in for the Bukkit API: one potion effect.
package org.bukkit.potion;

public record PotionEffect(PotionEffectType getType, int getDuration, int getAmplifier,
        boolean isAmbient, boolean hasParticles, boolean hasIcon) {}
