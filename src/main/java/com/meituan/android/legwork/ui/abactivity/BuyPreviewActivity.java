/*
 * Activity for the buy-for-me preview page, which hosts a BuyPreviewFragment and is opened only
 * through its three static launchers. Each launcher fills the Intent with a different set of
 * extras: a previous order to repeat, a goods category with A/B results and tracking info, or a
 * goods-detail string. Every non-trivial method first hands its arguments to PatchProxy, and if a
 * patch claims the call, the patch runs instead of the body. onCreate turns off automatic
 * page-view statistics for this page.
 */
package com.meituan.android.legwork.ui.abactivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.ui.abbase.ABBaseActivity;
import com.meituan.android.legwork.ui.abfragment.BuyPreviewFragment;
import com.meituan.android.legwork.ui.abbase.ABBaseFragment;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * 帮我买预览页
 */
public class BuyPreviewActivity extends ABBaseActivity {
    /**
     * Shared by every static and instance method below as the redirect PatchProxy checks before
     * the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // The request code is always 5000; the requestCode argument is not used.
    public static void startForOneMoreOrder(Activity activity, long orderId, String orderSource,
                                            int requestCode) {
        // The array holds the literal 5000 rather than requestCode, so a patch handling this call
        // also sees the fixed code.
        Object[] objArr = {activity, new Long(orderId), orderSource, 5000};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ccf747c000d005e00713e5cb5cd7dc3e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ccf747c000d005e00713e5cb5cd7dc3e");
            return;
        }
        Intent intent = new Intent(activity, BuyPreviewActivity.class);
        intent.putExtra("one_more_order_id", orderId);
        intent.putExtra("order_source", orderSource);
        // The result is delivered to the calling activity's onActivityResult with request code
        // 5000.
        activity.startActivityForResult(intent, 5000);
    }

    public static void startWithGoodsCategory(ABBaseFragment baseFragment, GoodsCategory goodsCategory, HashMap<String, String> hashMap, String str) {
        Object[] objArr = {baseFragment, goodsCategory, hashMap, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "4bd53344d96cd56c6cb6ac3baac374ee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "4bd53344d96cd56c6cb6ac3baac374ee");
        } else if (baseFragment != null && goodsCategory != null) {
            Intent intent = new Intent(baseFragment.getActivity(), BuyPreviewActivity.class);
            intent.putExtra("goods_category", goodsCategory);
            // The source label is a fixed prefix joined to the category name, so a category named
            // "X" gives "金刚X".
            intent.putExtra("order_source", "金刚" + goodsCategory.name);
            intent.putExtra("abtestResult", hashMap);
            intent.putExtra("track_info", str);
            // Started without a request code, so no result comes back to the fragment.
            baseFragment.startActivity(intent);
        }
    }

    public static void startWithGoodsDetail(ABBaseFragment baseFragment, String str) {
        Object[] objArr = {baseFragment, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "89eddcada16f0d933a56d6ba5af91305", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "89eddcada16f0d933a56d6ba5af91305");
            return;
        }
        // There is no null check here, unlike startWithGoodsCategory, so baseFragment must be
        // non-null and attached or getActivity fails.
        Intent intent = new Intent(baseFragment.getActivity(), BuyPreviewActivity.class);
        intent.putExtra("goods_detail", str);
        intent.putExtra("order_source", "帮我买");
        intent.putExtra("show_hold", true);
        baseFragment.startActivity(intent);
    }

    @Override
    @NonNull
    public final Fragment createFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Without a patch, each call builds a new BuyPreviewFragment, which becomes the page
        // content supplied through the base activity.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "34907288715db01a7fdd34676ff27eed", 4611686018427387904L) ? (Fragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "34907288715db01a7fdd34676ff27eed") : new BuyPreviewFragment();
    }

    @Override
    public final String getPageName() {
        // Page identifier the base class uses for this screen.
        return ComponentIds.BUY_PREVIEW_CID;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8dfd131cfb08d2b97a279ba78830007d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8dfd131cfb08d2b97a279ba78830007d");
            return;
        }
        super.onCreate(bundle);
        // Runs after super.onCreate, using a page key derived from this activity instance, so the
        // statistics SDK stops logging page views for it on its own.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
    }
}
