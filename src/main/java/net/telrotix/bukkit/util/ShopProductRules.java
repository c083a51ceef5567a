/*
 * Decides whether an item is refused as a shop product because it can hold other items. Checks run
 * in order: the bundle material, the shulker box tag, bundle meta, block-state meta whose state is
 * a Container, and finally a fixed list of container materials.
 */
package net.telrotix.bukkit.util;

import org.bukkit.Material;
import org.bukkit.Tag;
import org.bukkit.block.Container;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BlockStateMeta;
import org.bukkit.inventory.meta.BundleMeta;

/**
 * 상점 품목으로 등록할 수 없는 컨테이너 아이템을 판별합니다.
 */
public final class ShopProductRules {

    private ShopProductRules() {}

    public static boolean isBlockedContainerProduct(ItemStack item) {
        // Null and air are never blocked; the method returns false rather than refusing them.
        if (item == null || item.getType().isAir()) {
            return false;
        }
        Material type = item.getType();
        if (type == Material.BUNDLE) {
            return true;
        }
        if (Tag.SHULKER_BOXES.isTagged(type)) {
            return true;
        }
        if (item.getItemMeta() instanceof BundleMeta) {
            return true;
        }
        if (item.getItemMeta() instanceof BlockStateMeta blockMeta) {
            // Reading the block state may throw, and any exception falls through to the material
            // list instead of failing the check.
            try {
                if (blockMeta.getBlockState() instanceof Container) {
                    return true;
                }
            } catch (Exception ignored) {
            }
        }
        return isKnownContainerItemMaterial(type);
    }

    /**
     * Covers container blocks by material alone, including when the block-state check did not
     * identify a container.
     */
    private static boolean isKnownContainerItemMaterial(Material type) {
        return switch (type) {
            case CHEST, TRAPPED_CHEST, ENDER_CHEST, BARREL, HOPPER,
                    DISPENSER, DROPPER, FURNACE, BLAST_FURNACE, SMOKER,
                    BREWING_STAND, DECORATED_POT -> true;
            default -> false;
        };
    }
}
