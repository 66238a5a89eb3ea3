// Stand-in for the maker's customer service call SDK (not served): the members followed in the call.
package com.meituan.android.customerservice.callbase.bean.proto;

import com.meituan.android.customerservice.callbase.bean.proto.inner.InnerNotifyFmber;

public class CSCallFmberNotify {
    private String sid;
    private InnerNotifyFmber msgs;

    public String getSid() {
        return sid;
    }

    public InnerNotifyFmber getMsgs() {
        return msgs;
    }
}
