/*
 * Data bean for a user-grade display theme, filled from JSON by Gson and printed through
 * BaseJsonBean's JSON toString. Its int fields carry Android resource IDs and colour values, and
 * it nests an upgrade-info object and a notification object. Every field is public and also has a
 * plain getter and setter, so direct field access and accessor calls read and write the same
 * storage.
 */
package com.meituan.android.legwork.errand;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Keep stops code shrinking from renaming or removing these fields, which Gson matches to JSON
 * keys by name through reflection.
 */
@Keep
public class UserGradeTheme extends BaseJsonBean {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Zero when the JSON lacks this key, since Gson leaves absent primitive fields at their
     * default; zero is never a valid Android resource ID.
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
     * Null when the key is absent, so callers must check before dereferencing.
     */
    public UserGradeUpgradeInfo userGradeUpgradeInfo;

    public UserGradeNotification userGradeNotification;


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
}
