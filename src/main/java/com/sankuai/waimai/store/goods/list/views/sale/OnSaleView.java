// A goods floor's sale-campaign area (no first-commit file is in this package),
// written from GoodsListAdapter: it holds one sub view, the layout for the number of campaigns,
// which attaches itself to this view.
package com.sankuai.waimai.store.goods.list.views.sale;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.goods.list.views.sale.sub.SaleSubView;

public class OnSaleView extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SaleSubView saleSubView;

    public OnSaleView(Context context) {
        this(context, null);
    }

    public OnSaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
