/*
 * Reason entry that maps reason_id to name and reason_content to value.
 */
package com.sankuai.waimai.bussiness.order.detail.network.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class SimpleNameValuePair implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("reason_id")
    public String name;

    @SerializedName("reason_content")
    public String value;

    /**
     * Gson does not run this constructor when deserializing, because the class has no no-argument
     * constructor; it is for building pairs in code.
     */
    public SimpleNameValuePair(String key, String value) {
        this.name = key;
        this.value = value;
    }
}
