package com.sankuai.waimai.platform.page;

import android.widget.ListAdapter;

import java.util.List;

/**
 * A list adapter of items of type T that other parts get through the router (for instance the
 * shop list's "/page/poi_list_adapter"): it takes its data, may show the rows' float layer, and
 * tells each row it binds.
 */
public interface IAdapter<T> extends ListAdapter {

    void setOnBindListener(OnBindListener<T> listener);

    void setFloatLayerEnable(boolean enable);

    boolean setData(List<T> data);

    interface OnBindListener<T> {
        void onBind(int position, T data);
    }
}
