/*
 * Passes share results on to an H5ShareReceiver in the same way as ShareResultForwarder, but with
 * its own patch keys. Its own patch hook is checked first, then the receiver's, and only when
 * neither is installed does handleShareResult get the status and channel. Either hook that is
 * present ends the call.
 */
package com.meituan.android.legwork.common.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareResultRelay implements PtBaseShare.OnShareListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed at construction; no other receiver can be attached afterwards.
     */
    private final H5ShareReceiver receiver;

    public ShareResultRelay(H5ShareReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public final void onShareResult(int status, int channel) {
        Object[] objArr = {Integer.valueOf(status), Integer.valueOf(channel)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "7efcacc41467a8f2ca6bf1f97649deb5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "7efcacc41467a8f2ca6bf1f97649deb5");
            return;
        }
        H5ShareReceiver target = this.receiver;
        // patch hook of the receiver-side callback
        Object[] receiverArgs = {Integer.valueOf(status), Integer.valueOf(channel)};
        // This hook belongs to the receiver's class, so a patch there replaces the handler call
        // for results coming through this relay.
        ChangeQuickRedirect receiverRedirect = H5ShareReceiver.changeQuickRedirect;
        if (PatchProxy.isSupport(receiverArgs, target, receiverRedirect, false, "2ad14c27360e648cdb827aa10059d8d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(receiverArgs, target, receiverRedirect, false, "2ad14c27360e648cdb827aa10059d8d8");
            return;
        }
        target.handleShareResult(status, channel);
    }
}
