package com.sankuai.waimai.business.restaurant.goodsdetail.widget.bubble;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * A bubble that points at a view from any side: its content in a popup window, with an arrow on
 * the side that faces the view (wm_restaruant_widget_bubble_window). The caller lays it out and
 * shows it; the Builder gives its size and arrows.
 */
public final class AnywhereBubble {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View contentView;
    public int width;
    public int height;
    public int arrowWidth;
    public int arrowHeight;
    public int arrowOffset;
    public int leftArrowRes;
    public int topArrowRes;
    public int rightArrowRes;
    public int bottomArrowRes;
    public int[] anchorLocation;
    public ConstraintLayout rootView;
    public LinearLayout contentContainer;
    public ImageView leftArrow;
    public ImageView topArrow;
    public ImageView rightArrow;
    public ImageView bottomArrow;
    public PopupWindow popupWindow;

    public AnywhereBubble(Builder builder, View contentView) {
        this.width = builder.width;
        this.height = builder.height;
        this.arrowWidth = builder.arrowWidth;
        this.arrowHeight = builder.arrowHeight;
        this.leftArrowRes = builder.leftArrowRes;
        this.topArrowRes = builder.topArrowRes;
        this.rightArrowRes = builder.rightArrowRes;
        this.bottomArrowRes = builder.bottomArrowRes;
        this.contentView = contentView;
    }

    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public int width;
        public int height;
        public int arrowWidth;
        public int arrowHeight;
        public int leftArrowRes;
        public int topArrowRes;
        public int rightArrowRes;
        public int bottomArrowRes;
    }
}
