package com.sankuai.waimai.platform.widget.common;

import android.view.View;

/**
 * Taps on a list's rows.
 */
public final class ItemClickSupport {

    private ItemClickSupport() {
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }
}
