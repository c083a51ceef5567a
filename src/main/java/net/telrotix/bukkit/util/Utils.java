package net.telrotix.bukkit.util;

import java.util.Locale;

public final class Utils {

    private Utils() {}

    /** Upper-cases the first letter, e.g. "oak planks" becomes "Oak planks". */
    public static String capitalize(String text) {
        return text.isEmpty() ? text : text.substring(0, 1).toUpperCase(Locale.ROOT) + text.substring(1);
    }
}
