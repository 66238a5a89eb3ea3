// Stand-in for the maker's customer service call SDK (not served): the acknowledgement of a call request.
package com.meituan.android.customerservice.callbase.bean.proto;

public class CSCallACK {
    private String sid;
    private String legid;
    private int code;
    private String reason;

    public String getSid() {
        return sid;
    }

    public String getLegid() {
        return legid;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
