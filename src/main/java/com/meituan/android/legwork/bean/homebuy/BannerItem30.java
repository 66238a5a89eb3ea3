/*
 * Gson-mapped banner entry with a picture URL, a target URL and an id; HomeBuyPageBean30 keeps a
 * list of these in banners.
 */
package com.meituan.android.legwork.bean.homebuy;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class BannerItem30 implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("targetUrl")
    public String targetUrl;

    @SerializedName("id")
    public int id;
}
