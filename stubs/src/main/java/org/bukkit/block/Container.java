// Stands in for the Bukkit API: the state of a block that holds an inventory.
package org.bukkit.block;

public class Container extends BlockState {}
