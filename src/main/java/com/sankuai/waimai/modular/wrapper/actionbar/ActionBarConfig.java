/*
 * Plain holder of action bar settings, copied field by field from a Builder. ActionBarView reads
 * it in applyConfig, and ActionBarContainer reads overlay. ActionBarView treats 0 in the int
 * fields as unset and either skips those fields or falls back to a default.
 */
package com.sankuai.waimai.modular.wrapper.actionbar;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 导航栏配置，由 {@link Builder} 构建
 */
public final class ActionBarConfig {
    public int titleColor;

    @DrawableRes
    public int backIcon;

    @DrawableRes
    public int fallbackBackIcon;

    public int backgroundColor;
    public String title;
    public int titleSize;
    public int titleStyle;
    //是否粗体
    public boolean titleBold;
    //是否穿透
    public boolean overlay;

    /**
     * Copies every Builder field, so later changes to the Builder do not alter configs that were
     * already built.
     */
    public ActionBarConfig(Builder config) {
        this.title = config.title;
        this.titleSize = config.titleSize;
        this.titleColor = config.titleColor;
        this.backgroundColor = config.backgroundColor;
        this.titleStyle = config.titleStyle;
        this.backIcon = config.backIcon;
        this.fallbackBackIcon = config.fallbackBackIcon;
        this.titleBold = config.titleBold;
        this.overlay = config.overlay;
    }

    /**
     * Only title, backIcon and overlay are public, so code outside this package can set just those
     * three; the rest stay 0 or false unless set from within the package.
     */
    public final static class Builder {
        public static ChangeQuickRedirect redirect;
        @ColorInt
        int titleColor;
        @DrawableRes
        public int backIcon;
        @DrawableRes
        int fallbackBackIcon;
        @ColorInt
        int backgroundColor;
        public String title;
        int titleSize;
        int titleStyle;
        boolean titleBold;
        public boolean overlay;

        public Builder() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "9f415e1a292af066d512c6b98ff15376", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "9f415e1a292af066d512c6b98ff15376");
                return;
            }
            // Overlay starts false, so ActionBarContainer keeps the content's top margin unless a
            // caller opts in.
            overlay = false;
        }

        public final ActionBarConfig build() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "0fe902454d4568551797fb631eb460d6", 4611686018427387904L)) {
                return (ActionBarConfig) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "0fe902454d4568551797fb631eb460d6");
            }
            return new ActionBarConfig(this);
        }
    }

}
