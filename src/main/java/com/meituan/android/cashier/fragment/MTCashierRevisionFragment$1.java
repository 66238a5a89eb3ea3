/*
 * Banner listener for the revision fragment that connects the carousel to analytics, navigation
 * and image loading. Selecting a banner logs a VIEW event and clicking one logs a CLICK event.
 * Both events carry the params UrlParamsBuilder builds for the banner's image URL, plus its
 * bannerId and position. A tap opens the banner's link in a web dialog activity. Images load
 * through WebpImageLoader with a banner background drawable.
 */
package com.meituan.android.cashier.fragment;

import android.text.TextUtils;
import android.widget.ImageView;

import com.meituan.android.pay.model.bean.BannerItem;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.widgets.banner.BannerView;
import com.meituan.android.paycommon.lib.utils.UrlParamsBuilder;
import com.meituan.android.paycommon.lib.utils.WebpImageLoader;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.Map;

public final class MTCashierRevisionFragment$1 implements BannerView.BannerListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The enclosing fragment, used only in onItemTap to reach its activity.
     */
    public final MTCashierRevisionFragment fragment;

    public MTCashierRevisionFragment$1(MTCashierRevisionFragment cashierRevisionFragment) {
        this.fragment = cashierRevisionFragment;
    }

    @Override
    public final void onItemSelected(Object obj, int position) {
        // obj must be a BannerItem. The cast runs before the patch guard, so an object of another
        // type throws even when a patch would take the call.
        BannerItem bannerItem = (BannerItem) obj;
        if (PatchProxy.isSupport(new Object[]{bannerItem, new Integer(position)}, this, patchRedirect, false, "60710f8b3c58e6ab3893c678367bd3e5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerItem, new Integer(position)}, this, patchRedirect, false, "60710f8b3c58e6ab3893c678367bd3e5");
            return;
        }
        // Params start as the map UrlParamsBuilder builds for the image URL, and bannerId is then
        // added to that same map.
        UrlParamsBuilder builder = new UrlParamsBuilder();
        builder.setUrl(bannerItem.getImgUrl());
        Map<String, Object> params = builder.build();
        params.put("bannerId", bannerItem.getBannerId());
        Analytics.logEvent("b_cCzIi", "banner展示", params, Analytics.EventType.VIEW, position);
    }

    @Override
    public final void onItemClick(Object obj, int position) {
        BannerItem bannerItem = (BannerItem) obj;
        if (PatchProxy.isSupport(new Object[]{bannerItem, new Integer(position)}, this, patchRedirect, false, "0ee8cf9e8faae79a70bdb5c9c8191f6e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerItem, new Integer(position)}, this, patchRedirect, false, "0ee8cf9e8faae79a70bdb5c9c8191f6e");
            return;
        }
        // The params match onItemSelected; only the event id, label and CLICK type differ.
        UrlParamsBuilder builder = new UrlParamsBuilder();
        builder.setUrl(bannerItem.getImgUrl());
        Map<String, Object> params = builder.build();
        params.put("bannerId", bannerItem.getBannerId());
        Analytics.logEvent("b_soB5s", "点击banner", params, Analytics.EventType.CLICK, position);
    }

    @Override
    public final void onItemTap(Object obj, int position) {
        BannerItem bannerItem = (BannerItem) obj;
        if (PatchProxy.isSupport(new Object[]{bannerItem, new Integer(position)}, this, patchRedirect, false, "297b90e11734fe27101ff5fdf19893fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerItem, new Integer(position)}, this, patchRedirect, false, "297b90e11734fe27101ff5fdf19893fd");
        } else if (this.fragment.getActivity() != null) {
            // A null or empty link is reported to CatReporter instead of being opened.
            if (TextUtils.isEmpty(bannerItem.getLinkUrl())) {
                CatReporter.report("urlIsNull", "新版本收银台banner链接为空");
            } else {
                WebViewDialogCloseActivity.start(this.fragment.getActivity(), bannerItem.getLinkUrl());
            }
        }
    }

    @Override
    public final void loadImage(ImageView imageView, String url) {
        if (PatchProxy.isSupport(new Object[]{imageView, url}, this, patchRedirect, false, "202f9b41b5f6fbddffee60c2f228ecc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, url}, this, patchRedirect, false, "202f9b41b5f6fbddffee60c2f228ecc2");
            return;
        }
        // The same banner background drawable is passed for both drawable arguments.
        WebpImageLoader.load(url, imageView, R.drawable.paycommon__bg_banner, R.drawable.paycommon__bg_banner);
    }
}
