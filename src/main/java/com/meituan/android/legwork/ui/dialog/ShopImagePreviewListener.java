/*
 * Opens the image preview page for ShopCloseDialogFragment, starting at the first image. MrnRouter
 * builds an intent for the page key. The listener appends the image list, a start index of 0 and
 * the tracking info as query parameters, then starts the intent from the fragment. The dialog
 * stays open.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.Gson;
import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 从第一张图片开始预览
 */
public final class ShopImagePreviewListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final ShopCloseDialogFragment fragment;
    private final ArrayList images;
    private final HashMap trackInfo;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{this.images, this.trackInfo, view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.images, this.trackInfo, view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "");
                return;
            }
            // The route is built with the host activity as context and no target class.
            Intent intent = MrnRouter.getInstance()
                    .buildIntent((Context) this.fragment.getActivity(), "legwork-imagepreview", (Class) null);
            // When the router yields no intent, or an intent without a data URI, the click
            // silently does nothing.
            if (intent != null && intent.getData() != null) {
                Uri.Builder builder = intent.getData().buildUpon();
                // Gson turns the list into a JSON array, for example ["a.jpg","b.jpg"], and
                // Uri.Builder percent-encodes it into the query.
                builder.appendQueryParameter("images", new Gson().toJson(this.images));
                // The index is zero-based, so 0 starts the preview at the first entry of images.
                builder.appendQueryParameter("index", "0");
                builder.appendQueryParameter("trackInfo", new Gson().toJson(this.trackInfo));
                intent.setData(builder.build());
                this.fragment.startActivity(intent);
            }
        }
    }

    private ShopImagePreviewListener(ShopCloseDialogFragment fragment, ArrayList images, HashMap trackInfo) {
        this.fragment = fragment;
        this.images = images;
        this.trackInfo = trackInfo;
    }

    public static View.OnClickListener create(ShopCloseDialogFragment fragment, ArrayList images, HashMap trackInfo) {
        return PatchProxy.isSupport(new Object[]{fragment, images, trackInfo}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, images, trackInfo}, null, quickRedirect, true, "") : new ShopImagePreviewListener(fragment, images, trackInfo);
    }
}
