/*
 * Inflates the hot-sale layout into the parent cell and passes data and click handling to the
 * HotSaleView inside it. init has to run first, since both setters go through the view it looks
 * up.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public final class HotSaleComponentImpl implements HotSaleComponent {

    private HotSaleView hotSaleView;

    private View rootView;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_hot_sale, parent, true);
        hotSaleView = (HotSaleView) rootView.findViewById(R.id.legwork_hot_sale_view);

    }

    @Override
    public void setOnHotSaleClick(ComponentHotSale.OnHotSaleClickListener listener) {

        // A null listener is still wrapped and installed; the adapter then ignores every click.
        hotSaleView.setOnItemClickListener(new HotSaleItemClickAdapter(listener));
    }

    @Override
    public void setHotSaleList(List<BmCampaign> campaigns) {
        hotSaleView.setHotSales(campaigns);
    }
}
