// Stands in for the Bukkit API: a potion's base kind.
package org.bukkit.potion;

public record PotionData(PotionType getType, boolean isExtended, boolean isUpgraded) {}
