// Stand-in for the maker's customer service call SDK (not served): the answer to a probe of the call's members.
package com.meituan.android.customerservice.callbase.bean.proto;

import com.meituan.android.customerservice.callbase.bean.proto.inner.MeetingStatusItems;

public class CSCallProbersp {
    private String sid;
    private String legid;
    private String sKey;
    private int code;
    private MeetingStatusItems[] mbers;
    private int type;

    public String getSid() {
        return sid;
    }

    public String getLegid() {
        return legid;
    }

    public String getsKey() {
        return sKey;
    }

    public int getCode() {
        return code;
    }

    public MeetingStatusItems[] getMbers() {
        return mbers;
    }

    public int getType() {
        return type;
    }
}
