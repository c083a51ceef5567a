/*
 * Enum of three shop display options: GLASS, FRAME and NONE.
 */
package net.telrotix.bukkit.trading.display;

public enum ShopDisplayType {
    GLASS,
    FRAME,
    NONE
}
