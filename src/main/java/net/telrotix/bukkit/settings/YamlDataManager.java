package net.telrotix.bukkit.settings;

import java.io.File;
import java.io.IOException;

import net.telrotix.bukkit.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * One YAML file in the plug-in's data folder. A file the plug-in bundles is written there on
 * the first load; one it does not bundle loads empty until it exists.
 */
public class YamlDataManager implements DataManager {

    private final JavaPlugin plugin;
    private final String fileName;
    private final File file;
    private FileConfiguration config;

    public YamlDataManager(JavaPlugin plugin, String fileName) {
        this.plugin = plugin;
        this.fileName = fileName;
        this.file = new File(plugin.getDataFolder(), fileName);
    }

    /** Null until loaded, and kept as it was when a load fails. */
    @Override
    public FileConfiguration getConfig() {
        return config;
    }

    @Override
    public void reloadConfig() {
        if (!file.exists()) {
            if (plugin.getResource(fileName) == null) {
                config = new YamlConfiguration();
                return;
            }
            plugin.saveResource(fileName, false);
        }
        try {
            // Read through the migration, so payloads naming old packages still restore.
            config = LegacySerializationYaml.loadConfiguration(file);
        } catch (IOException e) {
            Logger.severe("Could not load " + fileName + ": " + e.getMessage());
        }
    }

    @Override
    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            Logger.severe("Could not save " + fileName + ": " + e.getMessage());
        }
    }
}
