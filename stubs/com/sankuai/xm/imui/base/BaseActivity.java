// Stand-in for the maker's chat SDK (not served): the base of the chat screens' activities, which take the chat
// theme once their views are set.
package com.sankuai.xm.imui.base;

import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.sankuai.xm.imui.theme.Theme;
import com.sankuai.xm.imui.theme.ThemeConfig;
import com.sankuai.xm.imui.theme.ThemeManager;

public class BaseActivity extends AppCompatActivity {
    /**
     * Applies the theme to this screen.
     */
    public void applyTheme() {
        if (ThemeManager.getInstance().context == null) {
            ThemeManager.getInstance().context = getApplicationContext();
        }
        applyTheme(ThemeManager.getInstance().getThemeConfig());
        onThemeChanged(ThemeManager.getInstance().getTheme());
    }

    public void applyTheme(ThemeConfig config) {
    }

    public void onThemeChanged(Theme theme) {
    }

    /**
     * The view the theme colours; by default the screen's content.
     */
    public View getThemeTarget() {
        return findViewById(android.R.id.content);
    }

    /**
     * Called once the screen's views are set up.
     */
    public void onViewsReady() {
        applyTheme();
    }
}
