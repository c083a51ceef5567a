/*
 * A GUI button that only shows an item: clicks are cancelled and the click sound is silenced. The
 * shown stack is fixed at construction and never changes afterwards.
 */
package net.telrotix.bukkit.ui.change;

import net.telrotix.bukkit.trading.PhysicalItemProxy;
import net.telrotix.bukkit.ui.Button;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/** 아이템을 표시만 하는 버튼입니다. 클릭은 취소됩니다. */
public class ItemButton extends Button {

    private final ItemStack item;

    /**
     * A null or air material gives an AIR stack; any other material gives a stack of one.
     */
    public ItemButton(int slot, Material material) {
        super(slot);
        if (material == null || material.isAir()) {
            this.item = new ItemStack(Material.AIR);
        } else {
            this.item = new ItemStack(material, 1);
        }
    }

    /**
     * Left empty so clicking this button plays no sound.
     */
    @Override
    public void clickSound(Player player) {}

    /** 프록시 아이템은 원본으로 풀어서 복사본을 표시합니다. */
    public ItemButton(int slot, ItemStack item) {
        super(slot);
        if (item == null || item.getType().isAir()) {
            this.item = new ItemStack(Material.AIR);
        } else {
            // A proxy is unwrapped so the button shows the underlying item rather than the proxy
            // stack.
            ItemStack src = PhysicalItemProxy.isProxy(item)
                    ? PhysicalItemProxy.unwrapForShop(item)
                    : item;
            // Unwrapping may give null or air, which falls back to an AIR stack.
            if (src == null || src.getType().isAir()) {
                this.item = new ItemStack(Material.AIR);
            } else {
                // Cloned so later changes to the caller's stack do not alter what the button
                // shows.
                this.item = src.clone();
            }
        }
    }

    @Override
    public ItemStack getItem() {
        // Returns the held stack itself, not a copy.
        return item;
    }

    @Override
    public void onClick(InventoryClickEvent event) {
        event.setCancelled(true);
    }

}
