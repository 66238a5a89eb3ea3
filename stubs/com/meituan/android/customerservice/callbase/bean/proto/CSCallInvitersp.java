// Stand-in for the maker's customer service call SDK (not served): the answer to an invitation.
package com.meituan.android.customerservice.callbase.bean.proto;

public class CSCallInvitersp {
    private int code;
    private String reason;
    private String sid;
    private String legid;
    private String vCid;
    private String sKey;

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

    public String getvCid() {
        return vCid;
    }

    public String getsKey() {
        return sKey;
    }
}
