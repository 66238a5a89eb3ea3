/*
 * Mutable box for an int request id; the no-argument constructor stores -1 when no id is given.
 */
package com.sankuai.waimai.business.page.home.net;

import com.meituan.robust.ChangeQuickRedirect;

public class RequestIdHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int requestId;

    public RequestIdHolder(int requestId) {

        this.requestId = requestId;
    }

    public RequestIdHolder() {
        this.requestId = -1;
    }
}
