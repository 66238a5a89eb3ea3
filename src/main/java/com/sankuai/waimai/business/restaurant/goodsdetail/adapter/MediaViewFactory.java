package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Makes and binds the media pages' views: a goods picture is loaded from the item's address
 * (GoodsState.unit) into its image view.
 */
public final class MediaViewFactory {
    public static ChangeQuickRedirect patchRedirect;
    public final Context context;

    public MediaViewFactory(Context context) {
        this.context = context;
    }

    /** A tap on a full-screen picture closes the page that shows it. */
    public static final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
        private final MediaViewFactory factory;

        public PhotoTapListener(MediaViewFactory factory) {
            this.factory = factory;
        }

        @Override
        public void onPhotoTap(View view, float x, float y) {
            if (factory.context instanceof Activity) {
                ((Activity) factory.context).finish();
            }
        }
    }

    public final void bindImage(GoodsState item, ImageView imageView) {
        if (item == null || imageView == null) {
            return;
        }
        ImageConfig.Builder builder = ImageLoader.newBuilder();
        builder.context = context;
        builder.url = item.unit;
        builder.into(imageView);
    }
}
