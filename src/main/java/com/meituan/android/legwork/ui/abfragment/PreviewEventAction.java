/*
 * An RxJava Action1 that handles BusEvent values for a SendPreviewFragment. It clears stored
 * addresses when an event names an address id that is in use. Type 1 events are matched against
 * senderAddressId and type 2 events against recipientAddressId. Other types, null events and ids
 * that do not match cause no change. Unlike the listeners, it is built through a public
 * constructor rather than a factory.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.common.bus.event.BusEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Action1;

public final class PreviewEventAction implements Action1 {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;

    @Override
    public final void call(Object obj) {
        Object[] objArr = new Object[]{obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            SendPreviewFragment sendPreviewFragment = this.fragment;
            // The cast runs before any check; a value that is not a BusEvent throws
            // ClassCastException, while null passes and is ignored below.
            BusEvent event = (BusEvent) obj;
            Object[] fragmentArgs = new Object[]{event};
            ChangeQuickRedirect fragmentRedirect = SendPreviewFragment.patchRedirect;
            if (PatchProxy.isSupport(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, sendPreviewFragment, fragmentRedirect, false, "");
                return;
            }
            // Reset the address that the event refers to, and the other one too when both use the same address
            if (event != null) {
                if (event.type == 1) {
                    if (event.addressId == sendPreviewFragment.senderAddressId) {
                        // When both sides share the id, clearAddress(false) runs first and then
                        // clearAddress(true) for the matched side.
                        if (sendPreviewFragment.recipientAddressId == sendPreviewFragment.senderAddressId) {
                            sendPreviewFragment.clearAddress(false);
                        }
                        sendPreviewFragment.clearAddress(true);
                        // submitting is reset only when an address was cleared, so the flag cannot
                        // stay true after its address is gone.
                        sendPreviewFragment.submitting = false;
                    }
                } else if (event.type == 2 && event.addressId == sendPreviewFragment.recipientAddressId) {
                    if (sendPreviewFragment.senderAddressId == sendPreviewFragment.recipientAddressId) {
                        sendPreviewFragment.clearAddress(true);
                    }
                    sendPreviewFragment.clearAddress(false);
                    sendPreviewFragment.submitting = false;
                }
            }
        }
    }

    public PreviewEventAction(SendPreviewFragment sendPreviewFragment) {
        this.fragment = sendPreviewFragment;
    }
}
