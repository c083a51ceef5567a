package net.telrotix.bukkit.settings;

import org.bukkit.configuration.file.FileConfiguration;

/**
 * Settings read from config.yml; each falls back to its default while no config is loaded or
 * the key is missing.
 */
public enum Setting {

    /** Compare the rest of the item meta too when matching shop items (lore never counts). */
    FULL_NBT_CHECK("full-nbt-check", false),
    /** Seconds a player waits between two changes to the same shop's look. */
    CUSTOMIZE_CHANGE_COOLDOWN_SECONDS("customize-change-cooldown-seconds", 5);

    private static DataManager settings;

    private final String key;
    private final Object def;

    Setting(String key, Object def) {
        this.key = key;
        this.def = def;
    }

    /** Makes the manager the settings' source and reads its file. */
    public static void load(DataManager manager) {
        settings = manager;
        manager.reloadConfig();
    }

    public static FileConfiguration getConfig() {
        return settings == null ? null : settings.getConfig();
    }

    public static void saveSettings() {
        if (getConfig() != null) {
            settings.saveConfig();
        }
    }

    public boolean isEnabled() {
        var config = getConfig();
        return config == null ? (boolean) def : config.getBoolean(key, (boolean) def);
    }

    public int getInt() {
        var config = getConfig();
        return config == null ? (int) def : config.getInt(key, (int) def);
    }
}
