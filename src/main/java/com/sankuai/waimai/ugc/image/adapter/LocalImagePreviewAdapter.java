/*
 * Previews local image files. Each item is a file path, which is decoded as a bitmap no larger
 * than the screen. The result goes to a LocalImageLoadCallback that sets it on the PhotoView or
 * shows a toast on failure. The same placeholder drawable is used while loading and on error.
 */
package com.sankuai.waimai.ugc.image.adapter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.core.common.CommonInfo;

import uk.co.senab.photoview.PhotoView;

/**
 * 本地图片的预览
 */
public abstract class LocalImagePreviewAdapter extends ImagePreviewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Decode bounds, set once from the screen width and height at construction; later screen
     * changes are not picked up.
     */
    private int maxWidth;
    private int maxHeight;

    public LocalImagePreviewAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = LocalImagePreviewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e5d93c126e0cf21204f87e357c72f232", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e5d93c126e0cf21204f87e357c72f232");
            return;
        }
        int screenWidth = CommonInfo.getInstance().getScreenWidth();
        int screenHeight = CommonInfo.getInstance().getScreenHeight();
        this.maxWidth = screenWidth;
        this.maxHeight = screenHeight;
    }

    @Override // com.sankuai.waimai.ugc.image.adapter.ImagePreviewAdapter
    public final void displayImage(Object item, PhotoView view) {
        // Items must be String paths. The cast happens before the redirect check, so a non-String
        // item throws ClassCastException even when a redirect would take over.
        String path = (String) item;
        Object[] objArr = {path, view};
        ChangeQuickRedirect changeQuickRedirect = LocalImagePreviewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0d40c56f6a4c8d1189262cd27bff87dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0d40c56f6a4c8d1189262cd27bff87dc");
            return;
        }
        ImageConfig.Builder builder = ImageLoader.newBuilder();
        builder.context = view.getContext();
        builder.source = path;
        // Capping the decode at screen size keeps large local photos from producing
        // full-resolution bitmaps.
        builder.width = this.maxWidth;
        builder.height = this.maxHeight;
        builder.placeholderResId = R.drawable.wm_comment_img_load_placeholder;
        builder.errorResId = R.drawable.wm_comment_img_load_placeholder;
        // The image is loaded as a bitmap, not into the view, so the callback decides what to show
        // and when to toast.
        builder.loadBitmap(new LocalImageLoadCallback(this, view));
    }
}
