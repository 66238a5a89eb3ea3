package com.sankuai.waimai.store.poilist.view;

import android.text.TextUtils;

import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;

/**
 * Shows a store label in a LabelView: its text, text colour, frame and background.
 */
public final class LabelViewBinder {
    private static final int DEFAULT_TEXT_COLOR = 0xFF666460;

    private LabelViewBinder() {
    }

    /**
     * The colours as the server sends them ("#RRGGBB"); a missing or bad one falls back to the
     * plain label: grey text, no frame, no background.
     */
    public static void bindWithColorStrings(String content, String contentColor, String frameColor, String backgroundColor, LabelView labelView) {
        Integer frame = TextUtils.isEmpty(frameColor) ? null : ColorUtil.parse(frameColor);
        Integer background = TextUtils.isEmpty(backgroundColor) ? null : ColorUtil.parse(backgroundColor);
        bind(content, ColorUtil.parseColor(contentColor, DEFAULT_TEXT_COLOR), frame == null ? 0 : frame, frame != null,
                background == null ? 0 : background, labelView);
    }

    public static void bind(String content, int contentColor, int frameColor, boolean hasFrame, int backgroundColor, LabelView labelView) {
        if (labelView == null) {
            return;
        }
        labelView.setText(content);
        labelView.setTextColors(contentColor, null, null, null);
        labelView.setBorderWidth(hasFrame ? Math.max(1, (int) labelView.getResources().getDisplayMetrics().density / 2) : 0);
        labelView.getBorderColors().setColors(hasFrame ? frameColor : null, null, null, null);
        labelView.getSolidColors().setColors(backgroundColor, null, null, null);
    }
}
