/*
 * Source of RecyclerItemBlock instances that the adapter queries to choose and build item rows.
 */
package com.sankuai.waimai.platform.modular.blockimpl.recycler.adapter;

import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemBlock;

public abstract class ItemProvider {
    public abstract <T extends RecyclerItemBlock> T getItem();
}
