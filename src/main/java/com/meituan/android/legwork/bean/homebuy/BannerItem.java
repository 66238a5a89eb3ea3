/*
 * Gson-mapped banner entry with a link, an image URL and a numeric id; HomeBuyPageBean keeps a
 * list of these in newBanners.
 */
package com.meituan.android.legwork.bean.homebuy;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class BannerItem implements Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All 32 bits are set, so the int value is -1.
     */
    public static final int DEFAULT_BANNER = 0b1111_1111_1111_1111_1111_1111_1111_1111;

    @SerializedName("url")
    public String url;

    @SerializedName("image")
    public String image;

    @SerializedName("bannerid")
    public int bannerid;


}
