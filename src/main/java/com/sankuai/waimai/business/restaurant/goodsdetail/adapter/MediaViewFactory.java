package com.sankuai.waimai.business.restaurant.goodsdetail.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.platform.domain.core.goods.GoodsState;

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
