// Stands in for the Bukkit API: an object kept in YAML as a map; implementations also have a
// static deserialize(Map).
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
