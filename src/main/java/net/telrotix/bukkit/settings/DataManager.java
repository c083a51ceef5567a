/*
 * Contract for an owner of a FileConfiguration that can reload and save it.
 */
package net.telrotix.bukkit.settings;

import org.bukkit.configuration.file.FileConfiguration;

public interface DataManager {

   FileConfiguration getConfig();

   void reloadConfig();

   void saveConfig();
}
