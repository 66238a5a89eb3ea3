// Stand-in for the maker's customer service call SDK (not served): a side left the call.
package com.meituan.android.customerservice.callbase.bean.proto;

public class CSCallBye {
    private String sid;
    private String legid;
    private String reason;
    private int code;

    public String getSid() {
        return sid;
    }

    public String getLegid() {
        return legid;
    }

    public String getReason() {
        return reason;
    }

    public int getCode() {
        return code;
    }
}
