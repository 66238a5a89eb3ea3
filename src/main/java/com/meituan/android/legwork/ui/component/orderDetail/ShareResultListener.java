/*
 * Receives share outcomes from PtBaseShare on behalf of a ShareChannelDialogFragment. After the
 * patch checks, a result of 1 while the fragment is still added sets shareSucceeded and dismisses
 * the dialog. Every outcome is then logged and forwarded to the fragment's shareListener, if one
 * is set.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import com.meituan.android.legwork.common.share.PtBaseShare;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareResultListener implements PtBaseShare.OnShareListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ShareChannelDialogFragment fragment;

    public ShareResultListener(ShareChannelDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onShareResult(int type, int result) {
        if (PatchProxy.isSupport(new Object[]{type, result}, this, patchRedirect, false, "22a8c9f2b491eb96a3345a8b5a4f5d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, result}, this, patchRedirect, false, "22a8c9f2b491eb96a3345a8b5a4f5d69");
            return;
        }

        ShareChannelDialogFragment fragment = this.fragment;
        if (PatchProxy.isSupport(new Object[]{type, result}, fragment, ShareChannelDialogFragment.patchRedirect, false, "b57c490b27041ec93d32d96f92953eff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{type, result}, fragment, ShareChannelDialogFragment.patchRedirect, false, "b57c490b27041ec93d32d96f92953eff");
            return;
        }

        // isAdded keeps dismiss from running on a detached fragment; other results, such as 0,
        // leave the dialog open but are still logged and forwarded below.
        if (result == 1 && fragment.isAdded()) {
            fragment.shareSucceeded = true;
            fragment.dismiss();
        }
        LogUtils3.debug(fragment.logTag, String.format("\u5206\u4eab\u7ed3\u679c:%d", Integer.valueOf(result)));
        // Forwarding happens for every result, not only success, so the outer listener also sees
        // failures.
        if (fragment.shareListener != null) {
            fragment.shareListener.onShareResult(type, result);
        }
    }
}
