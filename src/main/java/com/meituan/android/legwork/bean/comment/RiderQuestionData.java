/*
 * Rider name and arrival time with a list of RiderQuestion entries, which stays null until
 * assigned.
 */
package com.meituan.android.legwork.bean.comment;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

@Keep
public class RiderQuestionData implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<RiderQuestion> questionList;
    public String riderName;
    public int arrivalTime;
}
