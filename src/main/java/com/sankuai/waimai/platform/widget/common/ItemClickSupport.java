package com.sankuai.waimai.platform.widget.common;

import android.view.View;

/**
 * Taps and long taps on a list's rows.
 */
public final class ItemClickSupport {

    private ItemClickSupport() {
    }

    /**
     * Told of a tap or a long tap on a row: its view, its item and its position. A long tap that it
     * takes answers true.
     */
    public interface OnItemClickListener {
        void onCategoryClick(View view, Object data, int index);

        boolean onCategoryLongClick(View view, Object data, int index);
    }
}
