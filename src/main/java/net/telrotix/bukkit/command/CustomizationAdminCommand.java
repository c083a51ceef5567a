/*
 * Handles the admin subcommands that edit the server-wide list of block materials barred from use
 * as a shop base, and supplies their tab completion. handle checks the permission, then dispatches
 * on args[1]. Exclude and unexclude first resolve a material from args[2], either a name or the
 * sender's held block, and then change ExcludedBaseBlocks, which saves each change itself. Replies
 * go through sendParameterized, which fills one placeholder. Every path returns true.
 */
package net.telrotix.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.telrotix.bukkit.settings.ExcludedBaseBlocks;
import net.telrotix.bukkit.settings.Message;
import net.telrotix.bukkit.util.MessageParametizer;
import net.telrotix.bukkit.util.Utils;

import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Admin command for managing which block materials are blocked
 * from being used as a shop's custom base.
 */
public final class CustomizationAdminCommand {

    private CustomizationAdminCommand() {}

    /**
     * args[0] is not read here: the subcommand is at args[1] and any material at args[2], so fewer
     * than two arguments only gets the usage message.
     */
    public static boolean handle(CommandSender sender, String[] args) {
        if (!sender.hasPermission("telrotix.customization-admin")) {
            Message.NO_PERMISSION.send(sender);
            return true;
        }
        if (args.length < 2) {
            Message.CUSTOMIZE_EXCLUDE_USAGE.send(sender);
            return true;
        }

        // Locale.ROOT keeps matching independent of the server's default locale; include is an
        // alias of unexclude.
        var sub = args[1].toLowerCase(Locale.ROOT);
        return switch (sub) {
            case "exclude" -> handleExclude(sender, args, true);
            case "unexclude", "include" -> handleExclude(sender, args, false);
            case "list" -> handleList(sender);
            case "clear" -> handleClear(sender);
            default -> {
                Message.CUSTOMIZE_EXCLUDE_USAGE.send(sender);
                yield true;
            }
        };
    }

    private static boolean handleExclude(CommandSender sender, String[] args, boolean exclude) {
        Material material = resolveMaterial(sender, args);
        if (material == null) {
            return true;
        }
        // Builds a readable label from the enum name, e.g. OAK_PLANKS becomes "oak planks" before
        // Utils.capitalize is applied.
        var blockLabel = Utils.capitalize(material.name().toLowerCase(Locale.ROOT).replace('_', ' '));

        if (exclude) {
            // Checking first lets an existing entry get its own "already" reply, and the config is
            // not saved again.
            if (ExcludedBaseBlocks.isExcluded(material)) {
                sendParameterized(Message.CUSTOMIZE_EXCLUDE_ALREADY, sender, "block", blockLabel);
                return true;
            }
            ExcludedBaseBlocks.add(material);
            sendParameterized(Message.CUSTOMIZE_EXCLUDE_ADDED, sender, "block", blockLabel);
        } else {
            if (!ExcludedBaseBlocks.isExcluded(material)) {
                sendParameterized(Message.CUSTOMIZE_EXCLUDE_NOT_LISTED, sender, "block", blockLabel);
                return true;
            }
            ExcludedBaseBlocks.remove(material);
            sendParameterized(Message.CUSTOMIZE_EXCLUDE_REMOVED, sender, "block", blockLabel);
        }
        return true;
    }

    private static boolean handleList(CommandSender sender) {
        // The names come back sorted, so the entries print alphabetically after a header that
        // carries their count.
        List<String> names = ExcludedBaseBlocks.listNames();
        if (names.isEmpty()) {
            Message.CUSTOMIZE_EXCLUDE_LIST_EMPTY.send(sender);
            return true;
        }
        sendParameterized(Message.CUSTOMIZE_EXCLUDE_LIST_HEADER, sender, "count", String.valueOf(names.size()));
        for (String name : names) {
            var blockLabel = Utils.capitalize(name.toLowerCase(Locale.ROOT).replace('_', ' '));
            sendParameterized(Message.CUSTOMIZE_EXCLUDE_LIST_ENTRY, sender, "block", blockLabel);
        }
        return true;
    }

    private static boolean handleClear(CommandSender sender) {
        ExcludedBaseBlocks.clear();
        Message.CUSTOMIZE_EXCLUDE_CLEARED.send(sender);
        return true;
    }

    /**
     * Returns null only after messaging the sender, so callers simply stop. "hand" takes the
     * player's main-hand item, which must be a non-air block. Any other token is matched as a
     * material name and must also be a block.
     */
    private static Material resolveMaterial(CommandSender sender, String[] args) {
        if (args.length < 3) {
            Message.CUSTOMIZE_EXCLUDE_USAGE.send(sender);
            return null;
        }
        var token = args[2];
        if (token.equalsIgnoreCase("hand")) {
            if (!(sender instanceof Player player)) {
                Message.CUSTOMIZE_EXCLUDE_NOT_HELD.send(sender);
                return null;
            }
            ItemStack hand = player.getInventory().getItemInMainHand();
            if (hand.getType().isAir()) {
                Message.CUSTOMIZE_EXCLUDE_NOT_HELD.send(player);
                return null;
            }
            if (!hand.getType().isBlock()) {
                Message.CUSTOMIZE_EXCLUDE_NOT_BLOCK.send(player);
                return null;
            }
            return hand.getType();
        }
        // Trimmed and upper-cased before matching, e.g. " stone " becomes STONE.
        var mat = Material.matchMaterial(token.trim().toUpperCase(Locale.ROOT));
        if (mat == null || !mat.isBlock()) {
            sendParameterized(Message.CUSTOMIZE_EXCLUDE_UNKNOWN, sender, "material", token);
            return null;
        }
        return mat;
    }

    /**
     * Players receive the filled message directly; other senders get its string form sent through
     * the message's type.
     */
    private static void sendParameterized(Message message, CommandSender sender, String key, String value) {
        MessageParametizer parametizer = message.parameterizer().put(key, value);
        if (sender instanceof Player player) {
            parametizer.send(player);
        } else {
            message.getType().send(sender, parametizer.toString(), true);
        }
    }

    /**
     * Offers subcommands at two arguments and the "hand" keyword at three, after exclude or
     * unexclude only; include and material names are never suggested.
     */
    public static List<String> tabComplete(String[] args) {
        List<String> out = new ArrayList<>();
        if (args.length == 2) {
            String partial = args[1].toLowerCase(Locale.ROOT);
            for (String sub : List.of("exclude", "unexclude", "list", "clear")) {
                if (sub.startsWith(partial)) {
                    out.add(sub);
                }
            }
        } else if (args.length == 3
                && ("exclude".equalsIgnoreCase(args[1]) || "unexclude".equalsIgnoreCase(args[1]))) {
            String partial = args[2].toLowerCase(Locale.ROOT);
            if ("hand".startsWith(partial)) {
                out.add("hand");
            }
        }
        return out;
    }
}
