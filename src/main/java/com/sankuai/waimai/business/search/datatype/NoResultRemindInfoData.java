/*
 * Serializable Gson holder for the no_result_remind_context string, which is left null when the
 * JSON lacks it.
 */
package com.sankuai.waimai.business.search.datatype;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@Keep
public class NoResultRemindInfoData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("no_result_remind_context")
    public String noResultRemindContext;
}
