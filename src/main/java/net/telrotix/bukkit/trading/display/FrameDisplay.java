package net.telrotix.bukkit.trading.display;

/** The product shown in an item frame. */
public class FrameDisplay implements ShopDisplay {

    @Override
    public ShopDisplayType getType() {
        return ShopDisplayType.FRAME;
    }
}
