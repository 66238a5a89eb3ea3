package com.sankuai.waimai.store.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsLabel;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

/**
 * 商品标签图片：按标签宽高比缩放到给定高度，排到放不下为止
 */
public final class GoodsLabelHelper {

    private GoodsLabelHelper() {
    }

    public static void showLabels(Context context, ViewGroup labelLayout, List<GoodsLabel> labels, int maxWidth, float height) {
        if (labels == null || labels.isEmpty()) {
            labelLayout.setVisibility(View.GONE);
            return;
        }
        labelLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);
        int usedWidth = 0;
        for (GoodsLabel label : labels) {
            if (label == null || label.imageUrl == null || label.width <= 0 || label.height <= 0) {
                continue;
            }
            int width = (int) (label.width * height / label.height);
            usedWidth += width;
            if (usedWidth > maxWidth) {
                break;
            }
            View view = inflater.inflate(R.layout.wm_st_poi_view_good_label_img, labelLayout, false);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, (int) height);
            labelLayout.addView(view, params);
            ImageLoader.load(label.imageUrl, width).into((ImageView) view.findViewById(R.id.img_good_label));
        }
        labelLayout.setVisibility(labelLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
