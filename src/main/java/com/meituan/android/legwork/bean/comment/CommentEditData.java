/*
 * Comment-edit data: rider and arrival info, the last rating and text, and CommentLabel lists for
 * satisfied, unsatisfied and general tags.
 */
package com.meituan.android.legwork.bean.comment;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class CommentEditData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderId;
    @SerializedName("riderName")
    public String riderName;
    @SerializedName("arrivalTime")
    public int arrivalTime;
    /**
     * Starts at -1 and stays so unless assigned, keeping it apart from a real 0.
     */
    public int lastSatisfaction = -1;
    public List<CommentLabel> satisfactionTags;
    public List<CommentLabel> unSatisfactionTags;
    @SerializedName("tags")
    public List<CommentLabel> tags;
    public String lastCommentContent;
}
