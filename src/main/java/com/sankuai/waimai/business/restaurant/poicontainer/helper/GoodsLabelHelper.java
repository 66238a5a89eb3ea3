/*
 * Lays out a row of label images in a container, scaling each to a fixed pixel height from
 * resources while keeping its aspect ratio. Labels are added in list order until the running width
 * would pass availableWidth. showGoodsLabels only forwards to bindGoodsLabels and drops its
 * result. bindGoodsLabels returns true exactly when at least one label was added, and sets the
 * container VISIBLE or GONE to match.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.domain.core.goods.ImageInfo;

import java.util.List;

/**
 * Binds goods label images into a container, as many as fit into the available width.
 */
public final class GoodsLabelHelper {
    /**
     * Patch hook consulted by PatchProxy at the start of each method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showGoodsLabels(Context context, ViewGroup viewGroup,
                                       List<ImageInfo> labels, int availableWidth) {
        Object[] objArr = {context, viewGroup, labels, Integer.valueOf(availableWidth)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "");
            return;
        }
        bindGoodsLabels(context, viewGroup, labels, availableWidth);
    }

    public static boolean bindGoodsLabels(Context context, ViewGroup viewGroup,
                                          List<ImageInfo> labels, int availableWidth) {
        Object[] objArr = {context, viewGroup, labels, Integer.valueOf(availableWidth)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "")).booleanValue();
        } else if (viewGroup == null || context == null) {
            return false;
        } else {
            LayoutInflater inflater = LayoutInflater.from(context);
            // An empty or null list hides the container but returns before removeAllViews, so old
            // children stay attached while hidden.
            if (labels == null || labels.isEmpty()) {
                viewGroup.setVisibility(View.GONE);
                return false;
            }
            // Clears earlier children so rebinding the same container does not stack labels from a
            // previous call.
            viewGroup.removeAllViews();
            int[] sum = {0};
            for (int i = 0; i < labels.size(); i++) {
                ImageInfo labelInfo = labels.get(i);
                if (!(labelInfo == null || StringUtils2.isEmpty(labelInfo.pictureUrl) || labelInfo.width <= 0 || labelInfo.height <= 0)) {
                    float goodsLabelHeitht = context.getResources().getDimension(R.dimen.wm_restaurant_goods_label_pic_height);
                    // Width follows the image's aspect ratio at the fixed height: a 60x20 label
                    // with a 15px height resource gives 45px.
                    float goodsLabelWidth = ((((float) labelInfo.width) * goodsLabelHeitht) * 1.0f) / ((float) labelInfo.height);
                    if (i != 0) {
                        // Padding is counted before every label but index 0; widths 45 and 45 with
                        // 4px padding give running totals 45 and 94.
                        sum[0] = sum[0] + ((int) goodsLabelWidth) + ((int) context.getResources().getDimension(R.dimen.wm_restaurant_good_label_img_padding));
                    } else {
                        sum[0] = sum[0] + ((int) goodsLabelWidth);
                    }
                    // The first label that overflows ends the loop, so it and every later label
                    // are dropped even if a later one is narrower; with availableWidth 100, a
                    // third 45px label makes 143 and stops.
                    if (sum[0] > availableWidth) {
                        break;
                    }
                    View childView = inflater.inflate(R.layout.wm_restaurant_view_good_label_img, null);
                    viewGroup.addView(childView);
                    // The inflated view has no parent, so addView gives it the container's default
                    // layout params; this cast therefore needs a container that produces
                    // LinearLayout.LayoutParams, such as a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childView.getLayoutParams();
                    layoutParams.width = (int) goodsLabelWidth;
                    layoutParams.height = (int) goodsLabelHeitht;
                    if (i != 0) {
                        layoutParams.leftMargin = (int) context.getResources().getDimension(R.dimen.wm_restaurant_good_label_img_padding);
                    }
                    ImageView labelView = (ImageView) childView.findViewById(R.id.img_good_label);
                    ImageConfig.Builder builder = ImageLoader.builder();
                    builder.url = labelInfo.pictureUrl;
                    builder.context = context;
                    // The image is requested at the same truncated pixel size as the view.
                    builder.resize((int) goodsLabelWidth, (int) goodsLabelHeitht).into(labelView);
                }
            }
            if (viewGroup.getChildCount() > 0) {
                viewGroup.setVisibility(View.VISIBLE);
                return true;
            }
            viewGroup.setVisibility(View.GONE);
            return false;
        }
    }
}
