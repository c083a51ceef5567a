/*
 * Defines every message the plug-in sends, each pairing a MessageType, which picks the sound, with
 * its text. Plain messages go out through send. Those with {name} placeholders are built with
 * parameterizer, filled with put, then sent or turned into text. The tests compare replies with
 * parameterizer().toString() rather than copying the wording.
 */
package net.telrotix.bukkit.settings;

import net.telrotix.bukkit.util.MessageParametizer;

import org.bukkit.command.CommandSender;

/**
 * The plug-in's messages. {name} placeholders are filled through {@link #parameterizer()}.
 */
public enum Message {
    NO_PERMISSION(MessageType.FAIL, "You do not have permission to do this."),
    CUSTOMIZE_EXCLUDE_USAGE(MessageType.FAIL,
            "Usage: /telrotix customization <exclude|unexclude> <hand|material>, list or clear"),
    /**
     * The caller supplies the {block} text. The command test expects a capitalized name such as
     * "Oak planks", while the guard test expects a lower-case one such as "polished andesite".
     */
    CUSTOMIZE_EXCLUDE_ALREADY(MessageType.FAIL, "{block} is already excluded."),
    CUSTOMIZE_EXCLUDE_ADDED(MessageType.SUCCESS, "{block} can no longer be used as a shop base."),
    CUSTOMIZE_EXCLUDE_NOT_LISTED(MessageType.FAIL, "{block} is not excluded."),
    CUSTOMIZE_EXCLUDE_REMOVED(MessageType.SUCCESS, "{block} can be used as a shop base again."),
    CUSTOMIZE_EXCLUDE_LIST_EMPTY(MessageType.INFO, "No blocks are excluded."),
    /**
     * {count} is the number of entries that follow, for example "(2)" for Glass and Stone.
     */
    CUSTOMIZE_EXCLUDE_LIST_HEADER(MessageType.INFO, "Excluded base blocks ({count}):"),
    CUSTOMIZE_EXCLUDE_LIST_ENTRY(MessageType.INFO, "- {block}"),
    CUSTOMIZE_EXCLUDE_CLEARED(MessageType.SUCCESS, "All base blocks are allowed again."),
    CUSTOMIZE_EXCLUDE_NOT_HELD(MessageType.FAIL, "Hold a block in your main hand."),
    CUSTOMIZE_EXCLUDE_NOT_BLOCK(MessageType.FAIL, "The item in your hand is not a block."),
    CUSTOMIZE_EXCLUDE_UNKNOWN(MessageType.FAIL, "Unknown block: {material}"),
    BLOCK_PLACE(MessageType.FAIL, "You cannot place blocks on this shop."),
    /**
     * With the default 5-second cooldown, a wait that has only just begun is reported as "5".
     */
    CUSTOMIZE_COOLDOWN(MessageType.FAIL, "Wait {seconds}s before changing this shop again."),
    CUSTOMIZE_BLOCK_EXCLUDED(MessageType.FAIL, "You cannot use {block} as a shop base.");

    private final MessageType type;
    private final String text;

    Message(MessageType type, String text) {
        this.type = type;
        this.text = text;
    }

    public MessageType getType() {
        return type;
    }

    /**
     * Sends the text unchanged, so any {name} placeholder would appear as written; use
     * parameterizer for those messages.
     */
    public void send(CommandSender sender) {
        type.send(sender, text, true);
    }

    /**
     * A new parametizer on each call, so values put for one send never carry over into the next.
     */
    public MessageParametizer parameterizer() {
        return new MessageParametizer(type, text);
    }
}
