package net.telrotix.bukkit.trading.display;

/** The product shown inside a glass block on top of the shop. */
public class GlassDisplay implements ShopDisplay {

    @Override
    public ShopDisplayType getType() {
        return ShopDisplayType.GLASS;
    }
}
