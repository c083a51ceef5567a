package net.telrotix.bukkit.settings;

import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.stream.Collectors;

import net.telrotix.bukkit.Logger;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Server-wide deny-list of {@link Material} values that may not be used as a
 * shop display base.
 *
 * <p>Persisted as a string list at {@value #CONFIG_PATH} in the settings config.
 * Mutated from the customization admin command.</p>
 */
public final class ExcludedBaseBlocks {

    /** Config key for the deny-list. */
    public static final String CONFIG_PATH = "customization-excluded-base-blocks";

    /**
     * Not synchronized; all access goes through the static methods below.
     */
    private static final Set<Material> EXCLUDED = EnumSet.noneOf(Material.class);

    private ExcludedBaseBlocks() {}

    /**
     * The set is cleared first, so a missing config or an empty list leaves the deny-list empty
     * rather than stale.
     */
    public static void reload() {
        EXCLUDED.clear();
        FileConfiguration cfg = Setting.getConfig();
        if (cfg == null) {
            return;
        }
        var raw = cfg.getStringList(CONFIG_PATH);
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String entry : raw) {
            // Blank entries are skipped silently. Unknown or non-block names are logged and
            // dropped, and they disappear from the file on the next save.
            if (entry == null || entry.isBlank()) {
                continue;
            }
            var mat = Material.matchMaterial(entry.trim().toUpperCase(Locale.ROOT));
            if (mat == null || !mat.isBlock()) {
                Logger.warning("[TelroTix] Ignoring unknown " + CONFIG_PATH
                        + " entry: " + entry);
                continue;
            }
            EXCLUDED.add(mat);
        }
    }

    public static boolean isExcluded(Material material) {
        // A null material is never excluded.
        return material != null && EXCLUDED.contains(material);
    }

    /**
     * @return {@code true} when the material was added, {@code false} if it
     *         was already present or not a valid block.
     */
    public static boolean add(Material material) {
        if (material == null || !material.isBlock()) {
            return false;
        }
        // A duplicate returns false here and skips the save, so a no-op never writes the file.
        if (!EXCLUDED.add(material)) {
            return false;
        }
        save();
        return true;
    }

    /**
     * @return {@code true} when the material was removed, {@code false} if it
     *         was not present.
     */
    public static boolean remove(Material material) {
        if (material == null) {
            return false;
        }
        if (!EXCLUDED.remove(material)) {
            return false;
        }
        save();
        return true;
    }

    public static void clear() {
        // Clearing an empty list does not trigger a save.
        if (EXCLUDED.isEmpty()) {
            return;
        }
        EXCLUDED.clear();
        save();
    }

    /** Snapshot of the deny-list as material names (sorted for deterministic output). */
    public static List<String> listNames() {
        // Sorted by name, so both the admin listing and the saved file have a stable order.
        return EXCLUDED.stream()
                .map(Enum::name)
                .sorted()
                .collect(Collectors.toList());
    }

    public static int size() {
        return EXCLUDED.size();
    }

    /**
     * Rewrites the whole key from memory. If no config is loaded, the change stays in memory only
     * and is lost on the next reload.
     */
    private static void save() {
        FileConfiguration cfg = Setting.getConfig();
        if (cfg == null) {
            Logger.warning("[TelroTix] Could not save " + CONFIG_PATH + " \u2014 config not loaded.");
            return;
        }
        cfg.set(CONFIG_PATH, listNames());
        Setting.saveSettings();
    }
}
