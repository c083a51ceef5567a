/*
 * Keeps the loaded shops in a static table keyed by block location and converts each shop to and
 * from a YAML map. The YAML loader turns each "==" entry into an ItemShop through deserialize, and
 * loadShops then rebuilds the table from the "shops" list. get rounds a query down to block
 * coordinates before the lookup. The class must be registered with ConfigurationSerialization
 * before the list is read.
 */
package net.telrotix.bukkit.trading;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.telrotix.bukkit.trading.display.ShopDisplay;
import net.telrotix.bukkit.trading.display.ShopDisplayType;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.serialization.ConfigurationSerializable;
import org.jetbrains.annotations.Nullable;

/**
 * A shop on a block, kept in shops.yml under "shops".
 */
public class ItemShop implements ConfigurationSerializable {

    /**
     * Keys have whole-number coordinates with zero yaw and pitch on both sides: deserialize builds
     * them that way and get rounds queries the same way, so Location equality matches. Shops made
     * only through the constructor are not added here.
     */
    private static final Map<Location, ItemShop> SHOPS = new HashMap<>();

    private final Location location;
    @Nullable
    private final ShopDisplay display;

    public ItemShop(Location location, @Nullable ShopDisplay display) {
        this.location = location;
        this.display = display;
    }

    /** Replaces the loaded shops with those listed under "shops"; a missing list means none. */
    public static void loadShops(FileConfiguration config) {
        // Cleared first, so shops no longer in the file disappear. A null config or a missing list
        // leaves the table empty.
        SHOPS.clear();
        var list = config == null ? null : config.getList("shops");
        if (list == null) {
            return;
        }
        for (Object entry : list) {
            // Entries that are not ItemShop objects are skipped without a message. If two entries
            // share a location, the later one wins.
            if (entry instanceof ItemShop shop) {
                SHOPS.put(shop.location, shop);
            }
        }
    }

    /** The shop on the block at this location, or null. */
    @Nullable
    public static ItemShop get(Location location) {
        // Rounds down to the block, so x 10.7 becomes 10 and z -3.2 becomes -4. The world is part
        // of the key, so a location in another world finds nothing.
        return SHOPS.get(new Location(location.getWorld(),
                location.getBlockX(), location.getBlockY(), location.getBlockZ()));
    }

    public Location getLocation() {
        return location;
    }

    @Nullable
    public ShopDisplay getDisplay() {
        return display;
    }

    @Override
    public Map<String, Object> serialize() {
        var map = new LinkedHashMap<String, Object>();
        map.put("world", location.getWorld().getName());
        map.put("x", location.getBlockX());
        map.put("y", location.getBlockY());
        map.put("z", location.getBlockZ());
        // A null display is written as NONE, and ShopDisplay.create(NONE) gives null again, so the
        // round trip keeps "no display".
        map.put("display", display == null ? ShopDisplayType.NONE.name() : display.getType().name());
        return map;
    }

    public static ItemShop deserialize(Map<String, Object> map) {
        // Coordinates are read as Number, so Integer and Long values from YAML both work.
        var location = new Location(Bukkit.getWorld((String) map.get("world")),
                ((Number) map.get("x")).intValue(),
                ((Number) map.get("y")).intValue(),
                ((Number) map.get("z")).intValue());
        // A missing "display" key means NONE. A name that ShopDisplayType lacks makes valueOf
        // throw IllegalArgumentException.
        var type = ShopDisplayType.valueOf(String.valueOf(map.getOrDefault("display", "NONE")));
        return new ItemShop(location, ShopDisplay.create(type));
    }
}
