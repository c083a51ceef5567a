/*
 * Links a display entity to a shop's anchor block by writing the block's world name and integer
 * coordinates into the entity's persistent data container, so the link survives without any
 * in-memory tracking. tagAnchoredShopEntity writes a marker byte plus the four location values.
 * isAnchoredShopDisplay checks only the marker, and readAnchorBlock rebuilds a block Location from
 * the four location values. When the plugin instance is unavailable, no key can be built, so
 * writes do nothing, the marker check reports false and reads return null.
 */
package net.telrotix.bukkit.trading.display;

import net.telrotix.bukkit.TelroTixPlugin;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.NamespacedKey;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.persistence.PersistentDataType;
import org.jetbrains.annotations.Nullable;

/**
 * 상점 스탠드 엔티티 PDC — 메모리 추적 없이 판매소와 연결합니다.
 */
public final class ShopDisplayEntityTags {

    private ShopDisplayEntityTags() {}

    @Nullable
    private static NamespacedKey key(String suffix) {
        // Keys are namespaced to the plugin with an "sd_" prefix, so key("x") becomes "sd_x". A
        // null plugin instance gives null, which every caller treats as "tags unavailable".
        TelroTixPlugin pl = TelroTixPlugin.getInstance();
        return pl == null ? null : new NamespacedKey(pl, "sd_" + suffix);
    }

    public static void tagAnchoredShopEntity(Entity entity, Location anchorBlock) {
        // Without a world there is no name to store, so nothing is written, not even the marker.
        if (anchorBlock.getWorld() == null) {
            return;
        }
        NamespacedKey kMarker = key("m");
        NamespacedKey kWorld = key("w");
        NamespacedKey kX = key("x");
        NamespacedKey kY = key("y");
        NamespacedKey kZ = key("z");
        // All five keys are checked before the first write, so this method never leaves an entity
        // with only some of the tags.
        if (kMarker == null || kWorld == null || kX == null || kY == null || kZ == null) {
            return;
        }
        PersistentDataContainer pdc = entity.getPersistentDataContainer();
        // The stored value 1 is never read back; only the presence of a BYTE under the marker key
        // counts.
        pdc.set(kMarker, PersistentDataType.BYTE, (byte) 1);
        pdc.set(kWorld, PersistentDataType.STRING, anchorBlock.getWorld().getName());
        // Block coordinates are floored, so an anchor at x = -3.5 is stored as -4.
        pdc.set(kX, PersistentDataType.INTEGER, anchorBlock.getBlockX());
        pdc.set(kY, PersistentDataType.INTEGER, anchorBlock.getBlockY());
        pdc.set(kZ, PersistentDataType.INTEGER, anchorBlock.getBlockZ());
    }

    public static boolean isAnchoredShopDisplay(Entity entity) {
        NamespacedKey kMarker = key("m");
        if (kMarker == null) {
            return false;
        }
        return entity.getPersistentDataContainer().has(kMarker, PersistentDataType.BYTE);
    }

    /**
     * The marker alone decides: an entity that already has it keeps whatever coordinates it holds,
     * even if anchorBlock differs.
     */
    public static void retagIfMissing(Entity entity, Location anchorBlock) {
        if (isAnchoredShopDisplay(entity)) {
            return;
        }
        tagAnchoredShopEntity(entity, anchorBlock);
    }

    @Nullable
    public static Location readAnchorBlock(Entity entity) {
        NamespacedKey kWorld = key("w");
        NamespacedKey kX = key("x");
        NamespacedKey kY = key("y");
        NamespacedKey kZ = key("z");
        if (kWorld == null || kX == null || kY == null || kZ == null) {
            return null;
        }
        PersistentDataContainer pdc = entity.getPersistentDataContainer();
        // Each value must exist with the exact type it was written with; a missing or differently
        // typed entry yields null.
        if (!pdc.has(kWorld, PersistentDataType.STRING)
                || !pdc.has(kX, PersistentDataType.INTEGER)
                || !pdc.has(kY, PersistentDataType.INTEGER)
                || !pdc.has(kZ, PersistentDataType.INTEGER)) {
            return null;
        }
        String worldName = pdc.get(kWorld, PersistentDataType.STRING);
        Integer x = pdc.get(kX, PersistentDataType.INTEGER);
        Integer y = pdc.get(kY, PersistentDataType.INTEGER);
        Integer z = pdc.get(kZ, PersistentDataType.INTEGER);
        if (worldName == null || x == null || y == null || z == null) {
            return null;
        }
        // The world is resolved by name at read time, so a world that is not loaded, or whose name
        // changed, yields null.
        World w = Bukkit.getWorld(worldName);
        if (w == null) {
            return null;
        }
        // The result sits on the block's integer corner with zero yaw and pitch.
        return new Location(w, x, y, z);
    }
}
