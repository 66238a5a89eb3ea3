package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.widget.roundview.RoundedImageView;

/**
 * One round commenter's avatar (20dp) of the goods comments' avatar row.
 */
public class CommentAvatarView extends RoundedImageView {

    public CommentAvatarView(Context context) {
        super(context);
        int size = DisplayUtils.dp2px(context, 20.0f);
        setLayoutParams(new FrameLayout.LayoutParams(size, size));
        setCornerRadius(size / 2f);
        setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setImage(String url) {
        ImageConfig.Builder builder = ImageLoader.newBuilder();
        builder.context = getContext();
        builder.url = url;
        builder.into(this);
    }
}
