/*
 * Shares the fragment's friendShareData through ShareUtils with channel code 1 when clicked,
 * reporting the outcome through the fragment's shareResultListener. create wraps a
 * ShareChannelDialogFragment. onClick gives this class's patch redirect and then the fragment's a
 * chance to take the click before sharing.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.android.legwork.common.share.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareChannelClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    private final ShareChannelDialogFragment fragment;

    private ShareChannelClickListener(ShareChannelDialogFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ShareChannelDialogFragment fragment) {
        // Static factory check; a supported patch supplies the listener instead of a new instance.
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "dfd51e6537d38bd65128c3ce4d945b71", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "dfd51e6537d38bd65128c3ce4d945b71");
        }

        return new ShareChannelClickListener(fragment);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "daca6c11322946b05aec5707566f8889", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "daca6c11322946b05aec5707566f8889");
            return;
        }

        ShareChannelDialogFragment fragment = this.fragment;
        // Fragment-level patch; when supported, it runs instead of the share call and the method
        // returns.
        if (PatchProxy.isSupport(new Object[]{v}, fragment, ShareChannelDialogFragment.patchRedirect, false, "618df3fe702c4951a7e2234e822dd9ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, ShareChannelDialogFragment.patchRedirect, false, "618df3fe702c4951a7e2234e822dd9ad");
            return;
        }

        // Unlike the poster path, no data check comes before this call: friendShareData is passed
        // on as it stands.
        ShareUtils.share(fragment.getActivity(), 1, fragment.friendShareData, fragment.shareResultListener);
    }
}
