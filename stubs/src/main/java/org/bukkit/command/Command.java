// Stands in for the Bukkit API: a plugin.yml command that hands its runs to its plug-in.
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {

    private final String usage;
    private final JavaPlugin plugin;

    public Command(String usage, JavaPlugin plugin) {
        this.usage = usage;
        this.plugin = plugin;
    }

    /** Runs the command; when the plug-in returns false the sender gets the usage. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        if (!plugin.onCommand(sender, this, label, args) && usage != null) {
            sender.sendMessage(usage.replace("<command>", label));
        }
        return true;
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        var out = plugin.onTabComplete(sender, this, alias, args);
        return out == null ? List.of() : out;
    }
}
