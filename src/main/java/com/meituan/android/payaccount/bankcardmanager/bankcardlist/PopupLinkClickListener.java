/*
 * Handles a click on a link inside a popup: it opens the captured URL with an ACTION_VIEW intent
 * started from the fragment, then dismisses the popup. create binds the fragment, URL and popup
 * once. onClick runs the fragment-side handler inline and checks the fragment's own patch redirect
 * before doing the work.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class PopupLinkClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts the activity, so it must still be attached to an activity when the click happens;
     * Fragment.startActivity throws otherwise.
     */
    private final BankCardListFragment fragment;
    private final String url;
    private final PopupWindow popupWindow;

    private PopupLinkClickListener(BankCardListFragment fragment, String url, PopupWindow popupWin) {
        this.fragment = fragment;
        this.url = url;
        this.popupWindow = popupWin;
    }

    public static View.OnClickListener create(BankCardListFragment fragment, String url, PopupWindow popupWin) {
        if (PatchProxy.isSupport(new Object[]{fragment, url, popupWin}, null, changeQuickRedirect, true, "c6876c2b5550820325d0705fbf02ab67", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, url, popupWin}, null, changeQuickRedirect, true, "c6876c2b5550820325d0705fbf02ab67");
        }
        return new PopupLinkClickListener(fragment, url, popupWin);
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "956da3d4e2e2c754cd83560c0fa62aa4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "956da3d4e2e2c754cd83560c0fa62aa4");
            return;
        }
        BankCardListFragment target = fragment;
        String link = url;
        PopupWindow popup = popupWindow;
        // This second check uses the fragment's redirect, so a patch on the fragment's link
        // handler can replace the behaviour even when this listener has no patch.
        if (PatchProxy.isSupport(new Object[]{link, popup, view}, target, BankCardListFragment.changeQuickRedirect, false, "9204028b830d9bbccdf6f2bce056ed49", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{link, popup, view}, target, BankCardListFragment.changeQuickRedirect, false, "9204028b830d9bbccdf6f2bce056ed49");
            return;
        }
        // A null or empty URL skips the launch but still dismisses the popup. The system resolves
        // the ACTION_VIEW target from the URL's scheme, so the scheme decides which app opens it.
        if (!TextUtils.isEmpty(link)) {
            Uri uri = Uri.parse(link).buildUpon().build();
            target.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
        PopupUtils.dismiss(popup);
    }
}
