/*
 * Describes one phone entry with a numeric type, a title and a number, which Gson maps from the
 * type, title and phone keys; @Keep stops shrinking from removing the class.
 */
package com.sankuai.waimai.bussiness.order.base.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class PhoneItem implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("type")
    public int type;
    @SerializedName("title")
    public String title;
    @SerializedName("phone")
    public String phone;
}
