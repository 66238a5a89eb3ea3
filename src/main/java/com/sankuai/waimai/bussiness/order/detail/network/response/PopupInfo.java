/*
 * Gson-mapped popup data: an int type and an optional CommonPopup; isKangarooBean checks whether
 * type equals 1.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 弹窗数据
 */
@Keep
public class PopupInfo implements Serializable {

    private static final int TYPE_KANGAROO_BEAN = 1;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 弹窗类型，1为袋鼠豆兜底
     */
    @SerializedName("type")
    public int type;

    /**
     * 站内宣传
     */
    @SerializedName("common_popup")
    public CommonPopup commonPopup;

    /**
     * 是否是袋鼠豆兜底弹窗
     */
    public boolean isKangarooBean() {
        // An absent type reads as 0, so the check is false; the check does not look at
        // commonPopup.
        return type == TYPE_KANGAROO_BEAN;
    }
}
