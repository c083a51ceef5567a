/*
 * Decides whether a player's item can be traded against a shop's template item, and builds a
 * string key that groups items into one stock line. Both paths compare the same aspects: material,
 * display name, enchantments with their levels, attribute modifiers, potion data, damage, leather
 * colour and custom model data. Each aspect except enchantments is turned into a sorted string so
 * that map and list iteration order never matter. When FULL_NBT_CHECK is enabled, matches also
 * compares whole-item similarity on lore-stripped clones. Lore therefore never affects either
 * result.
 */
package net.telrotix.bukkit.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.telrotix.bukkit.settings.Setting;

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
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * 판매소 아이템과 플레이어 아이템이 거래 가능한지 판별합니다.
 * 인챈트는 레벨까지 포함해 정확히 일치해야 하며, 전체 NBT 검사 설정이 켜져 있으면 lore 를 제외한 나머지 데이터도 비교합니다.
 */
public final class ShopItemMatcher {

    private ShopItemMatcher() {}

    /**
     * Cheap checks run first and any mismatch returns false at once; the full comparison only runs
     * after every targeted aspect already agrees.
     */
    public static boolean matches(ItemStack template, ItemStack candidate) {
        if (template == null || candidate == null) {
            return false;
        }
        if (template.getType() != candidate.getType()) {
            return false;
        }
        if (!displayNameKey(template).equals(displayNameKey(candidate))) {
            return false;
        }
        if (!enchantsEqual(template, candidate)) {
            return false;
        }
        if (!itemTraitsEqual(template, candidate)) {
            return false;
        }
        if (Setting.FULL_NBT_CHECK.isEnabled()) {
            return similarIgnoringLore(template, candidate);
        }
        return true;
    }

    /**
     * 동일 거래선을 묶기 위한 키입니다.
     * 표시 이름만 같고 종류·인챈트가 다른 아이템을 하나로 합치지 않습니다.
     */
    public static String stockLineKey(ItemStack item) {
        // A null item gives an empty key, which no real item produces because a real key always
        // starts with the material name.
        if (item == null) {
            return "";
        }
        // Parts are joined with a NUL character so neighbouring parts cannot run together. An
        // unnamed, unenchanted DIAMOND_SWORD without meta gives
        // "DIAMOND_SWORD\0DIAMOND_SWORD\0\0", with empty enchant and trait parts.
        return item.getType().name()
                + "\0" + displayNameKey(item)
                + "\0" + enchantKey(item)
                + "\0" + traitKey(item);
    }

    /** 거래 라인 구분용 추가 메타 (속성·물약·내구도·가죽 색·커스텀 모델 데이터). lore 제외. */
    private static boolean itemTraitsEqual(ItemStack a, ItemStack b) {
        // Each comparison builds the same per-aspect key that traitKey uses, so matching and stock
        // grouping agree on these traits.
        return attributeModifiersEqual(a, b)
                && potionDataEqual(a, b)
                && damageEqual(a, b)
                && leatherColorEqual(a, b)
                && customModelDataEqual(a, b);
    }

    private static boolean similarIgnoringLore(ItemStack template, ItemStack candidate) {
        // Clones keep the caller's stacks untouched while their lore is removed.
        ItemStack a = template.clone();
        ItemStack b = candidate.clone();
        stripLore(a);
        stripLore(b);
        // isSimilar ignores stack size, so stacks of different amounts can still match.
        return a.isSimilar(b);
    }

    private static void stripLore(ItemStack item) {
        if (!item.hasItemMeta()) {
            return;
        }
        ItemMeta meta = item.getItemMeta();
        if (meta == null) {
            return;
        }
        meta.setLore(null);
        item.setItemMeta(meta);
    }

    private static String displayNameKey(ItemStack item) {
        if (item == null) {
            return "";
        }
        if (!item.hasItemMeta()) {
            return item.getType().name();
        }
        ItemMeta meta = item.getItemMeta();
        // Items without a custom name fall back to the material name, so two plain items of the
        // same type compare equal here.
        return meta != null && meta.hasDisplayName() ? meta.getDisplayName() : item.getType().name();
    }

    private static boolean enchantsEqual(ItemStack a, ItemStack b) {
        // Map equality requires the same enchantments at the same levels, with no regard to order.
        return collectEnchants(a).equals(collectEnchants(b));
    }

    private static String enchantKey(ItemStack item) {
        Map<Enchantment, Integer> enchants = collectEnchants(item);
        if (enchants.isEmpty()) {
            return "";
        }
        // Entries are sorted by namespaced key so HashMap order does not change the key. For
        // example, Sharpness 5 with Unbreaking 3 gives
        // "minecraft:sharpness=5,minecraft:unbreaking=3".
        return enchants.entrySet().stream()
                .sorted(Comparator.comparing(e -> e.getKey().getKey().toString()))
                .map(e -> e.getKey().getKey() + "=" + e.getValue())
                .collect(Collectors.joining(","));
    }

    private static String traitKey(ItemStack item) {
        // Attribute entries are added unprefixed, while the other traits carry a "potion:",
        // "dmg:", "color:" or "cmd:" tag so different kinds stay distinguishable after sorting.
        List<String> parts = new ArrayList<>();
        parts.addAll(collectAttributeModifierKeys(item));
        String potion = potionKey(item);
        if (!potion.isEmpty()) {
            parts.add("potion:" + potion);
        }
        String damage = damageKey(item);
        if (!damage.isEmpty()) {
            parts.add("dmg:" + damage);
        }
        String color = leatherColorKey(item);
        if (!color.isEmpty()) {
            parts.add("color:" + color);
        }
        String cmd = customModelDataKey(item);
        if (!cmd.isEmpty()) {
            parts.add("cmd:" + cmd);
        }
        // Sorting makes the key independent of the order in which traits were added.
        Collections.sort(parts);
        return String.join(",", parts);
    }

    /** 인챈트 저장 메타(인챈트 북 등)는 저장된 인챈트를 사용합니다. */
    private static Map<Enchantment, Integer> collectEnchants(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return Map.of();
        }
        var meta = item.getItemMeta();
        if (meta == null) {
            return Map.of();
        }
        // For enchantment storage meta, such as an enchanted book, the stored enchantments count
        // rather than the applied ones.
        if (meta instanceof EnchantmentStorageMeta storage) {
            return storage.hasStoredEnchants()
                    ? new HashMap<>(storage.getStoredEnchants())
                    : Map.of();
        }
        return meta.hasEnchants() ? new HashMap<>(meta.getEnchants()) : Map.of();
    }

    private static boolean attributeModifiersEqual(ItemStack a, ItemStack b) {
        return collectAttributeModifierKeys(a).equals(collectAttributeModifierKeys(b));
    }

    private static List<String> collectAttributeModifierKeys(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return List.of();
        }
        ItemMeta meta = item.getItemMeta();
        if (meta == null || !meta.hasAttributeModifiers()) {
            return List.of();
        }
        List<String> keys = new ArrayList<>();
        // Each modifier becomes "attribute|slot|operation|amount|name"; any modifier field outside
        // that string does not affect matching.
        for (Map.Entry<Attribute, AttributeModifier> entry : meta.getAttributeModifiers().entries()) {
            Attribute attr = entry.getKey();
            AttributeModifier mod = entry.getValue();
            if (attr == null || mod == null) {
                continue;
            }
            EquipmentSlot equipmentSlot = mod.getSlot();
            // A modifier with no slot is recorded as "any".
            String slot = equipmentSlot == null ? "any" : equipmentSlot.name();
            keys.add(attr.getKey() + "|" + slot + "|" + mod.getOperation().name()
                    + "|" + mod.getAmount() + "|" + mod.getName());
        }
        // Sorted so the multimap's iteration order does not affect equality.
        Collections.sort(keys);
        return keys;
    }

    private static boolean potionDataEqual(ItemStack a, ItemStack b) {
        return potionKey(a).equals(potionKey(b));
    }

    private static String potionKey(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return "";
        }
        ItemMeta meta = item.getItemMeta();
        if (!(meta instanceof PotionMeta potion)) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // The base part is type, extended and upgraded, each followed by ';'. For example, an
        // extended, non-upgraded SPEED base with no custom effects gives "SPEED;true;false;".
        PotionData base = potion.getBasePotionData();
        if (base != null && base.getType() != null) {
            sb.append(base.getType().name()).append(';')
                    .append(base.isExtended()).append(';')
                    .append(base.isUpgraded()).append(';');
        }

        List<String> effects = new ArrayList<>();
        for (PotionEffect effect : potion.getCustomEffects()) {
            PotionEffectType type = effect.getType();
            if (type == null) {
                continue;
            }
            // Each custom effect records its amplifier, duration in ticks, ambient, particle and
            // icon flags, so effects that differ in any of these do not match.
            effects.add(type.getName() + ":" + effect.getAmplifier() + ":"
                    + effect.getDuration() + ":" + effect.isAmbient() + ":"
                    + effect.hasParticles() + ":" + effect.hasIcon());
        }
        Collections.sort(effects);
        sb.append(String.join(",", effects));
        return sb.toString();
    }

    private static boolean damageEqual(ItemStack a, ItemStack b) {
        return damageKey(a).equals(damageKey(b));
    }

    private static String damageKey(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return "";
        }
        ItemMeta meta = item.getItemMeta();
        if (!(meta instanceof Damageable damageable)) {
            return "";
        }
        // An item with no damage gives the same empty key as a non-damageable item. A sword with
        // 12 damage gives "12".
        if (!damageable.hasDamage()) {
            return "";
        }
        return String.valueOf(damageable.getDamage());
    }

    private static boolean leatherColorEqual(ItemStack a, ItemStack b) {
        return leatherColorKey(a).equals(leatherColorKey(b));
    }

    private static String leatherColorKey(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return "";
        }
        ItemMeta meta = item.getItemMeta();
        if (!(meta instanceof LeatherArmorMeta leather)) {
            return "";
        }
        if (leather.getColor() == null) {
            return "";
        }
        // The colour is stored as its packed RGB integer, so pure red (0xFF0000) gives "16711680".
        return String.valueOf(leather.getColor().asRGB());
    }

    private static boolean customModelDataEqual(ItemStack a, ItemStack b) {
        return customModelDataKey(a).equals(customModelDataKey(b));
    }

    private static String customModelDataKey(ItemStack item) {
        if (item == null || !item.hasItemMeta()) {
            return "";
        }
        ItemMeta meta = item.getItemMeta();
        // Items without custom model data give an empty key, matching only other items without it.
        if (meta == null || !meta.hasCustomModelData()) {
            return "";
        }
        return String.valueOf(meta.getCustomModelData());
    }
}
