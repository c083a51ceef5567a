// Stands in for the Bukkit API: the type of a persistent value.
package org.bukkit.persistence;

public record PersistentDataType<T>(Class<T> getComplexType) {

    public static final PersistentDataType<Byte> BYTE = new PersistentDataType<>(Byte.class);
    public static final PersistentDataType<String> STRING = new PersistentDataType<>(String.class);
    public static final PersistentDataType<Integer> INTEGER = new PersistentDataType<>(Integer.class);
}
