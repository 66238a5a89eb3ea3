package com.sankuai.waimai.store.newwidgets.list;

/**
 * The view of a header item of a list (one of the adapter's getHeaderViewTypes): besides its row in
 * the list, the adapter makes one more (createBlock) that stays pinned over the list's top while
 * that header's group is on screen. bindPosition tells it the adapter position it shows.
 */
public abstract class ListBlock<U> extends ListItemHolder<Object, U> {

    @Override
    public void bindData(Object data, int position) {
        bindPosition(position);
    }

    public void bindPosition(int position) {
    }
}
