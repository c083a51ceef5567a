package net.telrotix.bukkit.settings;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Migration of {@link org.bukkit.configuration.serialization.ConfigurationSerializable} YAML
 * payloads that still reference renamed or legacy plugin packages before a {@link YamlConfiguration}
 * is constructed (required so {@link org.bukkit.configuration.serialization.ConfigurationSerialization}
 * can restore objects).
 */
public final class LegacySerializationYaml {

    private static final String LEGACY_CLICKISM = "me.clickism.clickshop";
    private static final String LEGACY_GAMECHAMP = "me.gamechampcrafted.telrotix";
    /** Current root package that legacy root packages are mapped to. */
    private static final String CURRENT_ROOT = "net.telrotix.bukkit";

    private static final String OLD_SERIAL = "net.telrotix.bukkit.serialization.";
    private static final String NEW_SERIAL = "net.telrotix.bukkit.trading.serialize.";
    private static final String OLD_SHOP = "net.telrotix.bukkit.shop.";
    private static final String NEW_TRADING = "net.telrotix.bukkit.trading.";
    private static final String OLD_MENU = "net.telrotix.bukkit.menu.";
    private static final String NEW_UI = "net.telrotix.bukkit.ui.";
    private static final String OLD_EVENTS = "net.telrotix.bukkit.events.";
    private static final String NEW_LISTENER = "net.telrotix.bukkit.listener.";
    private static final String OLD_DATA = "net.telrotix.bukkit.data.";
    private static final String NEW_SETTINGS = "net.telrotix.bukkit.settings.";
    private static final String OLD_COMMANDS = "net.telrotix.bukkit.commands.";
    private static final String NEW_COMMAND = "net.telrotix.bukkit.command.";
    private static final String OLD_UTILS = "net.telrotix.bukkit.utils.";
    private static final String NEW_UTIL = "net.telrotix.bukkit.util.";

    private LegacySerializationYaml() {
    }

    /**
     * Apply every legacy rule to YAML text loaded from disk before parsing.
     *
     * @param yamlBody full file contents
     * @return migrated copy safe to parse with the current class layout
     */
    public static String migrateRegisteredClassNames(String yamlBody) {
        // Root packages are mapped first so the sub-package rules below also apply to them. For
        // example, me.clickism.clickshop.shop.X becomes net.telrotix.bukkit.shop.X and then
        // net.telrotix.bukkit.trading.X. These are plain substring replacements over the whole
        // text, including any value that happens to contain a prefix.
        String out = yamlBody;

        if (out.contains(LEGACY_CLICKISM)) {
            out = out.replace(LEGACY_CLICKISM, CURRENT_ROOT);
        }

        if (out.contains(LEGACY_GAMECHAMP)) {
            out = out.replace(LEGACY_GAMECHAMP, CURRENT_ROOT);
        }

        // No new prefix contains an old one, so text that has already been migrated passes through
        // unchanged. The trailing dots stop, for example, ".shop." from matching a longer segment
        // such as ".shopping".
        if (out.contains(OLD_SERIAL)) {
            out = out.replace(OLD_SERIAL, NEW_SERIAL);
        }
        if (out.contains(OLD_SHOP)) {
            out = out.replace(OLD_SHOP, NEW_TRADING);
        }
        if (out.contains(OLD_MENU)) {
            out = out.replace(OLD_MENU, NEW_UI);
        }
        if (out.contains(OLD_EVENTS)) {
            out = out.replace(OLD_EVENTS, NEW_LISTENER);
        }
        if (out.contains(OLD_DATA)) {
            out = out.replace(OLD_DATA, NEW_SETTINGS);
        }
        if (out.contains(OLD_COMMANDS)) {
            out = out.replace(OLD_COMMANDS, NEW_COMMAND);
        }
        if (out.contains(OLD_UTILS)) {
            out = out.replace(OLD_UTILS, NEW_UTIL);
        }

        return out;
    }

    /**
     * Reads {@code file} as UTF-8, migrates legacy serialization names, then parses into a new
     * {@link YamlConfiguration}.
     */
    public static YamlConfiguration loadConfiguration(File file) throws IOException {
        // The whole file is read into memory. A missing file or bytes that are not valid UTF-8
        // raise IOException here.
        String raw = Files.readString(file.toPath(), StandardCharsets.UTF_8);
        String migrated = migrateRegisteredClassNames(raw);
        YamlConfiguration yaml = new YamlConfiguration();
        try {
            yaml.loadFromString(migrated);
        } catch (InvalidConfigurationException e) {
            // Parse errors are wrapped with the file path, so callers handle a single exception
            // type.
            throw new IOException("Failed to parse " + file.getPath(), e);
        }
        return yaml;
    }
}
