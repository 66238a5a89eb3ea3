/*
 * Turns a click on the security-check page into one of two steps. When the fragment holds no
 * token, it reports the click and asks the hosting RebindPhoneActivity to show the new-mobile
 * input page, passing only the fragment's ticket. Otherwise it starts the fragment's check.
 * Instances come only from create, which binds one CheckSecurityFragment.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.text.TextUtils;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于CheckSecurityFragment的事件
 */
public final class CheckSecurityClickListener implements View.OnClickListener {

    /**
     * PatchProxy consults this redirect for the class's own methods; while a replacement is
     * registered under a method's key, that method's body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    private final CheckSecurityFragment fragment;

    @Override
    public final void onClick(View view) {
        // Three guards run in order: first against this listener's redirect, then twice against
        // the fragment's. Whichever reports a replacement handles the click, and the rest of the
        // method never runs.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "7d5e725019fe7adcdcd034401ccdc008", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "7d5e725019fe7adcdcd034401ccdc008");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, fragment, CheckSecurityFragment.patchRedirect, false, "5c5b5c52be10c7fb75f7e57b28f100a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, CheckSecurityFragment.patchRedirect, false, "5c5b5c52be10c7fb75f7e57b28f100a1");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], fragment, CheckSecurityFragment.patchRedirect, false, "76cdb1ff17e0a3c293cf38f42fad5d91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], fragment, CheckSecurityFragment.patchRedirect, false, "76cdb1ff17e0a3c293cf38f42fad5d91");
            return;
        }
        // TextUtils.isEmpty treats both null and "" as no token, so either case takes the direct
        // path to the input page.
        if (TextUtils.isEmpty(fragment.token)) {
            // no check needed: go on without check results
            Analytics.reportClick(fragment, "b_j9qcp5ln", "c_submkp3u");
            // The instanceof test is also false when getActivity() returns null, so a detached
            // fragment only reports the click and shows nothing.
            if (fragment.getActivity() instanceof RebindPhoneActivity) {
                ((RebindPhoneActivity) fragment.getActivity()).showInputMobileFragment("", "", fragment.ticket);
            }
        } else {
            fragment.startChecking();
        }
    }

    private CheckSecurityClickListener(CheckSecurityFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(CheckSecurityFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "8417a40ebc0c08babc1eb3b38928c7d8", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "8417a40ebc0c08babc1eb3b38928c7d8");
        }
        return new CheckSecurityClickListener(fragment);
    }
}
