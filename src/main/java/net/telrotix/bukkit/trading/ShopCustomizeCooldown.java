package net.telrotix.bukkit.trading;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.Nullable;

/**
 * When each player last changed each shop's look.
 */
public final class ShopCustomizeCooldown {

    private static final Map<List<Object>, Long> LAST_CHANGE = new HashMap<>();

    private ShopCustomizeCooldown() {}

    public static void record(Player player, Location shop) {
        LAST_CHANGE.put(List.of(player.getUniqueId(), shop), System.currentTimeMillis());
    }

    /** Null when no wait remains, else the whole seconds left, rounded up. */
    @Nullable
    public static Integer blockingRemaining(Player player, Location shop, int cooldownSec) {
        var last = LAST_CHANGE.get(List.of(player.getUniqueId(), shop));
        if (last == null) {
            return null;
        }
        long leftMs = last + cooldownSec * 1000L - System.currentTimeMillis();
        return leftMs <= 0 ? null : (int) ((leftMs + 999) / 1000);
    }
}
