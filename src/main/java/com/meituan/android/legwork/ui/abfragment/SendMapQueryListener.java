/*
 * Answers HomeSendAddressView's query on whether address input is degraded by returning
 * SendMapFragment.isEnabled(), unless a patch supplies the answer. One stateless instance, shared
 * through getInstance, serves every caller.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.HomeSendAddressView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@SuppressWarnings("unused")
public final class SendMapQueryListener implements HomeSendAddressView.AddressDegradeListener {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Created when the class loads. The listener has no instance fields, so sharing it across
     * views carries no per-view state.
     */
    private static final SendMapQueryListener instance = new SendMapQueryListener();

    /**
     * Returns the same shared instance on every call.
     */
    public static HomeSendAddressView.AddressDegradeListener getInstance() {
        return instance;
    }

    @Override
    public boolean isAddressDegraded() {
        Object[] objects = new Object[]{};
        ChangeQuickRedirect changeRedirect = SendMapQueryListener.changeRedirect;
        // Unpatched, this returns SendMapFragment.isEnabled(). A patched result is cast to
        // Boolean and unboxed, so a patch returning null would throw.
        return PatchProxy.isSupport(objects, this, changeRedirect, false, "84541206714592841244d77babb18bb3", 4611686018427387904L
        ) ? (Boolean)PatchProxy.accessDispatch(objects, this, changeRedirect, false, "84541206714592841244d77babb18bb3") : SendMapFragment.isEnabled();
    }
}
