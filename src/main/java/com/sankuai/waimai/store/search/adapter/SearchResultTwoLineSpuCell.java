/*
 * Reuses all binding of SearchResultSpuCell and changes only the layout it inflates, so the
 * two-line layout must provide the same view ids the parent looks up.
 */
package com.sankuai.waimai.store.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

public class SearchResultTwoLineSpuCell extends SearchResultSpuCell {
    public static ChangeQuickRedirect quickRedirect18;

    public SearchResultTwoLineSpuCell(@NonNull Context context) {
        super(context);
    }

    public SearchResultTwoLineSpuCell(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_new_search_in_shop_search_result_list_two_line_item;
    }
}
