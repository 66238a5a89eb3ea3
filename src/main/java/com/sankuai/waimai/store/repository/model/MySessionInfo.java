/*
 * Gson model for a session entry that carries account, channel and app ids, a title, an icon, an
 * optional DoctorCardInfo card and a new-session flag.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class MySessionInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final int FROM_PAGE_TYPE_DEFAULT = 0;
    public static final int FROM_PAGE_TYPE_HISTORY = 1;
    public static final int FROM_PAGE_TYPE_SUBMIT_ORDER = 2;

    /**
     * Holds one of the three FROM_PAGE_TYPE constants and starts at 0. It has no SerializedName
     * annotation, unlike the fields below.
     */
    public int fromPage = FROM_PAGE_TYPE_DEFAULT;

    @SerializedName("pubAccountId")
    public long pubAccountId;

    @SerializedName("channelId")
    public int channelId;

    @SerializedName("appId")
    public int appId;

    @SerializedName("title")
    public String title;

    @SerializedName("icon")
    public String icon;

    @SerializedName("pharmacistCard")
    public DoctorCardInfo pharmacistCard;

    @SerializedName("newSession")
    public boolean newSeesion;

}
