/*
 * Adapts the b callback to a PtBaseShare.OnShareListener: it keeps the listener with the caller's
 * channel code, and its a method reports each b.a result to that listener as an integer code.
 */
package com.meituan.android.legwork.common.share;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.kit.share.bean.ShareBean;
import com.sankuai.waimai.kit.share.listener.b;

public final class ShareResultAdapter implements b {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PtBaseShare.OnShareListener listener;
    private final int channel;
    public ShareResultAdapter(PtBaseShare.OnShareListener listener, int channel){
        this.listener = listener;
        this.channel = channel;
    }

    @Override
    public final void a(ShareBean shareBean, b.a result) {
        Object[] args = {shareBean, result};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "b71f31db42bd1beaa31de4be4cd0c9d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "b71f31db42bd1beaa31de4be4cd0c9d0");
            return;
        }
        // A second redirect check, made against ChannelShare's field, can take over before the
        // listener is called.
        Object[] resultArgs = {listener, channel, shareBean, result};
        ChangeQuickRedirect shareRedirect = ChannelShare.changeQuickRedirect;
        if (PatchProxy.isSupport(resultArgs, null, shareRedirect, true, "b42e0ce4fa422091f5775f20e693e771", 4611686018427387904L)) {
            PatchProxy.accessDispatch(resultArgs, null, shareRedirect, true, "b42e0ce4fa422091f5775f20e693e771");
            return;
        }
        // COMPLETE gives 1, FAILED 2 and CANCEL 3; any other value, null included, gives 0. A
        // failed image load in ChannelShare arrives as FAILED and becomes 2.
        listener.onShareResult(channel, result == b.a.COMPLETE ? 1 : (
                result == b.a.FAILED ? 2 :(result == b.a.CANCEL ? 3 : 0)));
    }
}
