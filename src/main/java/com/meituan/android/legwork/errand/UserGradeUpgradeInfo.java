/*
 * Data bean describing a user-grade upgrade, parsed from JSON by Gson and printed through
 * BaseJsonBean's JSON toString. It holds the upgrade flag, the retainPunishExp and
 * retainFailTimeStamp values and two URL strings, then repeats every theme field of UserGradeTheme
 * and adds a nested UserGradeTheme. Because it can hold another UserGradeUpgradeInfo and a
 * UserGradeTheme, which itself holds one too, the parsed JSON tree can nest these types to any
 * depth.
 */
package com.meituan.android.legwork.errand;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keep preserves field names through shrinking so Gson's reflective mapping still matches the JSON
 * keys.
 */
@Keep
public class UserGradeUpgradeInfo extends BaseJsonBean{
    public static ChangeQuickRedirect changeQuickRedirect;
    /** 是否升级 */
    public boolean upgrade;

    public int retainPunishExp;

    /**
     * Held as a 32-bit int, so a JSON number beyond 2147483647 makes Gson's int parsing throw
     * instead of storing a value.
     */
    public int retainFailTimeStamp;

    /**
     * url and h5url are independent strings, each null when absent; nothing here chooses between
     * them.
     */
    public String url;
    public String h5url;


    public boolean isUpgrade() {
        return upgrade;
    }

    public void setUpgrade(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public int getRetainPunishExp() {
        return retainPunishExp;
    }

    public void setRetainPunishExp(int retainPunishExp) {
        this.retainPunishExp = retainPunishExp;
    }

    public int getRetainFailTimeStamp() {
        return retainFailTimeStamp;
    }

    public void setRetainFailTimeStamp(int retainFailTimeStamp) {
        this.retainFailTimeStamp = retainFailTimeStamp;
    }

    /**
     * Same theme fields as UserGradeTheme, kept separately: values set here are not copied into
     * userGradeTheme, nor the reverse.
     */
    public int backgroundResId;

    public int labelbackgroundResId;

    public int gradeDrawerTextColor;

    public int drawerGradeBackgroundResId;

    public int gradeTextColor;
    /** 文字颜色 */
    public int gradeLevelTextColor;

    public int labelRightArrow;

    /**
     * A nested instance of this same type, null when absent.
     */
    public UserGradeUpgradeInfo userGradeUpgradeInfo;

    public UserGradeNotification userGradeNotification;

    /**
     * Null when absent; getUserGradeTheme returns it as stored, with no fallback to the flat theme
     * fields above.
     */
    public UserGradeTheme userGradeTheme;

    public int getBackgroundResId() {
        return backgroundResId;
    }

    public void setBackgroundResId(int backgroundResId) {
        this.backgroundResId = backgroundResId;
    }

    public int getLabelbackgroundResId() {
        return labelbackgroundResId;
    }

    public void setLabelbackgroundResId(int labelbackgroundResId) {
        this.labelbackgroundResId = labelbackgroundResId;
    }

    public int getGradeDrawerTextColor() {
        return gradeDrawerTextColor;
    }

    public void setGradeDrawerTextColor(int gradeDrawerTextColor) {
        this.gradeDrawerTextColor = gradeDrawerTextColor;
    }

    public int getDrawerGradeBackgroundResId() {
        return drawerGradeBackgroundResId;
    }

    public void setDrawerGradeBackgroundResId(int drawerGradeBackgroundResId) {
        this.drawerGradeBackgroundResId = drawerGradeBackgroundResId;
    }

    public int getGradeTextColor() {
        return gradeTextColor;
    }

    public void setGradeTextColor(int gradeTextColor) {
        this.gradeTextColor = gradeTextColor;
    }

    public int getGradeLevelTextColor() {
        return gradeLevelTextColor;
    }

    public void setGradeLevelTextColor(int gradeLevelTextColor) {
        this.gradeLevelTextColor = gradeLevelTextColor;
    }

    public int getLabelRightArrow() {
        return labelRightArrow;
    }

    public void setLabelRightArrow(int labelRightArrow) {
        this.labelRightArrow = labelRightArrow;
    }

    public UserGradeUpgradeInfo getUserGradeUpgradeInfo() {
        return userGradeUpgradeInfo;
    }

    public void setUserGradeUpgradeInfo(UserGradeUpgradeInfo userGradeUpgradeInfo) {
        this.userGradeUpgradeInfo = userGradeUpgradeInfo;
    }

    public UserGradeNotification getUserGradeNotification() {
        return userGradeNotification;
    }

    public void setUserGradeNotification(UserGradeNotification userGradeNotification) {
        this.userGradeNotification = userGradeNotification;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getH5url() {
        return h5url;
    }

    public void setH5url(String h5url) {
        this.h5url = h5url;
    }

    public UserGradeTheme getUserGradeTheme() {
        return userGradeTheme;
    }

    public void setUserGradeTheme(UserGradeTheme userGradeTheme) {
        this.userGradeTheme = userGradeTheme;
    }
}
