// Stands in for the Bukkit API: the meta of a bundle.
package org.bukkit.inventory.meta;

public class BundleMeta extends ItemMeta {}
