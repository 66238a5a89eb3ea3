/*
 * Supplies item blocks for a recycler adapter: each getItem call asks the stored parent block to
 * create and start a block of the stored class, then casts it to whatever RecyclerItemBlock type
 * the caller expects.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter;

import android.support.annotation.NonNull;

import com.sankuai.waimai.modular.block.base.AbsBlock;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock;

public final class BlockItemProvider<B extends AbsBlock> extends ItemProvider {
    private AbsBlock block;
    private Class<B> blockClass;
    public BlockItemProvider(@NonNull AbsBlock block, @NonNull Class<B> blockClass) {
        this.block = block;
        this.blockClass = blockClass;
    }

    @Override
    public <T extends RecyclerItemBlock> T getItem() {
        return (T) block.createBlockAndStart(blockClass);
    }
}
