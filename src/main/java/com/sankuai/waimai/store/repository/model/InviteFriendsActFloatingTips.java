/*
 * Gson-mapped serializable bean holding three string fields read from JSON keys of the same names;
 * it has no behaviour, so callers read the public fields directly.
 */
package com.sankuai.waimai.store.repository.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class InviteFriendsActFloatingTips implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("floatingUrl")
    public String floatingUrl;

    @SerializedName("shareActivityUuid")
    public String shareActivityUuid;

    @SerializedName("schemeUrl")
    public String schemeUrl;
}
