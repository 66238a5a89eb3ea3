package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.Fragment;

import com.meituan.android.legwork.bean.homebuy.BmCampaign;
import com.meituan.android.legwork.ui.component.homebuy.ComponentHotSale;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 爆款货品：a tap on a campaign opens its page.
 */
public final class HotSaleClickHandler implements ComponentHotSale.OnHotSaleClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final Fragment fragment;
    private final List<BmCampaign> bmCampaigns;

    public HotSaleClickHandler(Fragment fragment, List<BmCampaign> bmCampaigns) {
        this.fragment = fragment;
        this.bmCampaigns = bmCampaigns;
    }

    @Override
    public void onHotSaleClick(int position) {
        if (bmCampaigns == null || position < 0 || position >= bmCampaigns.size()) {
            return;
        }
        UrlNavigator.open(fragment.getActivity(), bmCampaigns.get(position).getUrl());
    }
}
