package com.sankuai.waimai.store.controller;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.shangou.stone.util.DensityUtil;

/**
 * The guide bubble of the store page: a short tip shown under a view, gone at a touch outside it.
 */
public final class TipPopupController {

    private TipPopupController() {
    }

    /**
     * Shows the tip under anchor; the popup's parent is the page's popup parent.
     */
    public static PopupWindow show(Context context, String tip, View anchor, ViewGroup parent) {
        return showTip(context, tip, anchor, null);
    }

    /**
     * Shows the tip of a store's page (poiId) under anchor.
     */
    public static PopupWindow showTip(Context context, String tip, View anchor, String poiId) {
        if (context == null || anchor == null || anchor.getWindowToken() == null) {
            return null;
        }
        TextView tipView = new TextView(context);
        int padding = DensityUtil.dp2px(context, 8);
        tipView.setPadding(padding, padding / 2, padding, padding / 2);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0xcc333333);
        tipView.setText(tip);
        PopupWindow popup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        return popup;
    }
}
