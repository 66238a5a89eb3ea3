// Stand-in for the maker's customer service call SDK (not served): the answer to joining a call, per member.
package com.meituan.android.customerservice.callbase.bean.proto;

import com.meituan.android.customerservice.callbase.bean.proto.inner.MeetingCodeItems;

public class CSCallJoinrsp {
    private int code;
    private String reason;
    private String sid;
    private String legid;
    private MeetingCodeItems[] mbers;

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }

    public String getSid() {
        return sid;
    }

    public String getLegid() {
        return legid;
    }

    public MeetingCodeItems[] getMbers() {
        return mbers;
    }
}
