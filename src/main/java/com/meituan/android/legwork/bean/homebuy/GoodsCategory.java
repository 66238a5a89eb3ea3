/*
 * Gson-mapped purchase category with an id, display texts, an icon URL, tag lists and type codes;
 * the page beans scan these by name when they add tracking entries.
 */
package com.meituan.android.legwork.bean.homebuy;

import android.support.annotation.DrawableRes;
import android.support.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class GoodsCategory implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("icon")
    public String icon;

    @Expose(deserialize = false, serialize = false)
    @DrawableRes
    public int iconRes;

    @SerializedName("title")
    public String title;

    @SerializedName("hotTag")
    public String hotTag;

    @SerializedName("type")
    public int type;

    @SerializedName("businessType")
    public int businessType;

    @SerializedName("defaultInput")
    public String defaultInput;

    @SerializedName("tags")
    public List<String> tags;

    @SerializedName("specialTags")
    public List<String> specialTags;
}
