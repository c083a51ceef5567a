/*
 * Cancels any block placement directly on top of a shop whose display is a GlassDisplay and tells
 * the player why. Shops with another display or no display allow the placement.
 */
package net.telrotix.bukkit.listener;

import net.telrotix.bukkit.settings.Message;
import net.telrotix.bukkit.trading.ItemShop;
import net.telrotix.bukkit.trading.display.GlassDisplay;
import net.telrotix.bukkit.trading.display.ShopDisplay;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;

public class PlaceEvent implements Listener {

    @EventHandler(ignoreCancelled = true)
    public void onPlace(BlockPlaceEvent event) {
        // The shop is looked up at the block one below the placed one.
        Location location = event.getBlock().getLocation().add(0, -1, 0);
        var shop = ItemShop.get(location);
        if (shop == null) {
            return;
        }

        ShopDisplay display = shop.getDisplay();
        if (display == null) {
            return;
        }

        if (display instanceof GlassDisplay) {
            event.setCancelled(true);
            Message.BLOCK_PLACE.send(event.getPlayer());
        }
    }
}
