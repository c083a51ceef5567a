/*
 * Tests the customize-menu helpers: the anchor tags on display entities, the change guard's
 * cooldown and base-block checks, taking one item off the cursor, and the read-only item button. A
 * server is started before each test, so the plug-in instance and a loaded config exist.
 */
package net.telrotix.bukkit.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.List;

import net.telrotix.bukkit.TelroTixPlugin;
import net.telrotix.bukkit.settings.ExcludedBaseBlocks;
import net.telrotix.bukkit.settings.Message;
import net.telrotix.bukkit.settings.Setting;
import net.telrotix.bukkit.trading.ItemShop;
import net.telrotix.bukkit.trading.PhysicalItemProxy;
import net.telrotix.bukkit.trading.display.ShopDisplayEntityTags;
import net.telrotix.bukkit.ui.change.ItemButton;
import net.telrotix.bukkit.ui.customize.CustomizeChangeGuard;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CustomizeMenuTest {

    @TempDir
    File dir;

    private Location at(double x, double y, double z) {
        return new Location(Bukkit.getWorld("world"), x, y, z);
    }

    @BeforeEach
    void start() throws IOException {
        Server.start(dir);
    }

    @Test
    void displayEntityTagsKeepTheAnchorBlock() {
        var entity = new Entity();
        // An untagged entity is not anchored and has no anchor block.
        assertFalse(ShopDisplayEntityTags.isAnchoredShopDisplay(entity));
        assertNull(ShopDisplayEntityTags.readAnchorBlock(entity));

        ShopDisplayEntityTags.retagIfMissing(entity, at(10.7, 64, -3.2));
        // retagIfMissing ignores this second call. The stored anchor is the block of the first
        // location, rounded down: 10.7 becomes 10 and -3.2 becomes -4.
        ShopDisplayEntityTags.retagIfMissing(entity, at(1, 2, 3));
        assertTrue(ShopDisplayEntityTags.isAnchoredShopDisplay(entity));
        assertEquals(at(10, 64, -4), ShopDisplayEntityTags.readAnchorBlock(entity));
    }

    @Test
    void guardKeepsTheCooldownAndExcludedBlocks() {
        var player = new Player("Decorator", false, null);
        var shop = new ItemShop(at(0, 64, 0), null);
        // No change has been recorded yet, so the check passes.
        assertTrue(CustomizeChangeGuard.checkCooldown(player, shop));
        CustomizeChangeGuard.recordChange(player, shop);
        // Right after a change, the check fails and reports the wait as the full 5 seconds.
        assertFalse(CustomizeChangeGuard.checkCooldown(player, shop));
        assertEquals(List.of(Message.CUSTOMIZE_COOLDOWN.parameterizer().put("seconds", "5").toString()), player.getMessages());
        // Setting reads the loaded config on every call, so a cooldown of 0 applies at once and
        // the same player may change the shop again.
        Setting.getConfig().set("customize-change-cooldown-seconds", 0);
        assertTrue(CustomizeChangeGuard.checkCooldown(player, shop));

        player.getMessages().clear();
        ExcludedBaseBlocks.add(Material.POLISHED_ANDESITE);
        assertFalse(CustomizeChangeGuard.isAllowedBaseBlock(null, player));
        assertFalse(CustomizeChangeGuard.isAllowedBaseBlock(Material.AIR, player));
        assertFalse(CustomizeChangeGuard.isAllowedBaseBlock(Material.DIAMOND, player));
        assertTrue(CustomizeChangeGuard.isAllowedBaseBlock(Material.STONE, player));
        assertEquals(List.of(), player.getMessages());
        // An excluded block is refused, and the message names it in lower case with spaces.
        assertFalse(CustomizeChangeGuard.isAllowedBaseBlock(Material.POLISHED_ANDESITE, player));
        assertEquals(List.of(Message.CUSTOMIZE_BLOCK_EXCLUDED.parameterizer().put("block", "polished andesite").toString()),
                player.getMessages());
    }

    @Test
    void consumeCursorOneLeavesAirAfterTheLast() {
        // The event is built with a stack of 2 stone on the cursor.
        var event = new InventoryClickEvent(new ItemStack(Material.STONE, 2));
        CustomizeChangeGuard.consumeCursorOne(event);
        assertEquals(1, event.getCursor().getAmount());
        CustomizeChangeGuard.consumeCursorOne(event);
        // After the last item the cursor is AIR, not a stack with amount 0.
        assertEquals(Material.AIR, event.getCursor().getType());
    }

    @Test
    void itemButtonShowsAnUnwrappedCopyAndIgnoresClicks() {
        var real = new ItemStack(Material.DIAMOND);
        var proxy = real.clone();
        var meta = proxy.getItemMeta();
        // Marks the copy with the same "physical_proxy" byte that PhysicalItemProxy checks,
        // turning it into a proxy.
        meta.getPersistentDataContainer().set(new NamespacedKey(TelroTixPlugin.getInstance(), "physical_proxy"),
                PersistentDataType.BYTE, (byte) 1);
        proxy.setItemMeta(meta);

        var button = new ItemButton(4, proxy);
        // Changing the proxy after the button is built leaves the button's item unchanged, at
        // amount 1.
        proxy.setAmount(5);
        // The button shows a copy with the mark removed, otherwise similar to the real item.
        assertFalse(PhysicalItemProxy.isProxy(button.getItem()));
        assertTrue(real.isSimilar(button.getItem()));
        assertEquals(1, button.getItem().getAmount());

        var player = new Player("Viewer", false, null);
        // A click with an empty cursor is cancelled. This button's clickSound override plays
        // nothing, so the player hears no sound.
        var click = new InventoryClickEvent(null);
        button.onClick(click);
        button.clickSound(player);
        assertTrue(click.isCancelled());
        assertEquals(List.of(), player.getSounds());
    }
}
