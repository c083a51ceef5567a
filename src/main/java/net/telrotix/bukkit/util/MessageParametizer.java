/*
 * Holds one message's type and text plus its placeholder values, and builds the final text only
 * when sent or printed. put calls can be chained, and a later put for the same key replaces the
 * earlier value.
 */
package net.telrotix.bukkit.util;

import java.util.LinkedHashMap;
import java.util.Map;

import net.telrotix.bukkit.settings.MessageType;

import org.bukkit.entity.Player;

/**
 * Fills a message's {key} placeholders before sending it.
 */
public class MessageParametizer {

    private final MessageType type;
    private final String text;
    /**
     * Replacements run in insertion order. On the text "{a}", put("a", "{b}").put("b", "x") gives
     * "{b}" and then "x".
     */
    private final Map<String, String> values = new LinkedHashMap<>();

    public MessageParametizer(MessageType type, String text) {
        this.type = type;
        this.text = text;
    }

    public MessageParametizer put(String key, String value) {
        values.put(key, value);
        return this;
    }

    public void send(Player player) {
        type.send(player, toString(), true);
    }

    /** The text with the values in. */
    @Override
    public String toString() {
        // Placeholders with no value are left as written.
        var out = text;
        for (var entry : values.entrySet()) {
            out = out.replace("{" + entry.getKey() + "}", entry.getValue());
        }
        return out;
    }
}
