/*
 * Binds a LiveTile's title, subtitle, subtitle background and icon onto one promotion card layout.
 * createView inflates the layout and stores four child views in public fields, and setCardData
 * then writes tile data into them, so it relies on createView having run first. The icon is
 * described with an IconConfig and handed to showIcon, which concrete subclasses supply. Text
 * limits, image size and crop ratios come from getter methods not defined in this class. Each
 * method first asks PatchProxy whether its call should be dispatched elsewhere, and returns early
 * if so.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public abstract class AbsPromotionCardBView extends AbsCardBView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * The four view fields are assigned only in createView and stay null until it has run.
     */
    public TextView mainTitleView;

    public TextView subTitleView;

    public LinearLayout subTitleBg;

    public ImageView iconView;

    public AbsPromotionCardBView(Context context, LiveTile tile, BaseCardView.CardListener cardListener) {
        super(context, tile, cardListener);
        // This check runs only after the superclass constructor has finished; when PatchProxy
        // takes the call it is dispatched and nothing more happens here.
        if (PatchProxy.isSupport(new Object[]{context, tile, cardListener}, this, patchRedirect, false, "530b8b4ff604f02fa3afdd606eeb9252", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, tile, cardListener}, this, patchRedirect, false, "530b8b4ff604f02fa3afdd606eeb9252");
            return;
        }
    }

    public AbsPromotionCardBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "17ce0b292ed4f0be989a5bfc1d7f376d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "17ce0b292ed4f0be989a5bfc1d7f376d");
            return;
        }
    }

    @Override
    public void setCardData(LiveTile data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, patchRedirect, false, "536302d8bc5fa4ae80c25b62902f7d79", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, patchRedirect, false, "536302d8bc5fa4ae80c25b62902f7d79");
            return;
        }
        bindText(mainTitleView, data.title, data.titleColor);
        bindText(subTitleView, data.subTitle, data.subTitleColor);
        // 设置文本最大字数
        mainTitleView.setMaxEms(getMainTitleMaxEms());
        subTitleView.setMaxEms(getSubTitleMaxEms());

        // A non-empty subtitle shows its background container; an empty or null subtitle hides the
        // whole container with GONE, so it takes no layout space.
        if (!TextUtils.isEmpty(data.subTitle)) {
            subTitleBg.setVisibility(VISIBLE);

            // 设置subtitle 背景色
            String subTitleBgColor = data.subTitleBgColor;
            // Building the background has its own PatchProxy check; when that dispatches, no
            // drawable is built here, but the container has already been made visible.
            if (PatchProxy.isSupport(new Object[]{subTitleBgColor}, this, patchRedirect, false, "b4a356c7325b0ccb92e18a59debd7297", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{subTitleBgColor}, this, patchRedirect, false, "b4a356c7325b0ccb92e18a59debd7297");
            } else {
                // Color.parseColor throws IllegalArgumentException on a malformed string, such as
                // hex digits without the leading '#'; the catch logs it and the earlier background
                // stays, so the rest of the bind still runs.
                try {
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    // The 8dp radius is converted to pixels for the current screen density, so the
                    // rounded corners look the same size on every screen.
                    drawable.setCornerRadius(DisplayUtils.dp2px(getContext(), 8.0F));
                    if (!TextUtils.isEmpty(subTitleBgColor)) {
                        drawable.setColor(Color.parseColor(subTitleBgColor));
                    } else {
                        // With no color from the tile, the red color resource is used instead.
                        drawable.setColor(getContext().getResources().getColor(R.color.wm_page_promotion_card_color_red));
                    }
                    subTitleBg.setBackground(drawable);
                } catch (Exception e) {
                    LogUtils2.logException(e);
                }
            }
        } else {
            subTitleBg.setVisibility(GONE);
        }
        // The icon loads only for a non-empty picUrl, which also satisfies build()'s URL check;
        // with no URL nothing here touches iconView, so it keeps whatever it showed before.
        if (!TextUtils.isEmpty(data.picUrl)) {
            IconConfig.Builder builder = new IconConfig.Builder();
            builder.targetView = iconView;
            builder.imageUrl = data.picUrl;
            builder.imageWidth = getImageW();
            builder.imageHeight = getImageH();
            // Cropping is always requested for this card: the loader keeps the top-left part of
            // the bitmap, sized by the two ratios, and then resizes it to getImageW by getImageH
            // when both are positive.
            builder.cropToRatio = true;
            builder.cropWidthRatio = getCropWidthRatio();
            builder.cropHeightRatio = getCropHeightRatio();
            builder.tag = "B.icon";
            // build() throws IllegalStateException if iconView is null, which happens when
            // createView has not run.
            showIcon(builder.build());
        }
    }

    /**
     * Final, so every subclass shares this layout and field wiring. Inflating with attachToRoot
     * false only uses this view to create LayoutParams, and the caller decides where the returned
     * view is added.
     */
    @Override
    public final View createView(LayoutInflater inflater) {
        if (PatchProxy.isSupport(new Object[]{inflater}, this, patchRedirect, false, "576617e2a307e9e332c429f0e6652fa7", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater}, this, patchRedirect, false, "576617e2a307e9e332c429f0e6652fa7");
        }
        View view = inflater.inflate(R.layout.wm_page_widget_livetiles_section_promotion_b_card, this, false);
        mainTitleView = view.findViewById(R.id.tv_main_title);
        subTitleView = view.findViewById(R.id.tv_sub_title);
        subTitleBg = view.findViewById(R.id.sub_title_bg);
        iconView = view.findViewById(R.id.iv_icon);
        return view;
    }


}
