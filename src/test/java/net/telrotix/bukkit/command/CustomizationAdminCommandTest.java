/*
 * Tests /telrotix customization end to end. Each test starts a server in a temporary folder,
 * dispatches commands as players or as a console sender, and compares the replies. The cases cover
 * the deny-list being saved and reread after a restart, the refusal messages, the include alias,
 * permission being checked before usage, tab completion, and tolerant reading of the deny-list
 * from config.yml.
 */
package net.telrotix.bukkit.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomizationAdminCommandTest {

    @TempDir
    File dir;

    private Server server;
    /**
     * Going by how the tests use it, the second argument grants the permission and the third is
     * the main-hand item; this admin has permission and holds nothing.
     */
    private final Player admin = new Player("Admin", true, null);

    /**
     * Clears first, so the result holds only this command's replies, and copies the list so later
     * clears don't change it.
     */
    private List<String> run(Player player, String args) {
        player.getMessages().clear();
        server.dispatchCommand(player, "telrotix customization " + args);
        return List.copyOf(player.getMessages());
    }

    @Test
    void excludeIsSavedAndReadBackAfterRestart() throws IOException {
        server = Server.start(dir);
        var config = new File(dir, "plugins/TelroTix/config.yml").toPath();
        // The first start writes the default config.yml, with a 5-second cooldown.
        assertTrue(Files.readString(config).contains("customize-change-cooldown-seconds: 5"));
        // The reply turns oak_planks into "Oak planks": underscores become spaces and only the
        // first letter is upper-cased.
        assertEquals(List.of("Oak planks can no longer be used as a shop base."), run(admin, "exclude oak_planks"));
        // The exclusion is written to the file at once, as the upper-case material name.
        assertTrue(Files.readString(config).contains("- OAK_PLANKS"));

        // Restarting from the same folder proves the list is read back from config.yml.
        server.stop();
        server = Server.start(dir);
        assertEquals(List.of("Excluded base blocks (1):", "- Oak planks"), run(admin, "list"));
    }

    @Test
    void excludeRefusesDuplicatesUnknownsNonBlocksAndEmptyHands() throws IOException {
        server = Server.start(dir);
        run(admin, "exclude stone");
        // Names are matched case-insensitively, so STONE is the same as stone.
        assertEquals(List.of("Stone is already excluded."), run(admin, "exclude STONE"));
        assertEquals(List.of("Unknown block: nope"), run(admin, "exclude nope"));
        // Diamond is a material but not a block, and it gets the same "Unknown block" reply as a
        // name that is no material at all.
        assertEquals(List.of("Unknown block: diamond"), run(admin, "exclude diamond"));
        assertEquals(List.of("Hold a block in your main hand."), run(admin, "exclude hand"));

        var holder = new Player("Holder", true, new ItemStack(Material.DIAMOND));
        assertEquals(List.of("The item in your hand is not a block."), run(holder, "exclude hand"));
        holder.getInventory().setItemInMainHand(new ItemStack(Material.GLASS));
        assertEquals(List.of("Glass can no longer be used as a shop base."), run(holder, "exclude hand"));

        var console = new ArrayList<String>();
        // A sender that is not a player has no hand, so "exclude hand" gets the empty-hand
        // message, as text only.
        server.dispatchCommand(new CommandSender() {
            @Override
            public void sendMessage(String message) {
                console.add(message);
            }

            @Override
            public boolean hasPermission(String permission) {
                return true;
            }
        }, "telrotix customization exclude hand");
        assertEquals(List.of("Hold a block in your main hand."), console);
    }

    @Test
    void unexcludeIncludeListAndClear() throws IOException {
        server = Server.start(dir);
        assertEquals(List.of("Stone is not excluded."), run(admin, "unexclude stone"));
        run(admin, "exclude stone");
        run(admin, "exclude glass");
        // Glass is listed before Stone although stone was added first.
        assertEquals(List.of("Excluded base blocks (2):", "- Glass", "- Stone"), run(admin, "list"));
        // "include" is accepted in place of "unexclude".
        assertEquals(List.of("Stone can be used as a shop base again."), run(admin, "include stone"));
        assertEquals(List.of("All base blocks are allowed again."), run(admin, "clear"));
        assertEquals(List.of("No blocks are excluded."), run(admin, "list"));
    }

    @Test
    void permissionComesBeforeUsage() throws IOException {
        server = Server.start(dir);
        var guest = new Player("Guest", false, null);
        // Permission is checked before the arguments, so a guest gets the permission message even
        // when the arguments would only produce usage.
        assertEquals(List.of("You do not have permission to do this."), run(guest, ""));
        assertEquals(List.of("You do not have permission to do this."), run(guest, "exclude stone"));
        var usage = List.of("Usage: /telrotix customization <exclude|unexclude> <hand|material>, list or clear");
        // An empty subcommand, an unknown one and a missing material all get the same usage line.
        assertEquals(usage, run(admin, ""));
        assertEquals(usage, run(admin, "foo"));
        assertEquals(usage, run(admin, "exclude"));
    }

    @Test
    void tabCompletesSubcommandsThenHand() throws IOException {
        server = Server.start(dir);
        var command = server.getPluginCommand("telrotix");
        assertEquals(List.of("customization"), command.tabComplete(admin, "telrotix", new String[] {"Cu"}));
        // Four subcommands are offered in this order; "include" is not offered.
        assertEquals(List.of("exclude", "unexclude", "list", "clear"),
                command.tabComplete(admin, "telrotix", new String[] {"customization", ""}));
        // After exclude or unexclude, "hand" is completed from "h".
        assertEquals(List.of("hand"), command.tabComplete(admin, "telrotix", new String[] {"customization", "unexclude", "h"}));
        // "list" takes no argument, so nothing is offered.
        assertEquals(List.of(), command.tabComplete(admin, "telrotix", new String[] {"customization", "list", ""}));
    }

    @Test
    void reloadSkipsBlankUnknownAndNonBlockEntries() throws IOException {
        var config = new File(dir, "plugins/TelroTix/config.yml");
        config.getParentFile().mkdirs();
        // Written before the start. The blank, unknown and non-block entries are dropped on reload
        // and ' glass ' is trimmed, leaving Glass and Stone.
        Files.writeString(config.toPath(), "customization-excluded-base-blocks: [stone, '', nope, diamond, ' glass ']\n");
        server = Server.start(dir);
        assertEquals(List.of("Excluded base blocks (2):", "- Glass", "- Stone"), run(admin, "list"));
    }
}
