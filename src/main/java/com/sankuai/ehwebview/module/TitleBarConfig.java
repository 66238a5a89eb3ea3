/*
 * Describes how a page's title bar should look: the right-side indicator, left-side visibility,
 * background colour and title text colour. fromJson builds an instance from a JSON object and
 * falls back to defaults for missing or empty fields. apply pushes the values onto a
 * TitleBarActions and skips any colour string that Color.parseColor rejects.
 */
package com.sankuai.ehwebview.module;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.dianping.titans.ui.TitleBarActions;
import com.dianping.titans.widget.TitansProgressView;
import com.sankuai.meituan.flashbuy.R;

import java.io.Serializable;

import org.json.JSONObject;

public final class TitleBarConfig implements Serializable
{
    private static final long serialVersionUID = -8822444948623432395L;

    public boolean showProgressBar;

    public boolean hideNavigationBar;

    public String navigationBarColor;

    public String navigationBarTintColor;

    /**
     * Stays true only for configs that were not built from a non-null JSON object.
     */
    public boolean isDefault;

    public TitleBarConfig()
    {
        showProgressBar = true;
        hideNavigationBar = false;
        navigationBarColor = "#ffffff";
        navigationBarTintColor = "#4B4A4F";
        isDefault = true;
    }

    public static TitleBarConfig createDefault()
    {
        return new TitleBarConfig();
    }

    public static TitleBarConfig fromJson(JSONObject jsonObject)
    {
        TitleBarConfig titleBarConfig = createDefault();
        if (jsonObject == null)
        {
            return titleBarConfig;
        }
        titleBarConfig.isDefault = false;
        // The optBoolean fallbacks match the constructor defaults.
        titleBarConfig.showProgressBar = jsonObject.optBoolean("progressBar", true);
        titleBarConfig.hideNavigationBar = jsonObject.optBoolean("hideNavigationBar", false);
        // optString returns "" for a missing key, so the checks below restore the default colours;
        // for example, {"navigationBarColor":""} yields "#ffffff".
        titleBarConfig.navigationBarColor = jsonObject.optString("navigationBarColor");
        titleBarConfig.navigationBarTintColor = jsonObject.optString("navigationBarTintColor");
        if (TextUtils.isEmpty(titleBarConfig.navigationBarColor))
        {
            titleBarConfig.navigationBarColor = "#ffffff";
        }
        if (TextUtils.isEmpty(titleBarConfig.navigationBarTintColor))
        {
            titleBarConfig.navigationBarTintColor = "#4B4A4F";
        }
        return titleBarConfig;
    }

    public void apply(TitleBarActions titleBarActions)
    {
        if (titleBarActions == null)
        {
            return;
        }
        // false hides the right side; true leaves it as it is rather than forcing it visible.
        if (!showProgressBar)
        {
            titleBarActions.setRightVisible(false);
        }
        titleBarActions.setLeftVisible(!hideNavigationBar);

        if (!TextUtils.isEmpty(navigationBarColor))
        {
            // parseColor throws on strings it cannot read; the exception is printed and the
            // background is left unchanged.
            try
            {
                titleBarActions.setBackgroundColor(Color.parseColor(navigationBarColor));
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        if (!TextUtils.isEmpty(navigationBarTintColor))
        {
            try
            {
                int color = Color.parseColor(navigationBarTintColor);
                // The tint colour reaches only the title text, and only when the actions object is
                // a TitansProgressView.
                if (titleBarActions instanceof TitansProgressView)
                {
                    TextView titleView = (TextView) ((TitansProgressView) titleBarActions).findViewById(R.id.tv_titans_title_content);
                    titleView.setTextColor(color);
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
