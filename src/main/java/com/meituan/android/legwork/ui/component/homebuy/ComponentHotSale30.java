/*
 * Renders hot-sale campaigns: init inflates the legwork_ab_home_hot_sale_3_0_0 layout into the
 * parent and finds the HotSaleView30 inside, and both setters forward to that view. init must run
 * first, since the setters use the view it stores.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

/**
 * Each method first checks PatchProxy for a replacement on changeQuickRedirect and returns after
 * dispatching if one exists.
 */
@Keep
public class ComponentHotSale30 implements HotSaleComponent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View mRoot;
    private HotSaleView30 mHotSaleView;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout parent) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "9089bfc6c25aba2b3d447b4af31e271a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, parent}, this, changeQuickRedirect, false, "9089bfc6c25aba2b3d447b4af31e271a");
            return;
        }
        // With attachToRoot true, inflate returns parent itself, so mRoot is the parent and
        // findViewById searches all of it, not only the inflated layout.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_home_hot_sale_3_0_0, parent, true);
        mHotSaleView = (HotSaleView30) mRoot.findViewById(R.id.legwork_hot_sale_view_3_0_0);
    }

    @Override
    public void setOnHotSaleClick(ComponentHotSale.OnHotSaleClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "ea5b6602c6fd2bd2b7fbbc6e8099d7fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "ea5b6602c6fd2bd2b7fbbc6e8099d7fb");
            return;
        }
        // The listener is handed on unchanged; the positions reported to it come from
        // HotSaleView30.
        mHotSaleView.setOnItemClickListener(listener);
    }

    @Override
    public void setHotSaleList(List<BmCampaign> campaignList) {
        if (PatchProxy.isSupport(new Object[]{campaignList}, this, changeQuickRedirect, false, "5c026c02d27d26abc19f13ed9ff1ec95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{campaignList}, this, changeQuickRedirect, false, "5c026c02d27d26abc19f13ed9ff1ec95");
            return;
        }
        // The list is passed straight through, with no null or empty check here.
        mHotSaleView.setHotSales(campaignList);
    }
}
