// Stand-in for the maker's customer service call SDK (not served): the answer to a keep-alive.
package com.meituan.android.customerservice.callbase.bean.proto;

public class CSCallPong {
    private String legid;
    private String sid;
    private String uid;

    public String getLegid() {
        return legid;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }
}
