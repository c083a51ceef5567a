package net.telrotix.bukkit.trading;

import net.telrotix.bukkit.TelroTixPlugin;

import org.bukkit.NamespacedKey;
import org.bukkit.inventory.ItemStack;
import org.bukkit.persistence.PersistentDataType;

/**
 * A proxy is a copy of a real item marked in its persistent data.
 */
public final class PhysicalItemProxy {

    private PhysicalItemProxy() {}

    private static NamespacedKey key() {
        return new NamespacedKey(TelroTixPlugin.getInstance(), "physical_proxy");
    }

    public static boolean isProxy(ItemStack item) {
        return item != null && item.hasItemMeta()
                && item.getItemMeta().getPersistentDataContainer().has(key(), PersistentDataType.BYTE);
    }

    /** A copy without the mark; the proxy itself is left as it is. */
    public static ItemStack unwrapForShop(ItemStack proxy) {
        var item = proxy.clone();
        var meta = item.getItemMeta();
        if (meta != null) {
            meta.getPersistentDataContainer().remove(key());
            item.setItemMeta(meta);
        }
        return item;
    }
}
