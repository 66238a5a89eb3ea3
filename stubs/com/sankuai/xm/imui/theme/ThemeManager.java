// Stand-in for the maker's chat SDK (not served): the chat screens' theme, from the app's colours.
package com.sankuai.xm.imui.theme;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;

public final class ThemeManager {
    private static final ThemeManager instance = new ThemeManager();
    public Context context;

    public static ThemeManager getInstance() {
        return instance;
    }

    public final Theme getTheme() {
        return new Theme(context.getResources().getColor(R.color.xm_sdk_title_bar_bg), context.getResources().getColor(R.color.xm_sdk_title_text));
    }

    public final ThemeConfig getThemeConfig() {
        Theme theme = getTheme();
        ThemeConfig config = new ThemeConfig();
        config.primaryColor = theme.titleTextColor;
        config.primaryBackground = theme.titleBarColor;
        config.secondaryColor = theme.titleTextColor;
        config.secondaryBackground = theme.titleBarColor;
        return config;
    }

    /**
     * Colours the target: its text, when it shows text, and its background.
     */
    public static void applyStyle(int color, int background, View target) {
        if (target == null) {
            return;
        }
        if (target instanceof TextView) {
            ((TextView) target).setTextColor(color);
        }
        target.setBackgroundColor(background);
    }
}
