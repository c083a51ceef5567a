/*
 * Starts the plug-in and routes its one command. onEnable stores the instance, registers ItemShop
 * for YAML restoring, loads config.yml into Setting, reloads the excluded base blocks, reads
 * shops.yml into ItemShop's table and registers the placement listener. The order in onEnable
 * matters: the instance must be set before anything looks it up, and ItemShop must be registered
 * before shops.yml is read. onCommand and onTabComplete accept only "customization" as the first
 * argument and hand the rest to CustomizationAdminCommand.
 */
package net.telrotix.bukkit;

import java.util.List;
import java.util.Locale;

import net.telrotix.bukkit.command.CustomizationAdminCommand;
import net.telrotix.bukkit.listener.PlaceEvent;
import net.telrotix.bukkit.settings.ExcludedBaseBlocks;
import net.telrotix.bukkit.settings.Setting;
import net.telrotix.bukkit.settings.YamlDataManager;
import net.telrotix.bukkit.trading.ItemShop;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: loads settings, the deny-list and the shops, and routes the telrotix
 * command.
 */
public class TelroTixPlugin extends JavaPlugin {

    /**
     * Null until onEnable runs, so getInstance is only usable once the plug-in is enabled.
     */
    private static TelroTixPlugin instance;

    public static TelroTixPlugin getInstance() {
        return instance;
    }

    @Override
    public void onEnable() {
        // Set first, because later steps, such as PhysicalItemProxy building its key, call
        // getInstance.
        instance = this;
        // Registered before shops.yml is read, so its "==" entries can be restored.
        ConfigurationSerialization.registerClass(ItemShop.class);
        Setting.load(new YamlDataManager(this, "config.yml"));
        ExcludedBaseBlocks.reload();
        // reloadConfig must come before getConfig, which stays null until a load has run.
        var shops = new YamlDataManager(this, "shops.yml");
        shops.reloadConfig();
        ItemShop.loadShops(shops.getConfig());
        getServer().getPluginManager().registerEvents(new PlaceEvent(), this);
    }

    /** Returning false shows the usage from plugin.yml. */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Case-insensitive, so "CUSTOMIZATION" works too; a bare /telrotix or any other first word
        // returns false.
        if (args.length == 0 || !args[0].equalsIgnoreCase("customization")) {
            return false;
        }
        return CustomizationAdminCommand.handle(sender, args);
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        if (args.length == 1) {
            // The typed prefix is lower-cased, so "Cu" still offers "customization", and an empty
            // prefix offers it as well.
            return "customization".startsWith(args[0].toLowerCase(Locale.ROOT)) ? List.of("customization") : List.of();
        }
        // Deeper arguments are only completed under "customization"; anything else gets an empty
        // list.
        return args[0].equalsIgnoreCase("customization") ? CustomizationAdminCommand.tabComplete(args) : List.of();
    }
}
