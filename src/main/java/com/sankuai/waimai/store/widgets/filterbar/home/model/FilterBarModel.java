package com.sankuai.waimai.store.widgets.filterbar.home.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.repository.model.PoiChannelBackgroundConfig;

/**
 * How a channel's filter bar looks: its text colours and the backgrounds of its filters.
 */
public class FilterBarModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bar keeps its default look.
     */
    public boolean useDefault = true;
    /**
     * A selected filter shows the background drawable (backgroundRes) tinted in its colour.
     */
    public boolean hasBackground;
    public int backgroundRes = R.drawable.wm_st_poi_list_category_select_bg;
    public int textColor = Color.parseColor("#666666");
    public int selectedTextColor = Color.parseColor("#33312D");
    public int selectedBackground = Color.parseColor("#FFF3D6");
    public int defaultBackground = Color.parseColor("#F5F5F5");

    public static FilterBarModel fromConfig(Object config) {
        return new FilterBarModel();
    }

    /**
     * The look of a channel that sets its colours (its background config); a flower channel
     * marks its selected filters.
     */
    public static FilterBarModel fromParam(Context context, PoiListParam param, PoiChannelBackgroundConfig config) {
        FilterBarModel model = fromFlag(context, false, config);
        model.hasBackground = param != null && param.isFlowerChannel();
        return model;
    }

    /**
     * The look of a channel: its colours when it sets them; a list with the guide at its foot
     * keeps a white bar.
     */
    public static FilterBarModel fromFlag(Context context, boolean showBottomGuide, PoiChannelBackgroundConfig config) {
        FilterBarModel model = new FilterBarModel();
        if (config != null) {
            model.useDefault = false;
            model.selectedTextColor = ColorUtil.parseOrDefault(config.iconSelectedFontColor, model.selectedTextColor);
            model.selectedBackground = ColorUtil.parseOrDefault(config.iconSelectedColorFrm, model.selectedBackground);
        }
        if (showBottomGuide) {
            model.defaultBackground = Color.WHITE;
        }
        return model;
    }

    public Drawable createBackground(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(24);
        return drawable;
    }

    public Drawable getDefaultBackground() {
        return createBackground(defaultBackground);
    }
}
