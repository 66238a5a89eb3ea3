/*
 * Finishes the check-success page when its button is clicked, by calling the bound
 * CheckSuccessFragment's finishWithPhone. A PatchProxy replacement registered for this listener or
 * for the fragment can take over first.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 用于CheckSuccessFragment的onclick事件
 */
public final class CheckSuccessClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect quickRedirect;

    private final CheckSuccessFragment fragment;

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "d2d6f700a3831f8990f4dda09234ac54", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "d2d6f700a3831f8990f4dda09234ac54");
            return;
        }
        // This guard looks up the fragment's patchRedirect with the fragment as target, so a
        // replacement registered for the fragment can override its click handling.
        if (PatchProxy.isSupport(new Object[]{view}, fragment, CheckSuccessFragment.patchRedirect, false, "391c83c2fe6afd1ba6fbe1fd64398ad9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, fragment, CheckSuccessFragment.patchRedirect, false, "391c83c2fe6afd1ba6fbe1fd64398ad9");
            return;
        }
        fragment.finishWithPhone();
    }

    private CheckSuccessClickListener(CheckSuccessFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Static factory and the only way to build the listener; the null target and true flag mark
     * the lookup as static, and a registered replacement may return a different listener.
     */
    public static View.OnClickListener create(CheckSuccessFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, "2e1fd4723079dd81a85bbf67ac4397ce", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, "2e1fd4723079dd81a85bbf67ac4397ce");
        }
        return new CheckSuccessClickListener(fragment);
    }
}
