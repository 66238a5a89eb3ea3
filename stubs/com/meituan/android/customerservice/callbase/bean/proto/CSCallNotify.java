// Stand-in for the maker's customer service call SDK (not served): who joined, is invited to or left the call.
package com.meituan.android.customerservice.callbase.bean.proto;

import com.meituan.android.customerservice.callbase.bean.proto.inner.InnerNotifyMer;

public class CSCallNotify {
    private String gid;
    private String sid;
    private String legid;
    private String vCid;
    private InnerNotifyMer msgs;

    public String getGid() {
        return gid;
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

    public InnerNotifyMer getMsgs() {
        return msgs;
    }
}
