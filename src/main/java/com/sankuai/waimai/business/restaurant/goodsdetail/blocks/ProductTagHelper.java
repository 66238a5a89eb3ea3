package com.sankuai.waimai.business.restaurant.goodsdetail.blocks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.CenteredImageSpan;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * The goods detail's name and delivery-time labels (pga BaseInfoView): a goods' name with its
 * label picture in front, and the time a goods sold ahead can first be delivered.
 */
public final class ProductTagHelper {
    private final Context context;

    public ProductTagHelper(Context context) {
        this.context = context;
    }

    /** The name, with the label picture in front of it once the picture is loaded. */
    public void showNameWithLabel(final TextView nameView, final String name, String pictureUrl) {
        if (nameView == null || TextUtils.isEmpty(pictureUrl)) {
            return;
        }
        ImageConfig.Builder request = ImageLoaderFactory.create();
        request.context = context;
        request.url = pictureUrl;
        request.fetch(new ImageConfig.LoadCallback() {
            @Override
            public void onLoaded(Bitmap bitmap) {
                Drawable label = new BitmapDrawable(context.getResources(), bitmap);
                label.setBounds(0, 0, label.getIntrinsicWidth(), label.getIntrinsicHeight());
                SpannableStringBuilder text = new SpannableStringBuilder(" ");
                text.setSpan(new CenteredImageSpan(label), 0, 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.append(' ').append(name == null ? "" : name);
                nameView.setText(text);
            }

            @Override
            public void onFailed() {
            }
        });
    }

    /** The tip, or the view gone when there is none. */
    public void showShippingStartTime(TextView view, String tip) {
        if (view == null) {
            return;
        }
        view.setText(tip);
        view.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }
}
