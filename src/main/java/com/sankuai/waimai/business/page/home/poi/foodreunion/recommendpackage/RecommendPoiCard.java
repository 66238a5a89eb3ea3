/*
 * Card block for a recommended poi. The constructor sets the default colors and the stroke width
 * used for label backgrounds, and bindView caches the child views. bindActivityLabels fills a flow
 * layout with one styled TextView per usable label. createActivityLabel inflates and colors each
 * label and returns null on any failure, so a bad label is left out and the rest of the card still
 * shows.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.core.BaseBlock;
import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.RecommendPoi;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;

public final class RecommendPoiCard extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    ImageView poiImageView;
    ImageView labelIconView;
    TextView nameView;
    TextView gradeView;
    TextView shippingFeeView;
    TextView deliveryTimeView;
    TextView goPoiView;
    RecommendPoi poi;
    private HorizontalFlowLayout activityLabelsContainer;

    public RecommendPoiCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // Fallback colors for labels that give only one of frame or background color. strokeWidth
        // is 0.5dp converted to pixels once, using the app context.
        defaultStrokeColor = 0x4CFB4E44;
        defaultFillColor = 0x00000000;
        strokeWidth = DisplayUtils.dp2px(AppContextHolder.context, 0.5f);
    }

    @Override
    public final void bindView(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        super.bindView(view);
        poiImageView = (ImageView) view.findViewById(R.id.recommend_poi_img);
        labelIconView = (ImageView) view.findViewById(R.id.poi_label);
        nameView = (TextView) view.findViewById(R.id.txt_name);
        shippingFeeView = (TextView) view.findViewById(R.id.tv_shipping_fee);
        deliveryTimeView = (TextView) view.findViewById(R.id.poi_delivery_time);
        gradeView = (TextView) view.findViewById(R.id.poi_grade);
        goPoiView = (TextView) view.findViewById(R.id.poi_go_poi);
        activityLabelsContainer = (HorizontalFlowLayout) view.findViewById(R.id.activity_labels_container);
    }

    /**
     * Children are appended to whatever the container already holds. Visibility then follows the
     * child count, not the input size, so a list whose labels are all null, empty or failing still
     * hides the container.
     */
    void bindActivityLabels(@NonNull RecommendPoi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "");
            return;
        }
        // A null or empty labelInfo hides the container at once, without touching its children.
        if (CollectionUtils2.isEmpty(poi.labelInfo)) {
            activityLabelsContainer.setVisibility(View.GONE);
            return;
        }
        for (RecommendPoi.PoiLabel label : poi.labelInfo) {
            if (label == null || StringUtils2.isEmpty(label.content)) {
                continue;
            }
            View view = createActivityLabel(label, activityLabelsContainer);
            if (view != null) {
                activityLabelsContainer.addView(view);
            }
        }
        if (activityLabelsContainer.getChildCount() == 0) {
            activityLabelsContainer.setVisibility(View.GONE);
        } else {
            activityLabelsContainer.setVisibility(View.VISIBLE);
        }
    }

    @Nullable
    private View createActivityLabel(@NonNull RecommendPoi.PoiLabel label, HorizontalFlowLayout parentView) {
        if (PatchProxy.isSupport(new Object[]{label, parentView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{label, parentView}, this, changeQuickRedirect, false, "");
        }
        // The try covers parsing and casting. Color.parseColor throws IllegalArgumentException on
        // a string it cannot parse, and the cast fails if the background is not a
        // GradientDrawable. In either case null is returned and the caller skips the label.
        try {
            if (getContext() == null) {
                return null;
            }
            TextView view = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.wm_page_home_food_reunion_activity_label, parentView, false);
            view.setText(label.content);
            if (!StringUtils2.isEmpty(label.contentColor)) {
                view.setTextColor(Color.parseColor(label.contentColor));
            }

            // The background is styled when at least one of frame or background color is given.
            // For the missing one, ColorUtils.parseColor is passed the default color as its
            // fallback.
            if (!(StringUtils2.isEmpty(label.labelFrameColor) &&
                    StringUtils2.isEmpty(label.labelBackgroundColor))) {
                // mutate() gives this view its own drawable state, so recoloring does not change
                // other views inflated from the same background resource.
                GradientDrawable drawable = (GradientDrawable) view.getBackground().mutate();
                int frameColor = ColorUtils.parseColor(label.labelFrameColor, defaultStrokeColor);
                drawable.setStroke(strokeWidth, frameColor);

                int backgroundColor = ColorUtils.parseColor(label.labelBackgroundColor, defaultFillColor);
                drawable.setColor(backgroundColor);

                // Only styled labels get 4dp horizontal padding. Labels with neither color keep
                // the layout's padding but lose their background.
                int padding = DisplayUtils.dp2px(AppContextHolder.context, 4.0f);
                view.setPadding(padding, 0, padding, 0);
            } else {
                view.setBackground(null);

            }
            return view;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Set once in the constructor and read by createActivityLabel for every label.
     */
    private int defaultStrokeColor;
    private int defaultFillColor;
    private int strokeWidth;
}
