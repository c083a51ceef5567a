// Stands in for the Bukkit API: something the plugin manager hands to listeners.
package org.bukkit.event;

public abstract class Event {}
