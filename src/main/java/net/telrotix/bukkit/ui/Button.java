package net.telrotix.bukkit.ui;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/** A menu button in one slot. */
public abstract class Button {

    protected final int slot;

    protected Button(int slot) {
        this.slot = slot;
    }

    public abstract ItemStack getItem();

    public abstract void onClick(InventoryClickEvent event);

    /** Buttons click audibly unless they override this. */
    public void clickSound(Player player) {
        player.playSound(player, Sound.UI_BUTTON_CLICK, 1f, 1f);
    }
}
