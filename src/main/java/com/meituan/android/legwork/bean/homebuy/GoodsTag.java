/*
 * Gson-mapped tag that pairs a numeric id with its display name and is serializable so it can be
 * stored or passed along.
 */
package com.meituan.android.legwork.bean.homebuy;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class GoodsTag implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("tagId")
    public long tagId;

    @SerializedName("tagName")
    public String tagName;
}
