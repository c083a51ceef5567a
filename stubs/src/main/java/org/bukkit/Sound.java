// Stands in for the Bukkit API: the sounds this project plays.
package org.bukkit;

public enum Sound {
    UI_BUTTON_CLICK,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    BLOCK_NOTE_BLOCK_BASS
}
