/*
 * Renders a small circular avatar: a 19dp frame whose background drawable surrounds an 18dp
 * RoundImageView child. The child is filled either from a URL through the platform image loader or
 * directly from a local drawable resource. The constructor builds and attaches the child, so
 * either setImage overload can be called as soon as the view exists.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.RoundImageView;

public final class AvatarFrameView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public RoundImageView avatarView;

    public AvatarFrameView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a registered patch for this call, the patch runs instead and the
        // body below is skipped; every method and constructor in these files opens with the same
        // gate.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        setBackgroundResource(R.drawable.wm_restaurant_goods_detail_avator_stroke);
        // These params apply only until a parent adds the view with params of its own; dp2px
        // converts 19dp to pixels for the current display.
        setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 19.0f), DisplayUtils.dp2px(getContext(), 19.0f)));
        this.avatarView = new RoundImageView(context);
        // The child is 1dp smaller than the frame and keeps FrameLayout's default top-start
        // gravity, so the background shows only as a 1dp band along the right and bottom edges.
        this.avatarView.setLayoutParams(new FrameLayout.LayoutParams(DisplayUtils.dp2px(getContext(), 18.0f), DisplayUtils.dp2px(getContext(), 18.0f)));
        addView(this.avatarView);
    }

    public final void setImage(String url) {
        Object[] objArr = {url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
        request.loadType = 1;
        // Placeholder and error image are the same default avatar, so that picture shows while the
        // URL loads and stays if the load fails.
        request.placeholderResId = R.drawable.wm_comment_avatar_default_in_goods;
        request.errorResId = R.drawable.wm_comment_avatar_default_in_goods;
        request.url = url;
        request.into(this.avatarView);
    }

    public final void setImage(@DrawableRes int id) {
        Object[] objArr = {Integer.valueOf(id)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else {
            // Sets the drawable directly on the child, with no loader, placeholder or error
            // fallback.
            this.avatarView.setImageResource(id);
        }
    }
}
