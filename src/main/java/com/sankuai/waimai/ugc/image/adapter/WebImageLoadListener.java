/*
 * Load listener for web image previews. Success needs no action, because the loader writes
 * straight into the target view. Failure shows a load-failed toast, using the owning adapter's
 * context.
 */
package com.sankuai.waimai.ugc.image.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.ToastUtils;

public final class WebImageLoadListener implements ImageConfig.LoadListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WebImagePreviewAdapter adapter;

    public WebImageLoadListener(WebImagePreviewAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Nothing to do: WebImagePreviewAdapter loads with into(view), so the image is already
     * displayed.
     */
    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onFailure() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = WebImageLoadListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "97c726f32715555e8a8a40c81f41d5be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "97c726f32715555e8a8a40c81f41d5be");
            return;
        }
        // The error placeholder set on the builder stays visible; this only adds the toast.
        ToastUtils.show(this.adapter.context, R.string.wm_common_load_failed);
    }
}
