/*
 * Previews remote comment pictures. Each item is a Picture whose full-size URL is loaded straight
 * into the PhotoView through the platform image loader. The same placeholder is used while loading
 * and on error, and a WebImageLoadListener adds a toast on failure. Unlike the local adapter, no
 * width or height bound is set.
 */
package com.sankuai.waimai.ugc.image.adapter;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.comment.Picture;

import uk.co.senab.photoview.PhotoView;

/**
 * 网络图片的预览
 */
public abstract class WebImagePreviewAdapter extends ImagePreviewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebImagePreviewAdapter(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = WebImagePreviewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a007ce5d53c9fac1580333503796aab9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a007ce5d53c9fac1580333503796aab9");
        }
    }

    @Override // com.sankuai.waimai.ugc.image.adapter.ImagePreviewAdapter
    public final void displayImage(Object item, PhotoView view) {
        // Items must be Picture objects; the cast runs before the redirect check.
        Picture picture = (Picture) item;
        Object[] objArr = {picture, view};
        ChangeQuickRedirect changeQuickRedirect = WebImagePreviewAdapter.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "26668297ecdf0e64ee408b38e99f7473", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "26668297ecdf0e64ee408b38e99f7473");
            return;
        }
        // Built from ImageLoaderFactory rather than ImageLoader, unlike the local adapter.
        ImageConfig.Builder builder = ImageLoaderFactory.newBuilder();
        builder.context = view.getContext();
        // The full-size URL is resolved with the adapter's context, not the view's.
        builder.source = picture.getFullSizeUrl(this.context);
        builder.placeholderResId = R.drawable.wm_comment_img_load_placeholder;
        builder.errorResId = R.drawable.wm_comment_img_load_placeholder;
        builder.loadListener = new WebImageLoadListener(this);
        // into(view) lets the loader set the image itself, so the listener only handles failure.
        builder.into(view);
    }
}
