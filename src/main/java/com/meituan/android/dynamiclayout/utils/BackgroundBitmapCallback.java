/*
 * Holds a weak reference to a view and a nine-patch spec string. When the image presenter delivers
 * a bitmap, it passes all three to ViewStyleUtils.setNinePatchBackground, which applies the bitmap
 * as the view's background.
 */
package com.meituan.android.dynamiclayout.utils;

import android.graphics.Bitmap;
import android.view.View;

import com.meituan.android.dynamiclayout.controller.presenter.ImagePresenter;
import com.meituan.robust.ChangeQuickRedirect;

import java.lang.ref.WeakReference;

public final class BackgroundBitmapCallback implements ImagePresenter.BitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Weak, so a pending image load does not keep the view from being collected.
     * setNinePatchBackground returns early once the view is gone.
     */
    public final WeakReference<View> viewReference;
    public final String ninePatchSpec;

    public BackgroundBitmapCallback(WeakReference<View> viewReference, String ninePatchSpec) {
        this.viewReference = viewReference;
        this.ninePatchSpec = ninePatchSpec;
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap) {
        ViewStyleUtils.setNinePatchBackground(this.viewReference, bitmap, this.ninePatchSpec);
    }
}
