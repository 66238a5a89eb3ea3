/*
 * A submitted order comment: rider name, arrival time, an audited flag, a rating, the chosen tags
 * both as ids and as text, and a description.
 */
package com.meituan.android.legwork.bean.comment;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class OrderComment implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderId;
    @SerializedName("riderName")
    public String riderName;
    @SerializedName("arrivalTime")
    public int arrivalTime;
    @SerializedName("audited")
    public boolean audited;
    /**
     * Starts at -1, so an unset rating differs from a real 0.
     */
    @SerializedName("satisfaction")
    public int satisfaction = -1;
    @SerializedName("tagIds")
    public List<Integer> tagIds;
    @SerializedName("tags")
    public List<String> tags;
    @SerializedName("description")
    public String description;
}
