/*
 * Gson-mapped task entry with an id, a picture URL and a target URL, serializable so it can travel
 * in a Bundle or Intent.
 */
package com.meituan.android.legwork.bean.homesend;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class TaskItem implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public int id;

    @SerializedName("picUrl")
    public String picUrl;

    @SerializedName("targetUrl")
    public String targetUrl;
}
