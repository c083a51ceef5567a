/*
 * Tests the block-place listener and the loading of shops.yml, including class tags that name old
 * package names. start writes three shops with the given package in their "==" tags: glass at x 0,
 * frame at x 2 and no display at x 4, all at y 64 and z 0. It then starts the server. place fires
 * a BlockPlaceEvent at (x, y, 0) with the given cancelled state and returns whether the event ends
 * up cancelled.
 */
package net.telrotix.bukkit.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import net.telrotix.bukkit.settings.LegacySerializationYaml;
import net.telrotix.bukkit.settings.Message;
import net.telrotix.bukkit.trading.ItemShop;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockPlaceEvent;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlaceEventTest {

    /** A glass shop at x 0, a frame shop at x 2 and one without display at x 4, all at y 64. */
    private static final String SHOPS = """
            shops:
            - {'==': %1$s.ItemShop, world: world, x: 0, y: 64, z: 0, display: GLASS}
            - {'==': %1$s.ItemShop, world: world, x: 2, y: 64, z: 0, display: FRAME}
            - {'==': %1$s.ItemShop, world: world, x: 4, y: 64, z: 0, display: NONE}
            """;

    @TempDir
    File dir;

    private void start(String shopPackage) throws IOException {
        var shops = new File(dir, "plugins/TelroTix/shops.yml");
        shops.getParentFile().mkdirs();
        // Each "==" names the class the YAML loader restores, so the package filled in here
        // decides which name is read.
        Files.writeString(shops.toPath(), SHOPS.formatted(shopPackage));
        Server.start(dir);
    }

    private static boolean place(Player player, int x, int y, boolean cancelled) {
        var event = new BlockPlaceEvent(new Block(new Location(Bukkit.getWorld("world"), x, y, 0)), player);
        event.setCancelled(cancelled);
        Bukkit.getPluginManager().callEvent(event);
        return event.isCancelled();
    }

    @Test
    void placingOnTopOfAGlassShopIsCancelled() throws IOException {
        start("net.telrotix.bukkit.trading");
        var player = new Player("Builder", false, null);
        // The block directly above the glass shop at (0, 64) is refused, and the player gets
        // BLOCK_PLACE.
        assertTrue(place(player, 0, 65, false));
        assertEquals(List.of(Message.BLOCK_PLACE.parameterizer().toString()), player.getMessages());

        player.getMessages().clear();
        // Placing is allowed above the frame shop, above the shop without a display, where there
        // is no shop, and two blocks above the glass shop.
        assertFalse(place(player, 2, 65, false));
        assertFalse(place(player, 4, 65, false));
        assertFalse(place(player, 6, 65, false));
        assertFalse(place(player, 0, 66, false));
        assertTrue(place(player, 0, 65, true));
        assertEquals(List.of(), player.getMessages());
    }

    /**
     * Compares the shops as serialized maps, so the comparison covers location and display type as
     * plain data.
     */
    private static List<Map<String, Object>> loadedShops() {
        return List.of(0, 2, 4).stream()
                .map(x -> ItemShop.get(new Location(Bukkit.getWorld("world"), x, 64, 0)).serialize())
                .toList();
    }

    @Test
    void oldPackageNamesLoadTheSameShops() throws IOException {
        start("net.telrotix.bukkit.trading");
        var current = loadedShops();
        // The second start in the same folder overwrites shops.yml with the old package names,
        // which reload through LegacySerializationYaml's migration.
        start("me.gamechampcrafted.telrotix.shop");
        assertEquals(current, loadedShops());
        assertEquals("GLASS", current.get(0).get("display"));
    }

    @Test
    void migrationMapsRootsThenSubPackagesOnly() {
        // The old root package is mapped to net.telrotix.bukkit and its shop package to trading.
        assertEquals("==: net.telrotix.bukkit.trading.ItemShop",
                LegacySerializationYaml.migrateRegisteredClassNames("==: me.gamechampcrafted.telrotix.shop.ItemShop"));
        // Old sub-packages map to new ones: serialization to trading.serialize, menu to ui, events
        // to listener, data to settings, commands to command and utils to util. Under the old
        // root, the root is mapped first and then the sub-package.
        assertEquals("net.telrotix.bukkit.trading.serialize.A net.telrotix.bukkit.ui.B net.telrotix.bukkit.listener.C "
                        + "net.telrotix.bukkit.settings.D net.telrotix.bukkit.command.E net.telrotix.bukkit.util.F",
                LegacySerializationYaml.migrateRegisteredClassNames("net.telrotix.bukkit.serialization.A "
                        + "net.telrotix.bukkit.menu.B net.telrotix.bukkit.events.C net.telrotix.bukkit.data.D "
                        + "me.gamechampcrafted.telrotix.commands.E net.telrotix.bukkit.utils.F"));
        // Current names and unlisted sub-packages such as shopping are left unchanged.
        var untouched = "net.telrotix.bukkit.trading.ItemShop net.telrotix.bukkit.shopping.X";
        assertEquals(untouched, LegacySerializationYaml.migrateRegisteredClassNames(untouched));
    }
}
