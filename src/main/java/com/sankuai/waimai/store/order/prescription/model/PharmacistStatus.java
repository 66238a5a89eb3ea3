/*
 * Gson-mapped pharmacist status: the boolean online, a string from the "scheme" key, and popUpMsg
 * holding dialog text from "popup_msg". The outer class and PopUpMessage both implement
 * Serializable, so a whole instance can be written with Java serialization.
 */
package com.sankuai.waimai.store.order.prescription.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

/**
 * Title: 药师状态
 * Description: 药师状态
 */
@Keep
public class PharmacistStatus implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("online")
    public boolean online;

    @SerializedName("scheme")
    public String scheme;

    /*弹窗内容提示*/
    @SerializedName("popup_msg")
    public PopUpMessage popUpMsg;


    /**
     * Dialog content: a title, detail text and two button titles; only the right button has its
     * own scheme.
     */
    public static final class PopUpMessage implements Serializable{

        @SerializedName("title")
        public String title;
        @SerializedName("detail")
        public String detail;
        @SerializedName("left_button_title")
        public String leftButtonTitle;
        @SerializedName("right_button_title")
        public String rightButtonTitle;
        @SerializedName("right_button_scheme")
        public String rightButtonScheme;
    }
}
