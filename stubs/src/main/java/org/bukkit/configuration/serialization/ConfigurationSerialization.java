// Stands in for the Bukkit API: the registered serializable classes, known by class name.
package org.bukkit.configuration.serialization;

import java.util.HashMap;
import java.util.Map;

public final class ConfigurationSerialization {

    public static final String SERIALIZED_TYPE_KEY = "==";

    private static final Map<String, Class<? extends ConfigurationSerializable>> CLASSES = new HashMap<>();

    private ConfigurationSerialization() {}

    public static void registerClass(Class<? extends ConfigurationSerializable> clazz) {
        CLASSES.put(clazz.getName(), clazz);
    }

    /** Builds the class named under "==" through its static deserialize(Map). */
    public static ConfigurationSerializable deserializeObject(Map<String, ?> args) {
        var name = String.valueOf(args.get(SERIALIZED_TYPE_KEY));
        var clazz = CLASSES.get(name);
        if (clazz == null) {
            throw new IllegalArgumentException("Specified class does not exist ('" + name + "')");
        }
        try {
            // Only a static deserialize(Map) is tried, unlike Bukkit, which also tries
            // valueOf(Map) and a Map constructor.
            return (ConfigurationSerializable) clazz.getMethod("deserialize", Map.class).invoke(null, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Could not deserialize " + name, e);
        }
    }
}
