// Stands in for the Bukkit API: a block at a location.
package org.bukkit.block;

import org.bukkit.Location;

public record Block(Location getLocation) {}
