/*
 * Helpers that customization screens use around a shop change: a per-player, per-shop cooldown, a
 * base-block eligibility check, and taking one item from the cursor. checkCooldown reads the state
 * that recordChange writes through ShopCustomizeCooldown, keyed by the player and the shop's
 * location. A change therefore has to be recorded after it is applied before later checks can
 * block.
 */
package net.telrotix.bukkit.ui.customize;

import java.util.Locale;

import net.telrotix.bukkit.settings.ExcludedBaseBlocks;
import net.telrotix.bukkit.settings.Message;
import net.telrotix.bukkit.settings.Setting;
import net.telrotix.bukkit.trading.ItemShop;
import net.telrotix.bukkit.trading.ShopCustomizeCooldown;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

public final class CustomizeChangeGuard {

    private CustomizeChangeGuard() {
    }

    public static boolean checkCooldown(Player player, ItemShop shop) {
        int cooldownSec = Setting.CUSTOMIZE_CHANGE_COOLDOWN_SECONDS.getInt();
        // A null result means no wait remains. Otherwise it is the remaining seconds, which are
        // reported to the player and make the check return false.
        Integer waitSec = ShopCustomizeCooldown.blockingRemaining(player, shop.getLocation(), cooldownSec);
        if (waitSec == null) {
            return true;
        }
        Message.CUSTOMIZE_COOLDOWN.parameterizer()
                .put("seconds", String.valueOf(waitSec))
                .send(player);
        return false;
    }

    public static void recordChange(Player player, ItemShop shop) {
        ShopCustomizeCooldown.record(player, shop.getLocation());
    }

    public static boolean isAllowedBaseBlock(Material material, Player player) {
        // Null, non-block and air materials are rejected silently; only an excluded block sends
        // the player a message.
        if (material == null || !material.isBlock() || material.isAir()) {
            return false;
        }
        if (ExcludedBaseBlocks.isExcluded(material)) {
            Message.CUSTOMIZE_BLOCK_EXCLUDED.parameterizer()
                    .put("block", material.name().toLowerCase(Locale.ROOT).replace('_', ' '))
                    .send(player);
            return false;
        }
        return true;
    }

    /** 커서 아이템을 1개 소비합니다. */
    public static void consumeCursorOne(InventoryClickEvent event) {
        ItemStack cursor = event.getCursor();
        if (cursor == null || cursor.getType().isAir()) {
            return;
        }
        // With an amount of 1 the stack drops to 0, and the cursor is replaced by AIR instead of
        // being left as an empty stack.
        cursor.setAmount(cursor.getAmount() - 1);
        if (cursor.getAmount() <= 0) {
            event.setCursor(new ItemStack(Material.AIR));
        } else {
            // The changed stack is set back on the event so the new amount takes effect.
            event.setCursor(cursor);
        }
    }
}
