// Stand-in for the maker's customer service call SDK (not served): the other side is being reached.
package com.meituan.android.customerservice.callbase.bean.proto;

public class CSCallTrying {
    private String sid;
    private String legid;

    public String getSid() {
        return sid;
    }

    public String getLegid() {
        return legid;
    }
}
