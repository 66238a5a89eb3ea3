/*
 * Holds a message body, tag and timestamp as public fields. The timestamp setter first offers the
 * call to the static patch redirect, and stores the value only when that redirect does not take
 * it.
 */
package com.meituan.android.pike.message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PikeMessage {
    public static ChangeQuickRedirect patchRedirect;

    public String body;
    public String tag;
    public long timestamp;

    public final void setTimestamp(long timestamp) {
        Object[] args = {
            Long.valueOf(timestamp)
        };
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When the patch hook claims this call, the field stays unchanged.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ac4ab6dfc14769838d66665bb1a5b4b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ac4ab6dfc14769838d66665bb1a5b4b3");
        } else {
            this.timestamp = timestamp;
        }
    }
}
