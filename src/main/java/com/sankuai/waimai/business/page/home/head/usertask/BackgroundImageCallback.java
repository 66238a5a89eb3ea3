/*
 * Applies the result of the card's background image load to the binder's root view. A loaded
 * bitmap becomes a BitmapDrawable background, and a failed load falls back to a packaged drawable.
 * Both paths first offer the call to the patch redirect. Both skip the view update once the
 * binder's activity is destroyed or its root view has not been created yet.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ActivityUtils2;

public final class BackgroundImageCallback implements ImageConfig.ImageLoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Binder whose context and root view are read through its static accessors each time a
     * callback fires, not captured at construction.
     */
    public final NewUserTaskBinder binder;

    public BackgroundImageCallback(NewUserTaskBinder newUserTaskBinder) {
        this.binder = newUserTaskBinder;
    }

    @Override
    public final void onLoaded(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch redirect supports this method, the call is handed to it and the local
        // body does not run.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (!ActivityUtils2.isActivityDestroyed(NewUserTaskBinder.getActivity(this.binder)) && NewUserTaskBinder.getRootView(this.binder) != null) {
            // The drawable is built with the context's resources so the bitmap is scaled for the
            // screen density rather than drawn at its raw pixel size.
            NewUserTaskBinder.getRootView(this.binder).setBackground(new BitmapDrawable(NewUserTaskBinder.getDisplayContext(this.binder).getResources(), bitmap));
        }
    }

    @Override
    public final void onFailed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (!ActivityUtils2.isActivityDestroyed(NewUserTaskBinder.getImageContext(this.binder)) && NewUserTaskBinder.getRootView(this.binder) != null) {
            // A failed download still leaves the card with a background, using the packaged
            // drawable whatever the cause of the failure.
            NewUserTaskBinder.getRootView(this.binder).setBackground(NewUserTaskBinder.getResourceContext(this.binder).getResources().getDrawable(R.drawable.wm_page_home_bg_user_growth));
        }
    }
}
