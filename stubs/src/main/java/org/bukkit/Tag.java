// Stands in for the Bukkit API: a named group of materials.
package org.bukkit;

import java.util.Arrays;
import java.util.Set;
import java.util.stream.Collectors;

public final class Tag {

    public static final Tag SHULKER_BOXES = new Tag(Arrays.stream(Material.values())
            .filter(m -> m.name().endsWith("SHULKER_BOX"))
            .collect(Collectors.toSet()));

    private final Set<Material> values;

    private Tag(Set<Material> values) {
        this.values = values;
    }

    public boolean isTagged(Material material) {
        return values.contains(material);
    }
}
