// The store goods list's slogan row (its package holds no first-commit file), written
// from its callers SlogenHeaderHolder and GoodsSectionAdapter: a category's activity text over its goods.
package com.sankuai.waimai.store.goods.list.templet.v66.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

public class SlogenHeaderView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TextView activityTextView;

    public SlogenHeaderView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.wm_st_poi_market_adapter_slogen_header, this, true);
        activityTextView = (TextView) findViewById(R.id.txt_slogen_header_content);
    }
}
