/*
 * Relays each picker event to the listener currently held by a PickerController. Before it does
 * so, it checks whether this method has a patched replacement and then whether the controller's
 * forwarding step has one.
 */
package com.meituan.android.legwork.ui.component.pickerview;

import com.meituan.android.legwork.ui.component.pickerview.listener.OnPickerListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Picker控制器内部监听器，用于将回调转发给Picker控制器持有的监听器
 */
public final class PickerListenerDelegate implements OnPickerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The controller's pickerListener field is read at every event rather than captured here, so a
     * listener assigned later is still reached.
     */
    private final PickerController host;

    public PickerListenerDelegate(PickerController pickerController) {
        this.host = pickerController;
    }

    @Override
    public final void onEvent() {
        Object[] selfArgs = new Object[0];
        ChangeQuickRedirect selfRedirect = changeQuickRedirect;
        // If the redirect supports this call, the dispatched version runs and the rest of the
        // method is skipped.
        if (PatchProxy.isSupport(selfArgs, this, selfRedirect, false, "9349f625aa88dc05c318a49105f6a507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(selfArgs, this, selfRedirect, false, "9349f625aa88dc05c318a49105f6a507");
            return;
        }
        PickerController pickerController = host;
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = PickerController.patchRedirect;
        // This check uses the controller's own redirect field, so a dispatched version replaces
        // the null check and the forwarding below.
        if (PatchProxy.isSupport(objArr, pickerController, changeQuickRedirect2, false, "2b40d73dd8d59881e68d1cdb5302ad72", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, pickerController, changeQuickRedirect2, false, "2b40d73dd8d59881e68d1cdb5302ad72");
        } else if (pickerController.pickerListener != null) {
            pickerController.pickerListener.onEvent();
        }
    }
}
