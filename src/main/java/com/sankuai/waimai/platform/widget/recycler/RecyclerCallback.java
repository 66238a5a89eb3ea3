package com.sankuai.waimai.platform.widget.recycler;

/**
 * Told when the data behind a list changed.
 */
public interface RecyclerCallback {
    void onChanged();
}
