/*
 * Serializable holder for one MeetingFmber array; the setter stores the array reference and the
 * getter returns it, so changes made through either side are shared.
 */
package com.meituan.android.customerservice.callbase.bean.proto.inner;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class InnerNotifyFmber implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MeetingFmber [] followme;

    public void setFmber(MeetingFmber []followme) {
        this.followme = followme;
    }

    public MeetingFmber [] getFmber() {
        return followme;
    }
}
