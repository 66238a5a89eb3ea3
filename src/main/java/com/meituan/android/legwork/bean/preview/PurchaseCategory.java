/*
 * Serializable, Gson-mapped purchase-category config from the preview response: a default input
 * text plus two string lists, one of common items and one of the buyable range.
 */
package com.meituan.android.legwork.bean.preview;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class PurchaseCategory implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("defaultInput")
    public String defaultInput;//默认输入文案

    @SerializedName("tags")
    public List<String> tags;//常用物

    @SerializedName("specialTags")
    public List<String> specialTags;//可代买范围
}
