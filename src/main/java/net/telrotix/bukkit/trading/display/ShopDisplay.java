package net.telrotix.bukkit.trading.display;

import org.jetbrains.annotations.Nullable;

/**
 * What a shop shows its product in.
 */
public interface ShopDisplay {

    ShopDisplayType getType();

    /** A new display of the type; NONE gives no display. */
    @Nullable
    static ShopDisplay create(ShopDisplayType type) {
        return switch (type) {
            case GLASS -> new GlassDisplay();
            case FRAME -> new FrameDisplay();
            case NONE -> null;
        };
    }
}
