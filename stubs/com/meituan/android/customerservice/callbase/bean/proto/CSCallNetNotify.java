// Stand-in for the maker's customer service call SDK (not served): the network quality of the call.
package com.meituan.android.customerservice.callbase.bean.proto;

import com.meituan.android.customerservice.callbase.bean.proto.inner.InnerNotifyNet;

public class CSCallNetNotify {
    private String sid;
    private InnerNotifyNet msgs;

    public String getSid() {
        return sid;
    }

    public InnerNotifyNet getMsgs() {
        return msgs;
    }
}
