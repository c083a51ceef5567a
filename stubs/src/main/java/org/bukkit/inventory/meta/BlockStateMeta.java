// Stands in for the Bukkit API: the meta of a container block item, which keeps its state.
package org.bukkit.inventory.meta;

import org.bukkit.block.BlockState;
import org.bukkit.block.Container;

public class BlockStateMeta extends ItemMeta {

    public BlockState getBlockState() {
        return new Container();
    }
}
