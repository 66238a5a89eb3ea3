/*
 * Reports a click on the new-mobile input page to Analytics under a fixed pair of ids and does
 * nothing else. It neither reads the view nor changes the fragment, and a PatchProxy replacement
 * found for the listener or the fragment replaces even that report.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.view.View;

import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于InputNewMobileFragment的事件
 */
public final class NewMobileClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final InputNewMobileFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "fd2087d112dbdafdd5c16b9bff52353e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "fd2087d112dbdafdd5c16b9bff52353e");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{view}, fragment, InputNewMobileFragment.changeQuickRedirect, false, "6aac5cba9e7c5c33d59ed3d01f644166", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, InputNewMobileFragment.changeQuickRedirect, false, "6aac5cba9e7c5c33d59ed3d01f644166");
            return;
        }
        // The fragment is passed as the reporting context; only the two id strings tell this event
        // apart from the security-check page's click.
        Analytics.reportClick(fragment, "b_wp7i3tkt", "c_6hxo0re9");
    }

    private NewMobileClickListener(InputNewMobileFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The only way to build the listener; a registered replacement may hand back a different one.
     */
    public static View.OnClickListener create(InputNewMobileFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "dc8f5f8e076b8a184dac3721cde363f2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "dc8f5f8e076b8a184dac3721cde363f2");
        }
        return new NewMobileClickListener(fragment);
    }
}
