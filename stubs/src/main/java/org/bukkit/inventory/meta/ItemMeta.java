// Stands in for the Bukkit API: an item's meta. It also keeps the data of the kinds that extend
// it, so that one clone and one equals cover them all.
package org.bukkit.inventory.meta;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Color;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeModifier;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.persistence.PersistentDataContainer;
import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;

public class ItemMeta implements Cloneable {

    private String displayName;
    private List<String> lore;
    private Map<Enchantment, Integer> enchants = new HashMap<>();
    private Multimap<Attribute, AttributeModifier> attributes = ArrayListMultimap.create();
    private Integer customModelData;
    private PersistentDataContainer data = new PersistentDataContainer();
    int damage;
    Color color;
    PotionData potionData;
    List<PotionEffect> effects = new ArrayList<>();
    Map<Enchantment, Integer> storedEnchants = new HashMap<>();

    public boolean hasDisplayName() {
        return displayName != null;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    public boolean hasEnchants() {
        return !enchants.isEmpty();
    }

    public Map<Enchantment, Integer> getEnchants() {
        return Map.copyOf(enchants);
    }

    /**
     * ignoreLevelRestriction is ignored and any level is stored, unlike Bukkit, which adds only
     * within the enchantment's level range unless the flag is set.
     */
    public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
        return !Integer.valueOf(level).equals(enchants.put(enchantment, level));
    }

    public boolean hasAttributeModifiers() {
        return !attributes.isEmpty();
    }

    public Multimap<Attribute, AttributeModifier> getAttributeModifiers() {
        return ArrayListMultimap.create(attributes);
    }

    /**
     * A repeated modifier is added again, unlike Bukkit, which throws when the modifier is already
     * applied.
     */
    public boolean addAttributeModifier(Attribute attribute, AttributeModifier modifier) {
        return attributes.put(attribute, modifier);
    }

    public boolean hasCustomModelData() {
        return customModelData != null;
    }

    public int getCustomModelData() {
        return customModelData;
    }

    public void setCustomModelData(Integer data) {
        customModelData = data;
    }

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }

    @Override
    public ItemMeta clone() {
        try {
            var copy = (ItemMeta) super.clone();
            copy.setLore(lore);
            copy.enchants = new HashMap<>(enchants);
            copy.attributes = ArrayListMultimap.create(attributes);
            copy.data = new PersistentDataContainer();
            data.copyTo(copy.data, true);
            copy.effects = new ArrayList<>(effects);
            copy.storedEnchants = new HashMap<>(storedEnchants);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    private List<Object> state() {
        return Arrays.asList(displayName, lore, enchants, attributes, customModelData, data,
                damage, color, potionData, effects, storedEnchants);
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && state().equals(((ItemMeta) o).state());
    }

    @Override
    public int hashCode() {
        return state().hashCode();
    }
}
