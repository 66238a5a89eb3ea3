// Stand-in for the maker's customer service call SDK (not served): the acknowledgement of a renewed invitation.
package com.meituan.android.customerservice.callbase.bean.proto;

public class CSCallReInviteACK {
    private int code;
    private String reason;
    private String sid;
    private String legid;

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
}
