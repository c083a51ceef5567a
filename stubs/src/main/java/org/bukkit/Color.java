// Stands in for the Bukkit API: a colour packed as RGB.
package org.bukkit;

public record Color(int asRGB) {

    public static Color fromRGB(int rgb) {
        return new Color(rgb);
    }
}
