/*
 * Opens an image preview from the goods-payment dialog when an image is clicked. create binds the
 * fragment, statistics parameters, an image list, a position and tracking data; onClick reports
 * the click with the statistics parameters, then builds a routed intent whose URI carries the
 * images, position and tracking data, and starts it from the fragment. A Robust patch redirect can
 * take over the whole click, the fragment-side handling, or the preview step alone.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class GoodsPayImagePreviewListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final GoodsPayDialogFragment fragment;
    /**
     * Raw list serialised by Gson into the "images" query parameter, whatever its element types.
     */
    private final ArrayList imageList;
    /**
     * Sent as a decimal string, so 2 becomes index=2; it is not checked against the list size
     * here.
     */
    private final int index;
    /**
     * Goes only into the click report, not into the preview URI.
     */
    private final Map statParams;
    /**
     * Serialised by Gson into the "trackInfo" query parameter.
     */
    private final HashMap trackInfo;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4e7fb3baf78e28820218e22fa83f4031", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4e7fb3baf78e28820218e22fa83f4031");
        } else {
            GoodsPayDialogFragment goodsPayDialogFragment = this.fragment;
            Map map = this.statParams;
            ArrayList arrayList = this.imageList;
            int i = this.index;
            HashMap hashMap = this.trackInfo;
            Object[] fragmentArgs = {map, arrayList, Integer.valueOf(i), hashMap, view};
            ChangeQuickRedirect fragmentRedirect = GoodsPayDialogFragment.quickRedirect;
            if (PatchProxy.isSupport(fragmentArgs, goodsPayDialogFragment, fragmentRedirect, false, "7bc856c82c4d069e7d0b902f895cadb2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, goodsPayDialogFragment, fragmentRedirect, false, "7bc856c82c4d069e7d0b902f895cadb2");
                return;
            }
            // The click is reported before the preview is attempted, so it is counted even when no
            // preview opens.
            StatisticsReporter.reportClick(goodsPayDialogFragment, "b_epevzegb", "paotui_c_orddtl_sw", map);
            String indexString = String.valueOf(i);
            // This redirect check covers the preview step alone; a patch taking it over runs after
            // the report above has been sent.
            Object[] previewArgs = {arrayList, indexString, hashMap};
            ChangeQuickRedirect previewRedirect = GoodsPayDialogFragment.quickRedirect;
            if (PatchProxy.isSupport(previewArgs, goodsPayDialogFragment, previewRedirect, false, "7c1fbacdbffc645c6ae3a7d22bd38130", 4611686018427387904L)) {
                PatchProxy.accessDispatch(previewArgs, goodsPayDialogFragment, previewRedirect, false, "7c1fbacdbffc645c6ae3a7d22bd38130");
                return;
            }
            // The router builds the intent for the image-preview route from the fragment's
            // activity, with no target class.
            Intent intent = MrnRouter.getInstance()
                    .buildIntent((Context) goodsPayDialogFragment.getActivity(), "legwork-imagepreview", (Class) null);
            // Without an intent or a data URI nothing opens and the click ends silently.
            if (intent != null && intent.getData() != null) {
                // Parameters are appended to the route's existing URI: images ["a.png","b.png"] at
                // position 1 with an empty map add images=["a.png","b.png"], index=1 and
                // trackInfo={}, percent-encoded by the builder.
                Uri.Builder builder = intent.getData().buildUpon();
                builder.appendQueryParameter("images", new Gson().toJson(arrayList));
                builder.appendQueryParameter("index", indexString);
                builder.appendQueryParameter("trackInfo", new Gson().toJson(hashMap));
                intent.setData(builder.build());
                goodsPayDialogFragment.startActivity(intent);
                return;
            }
        }
    }

    private GoodsPayImagePreviewListener(GoodsPayDialogFragment goodsPayDialogFragment, Map map, ArrayList arrayList, int i, HashMap hashMap) {
        this.fragment = goodsPayDialogFragment;
        this.statParams = map;
        this.imageList = arrayList;
        this.index = i;
        this.trackInfo = hashMap;
    }

    /**
     * Returns the listener holding these five values; a supporting patch redirect may supply its
     * own.
     */
    public static View.OnClickListener create(GoodsPayDialogFragment goodsPayDialogFragment, Map map, ArrayList arrayList, int i, HashMap hashMap) {
        Object[] objArr = {goodsPayDialogFragment, map, arrayList, Integer.valueOf(i), hashMap};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "38c047c6bc716bde9f19e4dfec97dc06", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "38c047c6bc716bde9f19e4dfec97dc06");
        }
        return new GoodsPayImagePreviewListener(goodsPayDialogFragment, map, arrayList, i, hashMap);
    }
}
