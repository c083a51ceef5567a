// Stands in for the Bukkit API: the materials this project and its tests use.
package org.bukkit;

import java.util.Locale;

/**
 * Only the listed materials exist here, unlike Bukkit, which defines every material, so
 * matchMaterial gives null for many names Bukkit knows.
 */
public enum Material {
    AIR(true, false), STONE(true, false), GLASS(true, false), OAK_PLANKS(true, false),
    POLISHED_ANDESITE(true, false), ENDER_CHEST(true, false), DECORATED_POT(true, false),
    CHEST(true, true), TRAPPED_CHEST(true, true), BARREL(true, true), HOPPER(true, true),
    DISPENSER(true, true), DROPPER(true, true), FURNACE(true, true), BLAST_FURNACE(true, true),
    SMOKER(true, true), BREWING_STAND(true, true), CRAFTER(true, true),
    SHULKER_BOX(true, true), WHITE_SHULKER_BOX(true, true), ORANGE_SHULKER_BOX(true, true),
    MAGENTA_SHULKER_BOX(true, true), LIGHT_BLUE_SHULKER_BOX(true, true),
    YELLOW_SHULKER_BOX(true, true), LIME_SHULKER_BOX(true, true), PINK_SHULKER_BOX(true, true),
    GRAY_SHULKER_BOX(true, true), LIGHT_GRAY_SHULKER_BOX(true, true), CYAN_SHULKER_BOX(true, true),
    PURPLE_SHULKER_BOX(true, true), BLUE_SHULKER_BOX(true, true), BROWN_SHULKER_BOX(true, true),
    GREEN_SHULKER_BOX(true, true), RED_SHULKER_BOX(true, true), BLACK_SHULKER_BOX(true, true),
    BUNDLE(false, false), DIAMOND(false, false), DIAMOND_SWORD(false, false), POTION(false, false),
    ENCHANTED_BOOK(false, false), LEATHER_CHESTPLATE(false, false);

    private final boolean block;
    private final boolean container;

    Material(boolean block, boolean container) {
        this.block = block;
        this.container = container;
    }

    public boolean isBlock() {
        return block;
    }

    public boolean isAir() {
        return this == AIR;
    }

    /** Whether the block's state holds an inventory. */
    public boolean isContainer() {
        return container;
    }

    /** Finds a material by name, with or without the minecraft: prefix; null when unknown. */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.trim().toUpperCase(Locale.ROOT).replace("MINECRAFT:", "").replace(' ', '_'));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
