/*
 * Wraps a CouponLabel and lazily turns its three colour strings into Android colour ints, caching
 * each result in its own field. The constructor marks all three caches with -1, meaning not yet
 * parsed. The first call to a getter parses the matching label string and stores the outcome, and
 * later calls return the stored int without parsing again. label must be set before any getter
 * runs, and once a value is cached, later edits to the label's strings are not picked up.
 */
package com.sankuai.waimai.store.coupons.model;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.store.platform.domain.core.poi.CouponLabel;

/**
 * Desc: 通用标签处理工具，包含{@link #label}的简单处理，
 * 排除页面提供的外部适配点，只根据label内容来实现代码
 */
public final class CouponLabelStyle {
    public static ChangeQuickRedirect redirectTarget;

    @NonNull
    public CouponLabel label;

    // 缓存解析后的颜色: -1 表示尚未解析, -2 表示解析失败
    private int contentColor;
    private int labelBackgroundColor;
    private int labelFrameColor;

    public CouponLabelStyle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The getters parse only while a field holds -1. Without these assignments the fields
        // would start at 0, and the getters would return 0 without ever reading the label.
        contentColor = -1;
        labelBackgroundColor = -1;
        labelFrameColor = -1;
    }

    public final int getLabelBackgroundColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        // A stored -2 is not -1, so a failed parse is cached as well and is never retried.
        if (labelBackgroundColor == -1) {
            labelBackgroundColor = parseColorOrDefault(label.labelBackgroundColor);
        }
        return labelBackgroundColor;
    }

    public final int getLabelFrameColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        if (labelFrameColor == -1) {
            labelFrameColor = parseColorOrDefault(label.labelFrameColor);
        }
        return labelFrameColor;
    }

    public final int getContentColor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        if (contentColor == -1) {
            contentColor = parseColorOrDefault(label.contentColor);
        }
        return contentColor;
    }

    /**
     * Returns Color.parseColor's result for a non-empty string. A null or empty string gives -2.
     * So does a string that Color.parseColor rejects by throwing a RuntimeException, and that
     * exception is also logged. For example, "#FF0000" gives 0xFFFF0000.
     */
    private int parseColorOrDefault(String parseColor) {
        Object[] objArr = {parseColor};
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        }
        if (!TextUtils.isEmpty(parseColor)) {
            try {
                return Color.parseColor(parseColor);
            } catch (RuntimeException e) {
                LogUtils2.log(e);
                return -2;
            }
        }
        return -2;
    }
}
