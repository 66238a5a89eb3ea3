package com.sankuai.waimai.bussiness.order.base.feedback.seekbar;

import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;

/** The settings of a SignSeekBar, filled by its user and copied onto the bar. */
public final class ConfigBuilder {
    public static ChangeQuickRedirect patchRedirect;

    public SignSeekBar seekBar;
    public float min;
    public float max;
    public float progress;
    public boolean floatType;
    public int trackSize;
    public int secondTrackSize;
    public int thumbRadius;
    public int thumbRadiusOnDragging;
    public int trackColor;
    public int secondTrackColor;
    public int thumbColor;
    public int sectionCount;
    public boolean showSectionMark;
    public boolean autoAdjustSectionMark;
    public boolean showSectionText;
    public int sectionTextSize;
    public int sectionTextColor;
    public int sectionTextPosition;
    public int sectionTextInterval;
    public boolean showThumbText;
    public int thumbTextSize;
    public int thumbTextColor;
    public boolean showProgressInFloat;
    public long animDuration;
    public boolean touchToSeek;
    public boolean seekBySection;
    public String[] sidesLabels;
    public int sidesLabelColor;
    public float thumbBgAlpha;
    public float thumbRatio;
    public boolean showThumbShadow;
    public String unit;
    public boolean reverse;
    public Typeface typeface;
    public int signColor;
    public int signBorderColor;
    public int signTextColor;
    public boolean showSign;
    public int signArrowHeight;
    public int signArrowWidth;
    public int signRound;
    public int signTextSize;
    public int signHeight;
    public int signWidth;
    public int signBorderSize;
    public boolean showSignBorder;
    public boolean showSignShadow;

    ConfigBuilder(SignSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
