// Stands in for the Bukkit API: an entity with its persistent data.
package org.bukkit.entity;

import org.bukkit.persistence.PersistentDataContainer;

public class Entity {

    private final PersistentDataContainer data = new PersistentDataContainer();

    public PersistentDataContainer getPersistentDataContainer() {
        return data;
    }
}
