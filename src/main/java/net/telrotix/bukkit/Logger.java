/*
 * Static shortcuts that route info, severe and warning text to the logger of the TelroTixPlugin
 * instance.
 */
package net.telrotix.bukkit;

public class Logger {
    public static void info(String msg) {
        TelroTixPlugin.getInstance().getLogger().info(msg);
    }

    public static void severe(String msg) {
        TelroTixPlugin.getInstance().getLogger().severe(msg);
    }

    public static void warning(String msg) {
        TelroTixPlugin.getInstance().getLogger().warning(msg);
    }
}
