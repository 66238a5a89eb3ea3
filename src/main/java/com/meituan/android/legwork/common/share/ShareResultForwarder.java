/*
 * Adapts the share listener to an H5ShareReceiver, passing each result's status and channel on to
 * the receiver's handleShareResult. Two patch hooks are checked in order before that call, first
 * this class's own and then the receiver's. Whichever one is installed takes the call, and the
 * result goes no further.
 */
package com.meituan.android.legwork.common.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareResultForwarder implements PtBaseShare.OnShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once at construction, so every result this listener gets goes to this one receiver.
     */
    private final H5ShareReceiver receiver;

    public ShareResultForwarder(H5ShareReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onShareResult(int status, int channel) {
        Object[] objArr = {Integer.valueOf(status), Integer.valueOf(channel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "8b2150ff85c6e25720feec8b4a2e94e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "8b2150ff85c6e25720feec8b4a2e94e6");
            return;
        }
        H5ShareReceiver target = this.receiver;
        // patch hook of the receiver-side callback
        Object[] receiverArgs = {Integer.valueOf(status), Integer.valueOf(channel)};
        // The receiver's patch slot is checked here, so a patch on the receiver-side handler
        // intercepts the result before handleShareResult runs.
        ChangeQuickRedirect receiverRedirect = H5ShareReceiver.changeQuickRedirect;
        if (PatchProxy.isSupport(receiverArgs, target, receiverRedirect, false, "927d27ae37e0b1f313ab6446de04caed", 4611686018427387904L)) {
            PatchProxy.accessDispatch(receiverArgs, target, receiverRedirect, false, "927d27ae37e0b1f313ab6446de04caed");
            return;
        }
        target.handleShareResult(status, channel);
    }
}
