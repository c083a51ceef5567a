// Stands in for the Bukkit API: the meta of a potion.
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.potion.PotionData;
import org.bukkit.potion.PotionEffect;

public class PotionMeta extends ItemMeta {

    public PotionData getBasePotionData() {
        return potionData;
    }

    public void setBasePotionData(PotionData data) {
        potionData = data;
    }

    public List<PotionEffect> getCustomEffects() {
        return List.copyOf(effects);
    }

    /** An effect of a kind already there replaces it only when overwrite is set. */
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        var old = effects.stream().filter(e -> e.getType().equals(effect.getType())).findFirst();
        if (old.isPresent() && !overwrite) {
            return false;
        }
        old.ifPresent(effects::remove);
        return effects.add(effect);
    }
}
