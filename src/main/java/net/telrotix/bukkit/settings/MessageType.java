package net.telrotix.bukkit.settings;

import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * How a message sounds to a player: information is silent, success and failure each have their
 * own sound.
 */
public enum MessageType {
    INFO(null),
    SUCCESS(Sound.ENTITY_EXPERIENCE_ORB_PICKUP),
    FAIL(Sound.BLOCK_NOTE_BLOCK_BASS);

    private final Sound sound;

    MessageType(Sound sound) {
        this.sound = sound;
    }

    /** Senders that are not players only get the text. */
    public void send(CommandSender sender, String message, boolean playSound) {
        sender.sendMessage(message);
        if (playSound && sound != null && sender instanceof Player player) {
            player.playSound(player, sound, 1f, 1f);
        }
    }
}
