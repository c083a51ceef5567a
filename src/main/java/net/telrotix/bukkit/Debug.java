package net.telrotix.bukkit;

/**
 * Compile-time switches; being static final constants, they are inlined, so changing one needs a
 * rebuild.
 */
public class Debug {

    public static final boolean SEND_ADMIN_SHOP_NOTIFICATIONS = false;

    public static final boolean OVERRIDE_MESSAGES = false;

    /**
     * Allow buying from shops owned by the buyer.
     */
    public static final boolean CAN_BUY_FROM_OWN_SHOP = false;
}
