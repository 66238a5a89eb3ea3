package com.sankuai.waimai.platform.modular.blockimpl.recycler.item;

import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;

/**
 * The data of one list row: the adapter binds each row's item to its view's model before the
 * view decides whether it shows the item (shouldShow) and binds it (bindItem).
 */
public class RecyclerItemViewModel<T> extends BaseViewModel<T> {
    /** The row's index among the list's data items. */
    public int position;
    /** The position the adapter hands to every bound row. */
    public int itemPosition;

    public void bindData(T data) {
        setValue(data);
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }
}
