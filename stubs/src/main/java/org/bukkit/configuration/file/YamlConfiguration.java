// Stands in for the Bukkit API: a configuration read and written as YAML with SnakeYAML.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        try {
            var root = new Yaml().load(contents);
            values.clear();
            if (root instanceof Map<?, ?> map) {
                // Nested maps stay plain maps, unlike Bukkit's sections, so a dotted path such as
                // "a.b" finds nothing.
                map.forEach((key, value) -> values.put(String.valueOf(key), restore(value)));
            } else if (root != null) {
                throw new IllegalArgumentException("Top level is not a map");
            }
        } catch (RuntimeException e) {
            throw new InvalidConfigurationException(e.getMessage(), e);
        }
    }

    /** Maps with a "==" key become the registered objects they name. */
    private static Object restore(Object value) {
        if (value instanceof List<?> list) {
            return list.stream().map(YamlConfiguration::restore).collect(Collectors.toList());
        }
        if (value instanceof Map<?, ?> map) {
            var out = new LinkedHashMap<String, Object>();
            map.forEach((key, inner) -> out.put(String.valueOf(key), restore(inner)));
            return out.containsKey(ConfigurationSerialization.SERIALIZED_TYPE_KEY)
                    ? ConfigurationSerialization.deserializeObject(out) : out;
        }
        return value;
    }

    @Override
    public String saveToString() {
        var options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        return new Yaml(options).dump(values);
    }
}
