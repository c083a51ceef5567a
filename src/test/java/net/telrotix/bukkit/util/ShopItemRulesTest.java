/*
 * Tests ShopItemMatcher and ShopProductRules. The tests check which single item differences make
 * two items different products, both for matching and for the stock line key. They check how the
 * full-nbt-check setting widens the comparison while lore never counts, and which container items
 * are refused as products. A server is started before each test, so the plug-in key and Setting's
 * config exist.
 */
package net.telrotix.bukkit.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.function.Consumer;

import net.telrotix.bukkit.TelroTixPlugin;
import net.telrotix.bukkit.settings.Setting;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Server;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;
import org.bukkit.inventory.meta.EnchantmentStorageMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.persistence.PersistentDataType;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.potion.PotionType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ShopItemRulesTest {

    @TempDir
    File dir;

    @BeforeEach
    void start() throws IOException {
        Server.start(dir);
    }

    /**
     * Edits the item's meta and writes it back with setItemMeta, since getItemMeta hands out a
     * copy.
     */
    private static ItemStack item(Material type, Consumer<ItemMeta> edit) {
        var item = new ItemStack(type);
        var meta = item.getItemMeta();
        edit.accept(meta);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * Speed at amplifier 0; only the duration varies between the custom-effect pair.
     */
    private static PotionEffect speed(int duration) {
        return new PotionEffect(PotionEffectType.SPEED, duration, 0, false, true, true);
    }

    /**
     * An additive attack-damage modifier for the main hand; only the amount varies between the
     * attribute pair.
     */
    private static AttributeModifier damage(double amount) {
        return new AttributeModifier("damage", amount, AttributeModifier.Operation.ADD_NUMBER, EquipmentSlot.HAND);
    }

    @Test
    void eachTraitTellsItemsApart() {
        // Each pair differs in one trait: material, display name, enchantment level, stored
        // enchantment, attribute amount, extended potion base, custom effect duration, damage,
        // leather color and custom model data.
        var pairs = List.of(
                List.of(new ItemStack(Material.DIAMOND), new ItemStack(Material.STONE)),
                List.of(item(Material.DIAMOND, m -> m.setDisplayName("Gem")), new ItemStack(Material.DIAMOND)),
                List.of(item(Material.DIAMOND_SWORD, m -> m.addEnchant(Enchantment.SHARPNESS, 1, true)),
                        item(Material.DIAMOND_SWORD, m -> m.addEnchant(Enchantment.SHARPNESS, 2, true))),
                List.of(item(Material.ENCHANTED_BOOK, m -> ((EnchantmentStorageMeta) m).addStoredEnchant(Enchantment.SHARPNESS, 1, true)),
                        item(Material.ENCHANTED_BOOK, m -> ((EnchantmentStorageMeta) m).addStoredEnchant(Enchantment.UNBREAKING, 1, true))),
                List.of(item(Material.DIAMOND_SWORD, m -> m.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, damage(1))),
                        item(Material.DIAMOND_SWORD, m -> m.addAttributeModifier(Attribute.GENERIC_ATTACK_DAMAGE, damage(2)))),
                List.of(item(Material.POTION, m -> ((PotionMeta) m).setBasePotionData(new PotionData(PotionType.SPEED, false, false))),
                        item(Material.POTION, m -> ((PotionMeta) m).setBasePotionData(new PotionData(PotionType.SPEED, true, false)))),
                List.of(item(Material.POTION, m -> ((PotionMeta) m).addCustomEffect(speed(100), true)),
                        item(Material.POTION, m -> ((PotionMeta) m).addCustomEffect(speed(200), true))),
                List.of(item(Material.DIAMOND_SWORD, m -> ((Damageable) m).setDamage(5)), new ItemStack(Material.DIAMOND_SWORD)),
                List.of(item(Material.LEATHER_CHESTPLATE, m -> ((LeatherArmorMeta) m).setColor(Color.fromRGB(0xFF0000))),
                        item(Material.LEATHER_CHESTPLATE, m -> ((LeatherArmorMeta) m).setColor(Color.fromRGB(0x0000FF)))),
                List.of(item(Material.DIAMOND, m -> m.setCustomModelData(1)), item(Material.DIAMOND, m -> m.setCustomModelData(2))));
        for (var pair : pairs) {
            var a = pair.get(0);
            var b = pair.get(1);
            // Every item must match its own clone, fail against its partner, and get a different
            // stock line key from it. The material name labels any failure.
            assertTrue(ShopItemMatcher.matches(a, a.clone()), a.getType().name());
            assertFalse(ShopItemMatcher.matches(a, b), a.getType().name());
            assertNotEquals(ShopItemMatcher.stockLineKey(a), ShopItemMatcher.stockLineKey(b), a.getType().name());
        }
        // A null item never matches.
        assertFalse(ShopItemMatcher.matches(null, new ItemStack(Material.DIAMOND)));
    }

    @Test
    void fullNbtCheckComparesTheRestButNeverLore() {
        var plain = item(Material.DIAMOND, m -> m.setLore(List.of("one")));
        var otherLore = item(Material.DIAMOND, m -> m.setLore(List.of("two")));
        var marked = item(Material.DIAMOND, m -> m.getPersistentDataContainer()
                .set(new NamespacedKey(TelroTixPlugin.getInstance(), "mark"), PersistentDataType.BYTE, (byte) 1));
        // With the setting off, lore and persistent-data differences are ignored, and different
        // lore gives the same stock line key.
        assertTrue(ShopItemMatcher.matches(plain, otherLore));
        assertTrue(ShopItemMatcher.matches(plain, marked));
        assertEquals(ShopItemMatcher.stockLineKey(plain), ShopItemMatcher.stockLineKey(otherLore));

        // Changing the loaded config at runtime turns the check on, because Setting reads the
        // config on each call.
        Setting.getConfig().set("full-nbt-check", true);
        assertTrue(Setting.FULL_NBT_CHECK.isEnabled());
        // With the full check on, lore is still ignored, but the persistent-data mark now tells
        // the items apart.
        assertTrue(ShopItemMatcher.matches(plain, otherLore));
        assertFalse(ShopItemMatcher.matches(plain, marked));
    }

    @Test
    void containerProductsAreBlocked() {
        // Refused products include bundles, shulker boxes of any color, the crafter, chests, ender
        // chests and decorated pots.
        for (var type : List.of(Material.BUNDLE, Material.SHULKER_BOX, Material.RED_SHULKER_BOX,
                Material.CRAFTER, Material.CHEST, Material.ENDER_CHEST, Material.DECORATED_POT)) {
            assertTrue(ShopProductRules.isBlockedContainerProduct(new ItemStack(type)), type.name());
        }
        // Plain items and air are not refused.
        for (var type : List.of(Material.DIAMOND, Material.STONE, Material.AIR)) {
            assertFalse(ShopProductRules.isBlockedContainerProduct(new ItemStack(type)), type.name());
        }
        // A null item is not counted as a blocked container.
        assertFalse(ShopProductRules.isBlockedContainerProduct(null));
    }
}
