/*
 * Gson-mapped follow-up state for an order: a boolean for an automatic popup and an int
 * availability flag, which absent keys leave as false and 0.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * 回访信息
 */
@Keep
public class OrderFeedbackInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 是否自动弹出回访
     */
    @SerializedName("auto_popup_feedback")
    public boolean autoPopUpFeedback;


    /**
     * 是否处于可回访状态
     */
    @SerializedName("can_feedback")
    public int canFeedback;
}
