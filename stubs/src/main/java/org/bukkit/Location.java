// Stands in for the Bukkit API: a position in a world; equal when world and coordinates are.
package org.bukkit;

public record Location(World getWorld, double getX, double getY, double getZ) {

    public Location add(double x, double y, double z) {
        return new Location(getWorld, getX + x, getY + y, getZ + z);
    }

    public int getBlockX() {
        return (int) Math.floor(getX);
    }

    public int getBlockY() {
        return (int) Math.floor(getY);
    }

    public int getBlockZ() {
        return (int) Math.floor(getZ);
    }
}
