/*
 * Bitmap callback that LocalImagePreviewAdapter creates for each image it loads. On success it
 * puts the decoded bitmap into the PhotoView it was built for. On failure it shows a load-failed
 * toast, using the adapter's context. Each instance is tied to one view, so results never go to a
 * different page.
 */
package com.sankuai.waimai.ugc.image.adapter;

import android.graphics.Bitmap;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ToastUtils;

import uk.co.senab.photoview.PhotoView;

public final class LocalImageLoadCallback implements ImageConfig.BitmapCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target view, fixed at construction; the callback never sets an image on any other view.
     */
    public final PhotoView view;
    /**
     * Held only for its context, which the failure toast needs.
     */
    public final LocalImagePreviewAdapter adapter;

    public LocalImageLoadCallback(LocalImagePreviewAdapter adapter, PhotoView view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void onSuccess(Bitmap resource) {
        Object[] objArr = {resource};
        ChangeQuickRedirect changeQuickRedirect = LocalImageLoadCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf7646486d1004a3ec717e8aa9b42a87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf7646486d1004a3ec717e8aa9b42a87");
            return;
        }
        // The bitmap is set directly, because the loader only hands it to this callback.
        this.view.setImageBitmap(resource);
    }

    @Override
    public final void onFailure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = LocalImageLoadCallback.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16e0ed1fd56510227606b203fee13b0a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16e0ed1fd56510227606b203fee13b0a");
            return;
        }
        // Only a toast is shown here; the view keeps whatever the loader last showed.
        ToastUtils.show(this.adapter.context, R.string.wm_common_load_failed);
    }
}
