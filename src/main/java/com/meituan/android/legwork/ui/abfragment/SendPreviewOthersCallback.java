/*
 * Callback from the home send view's other-options area back into the send preview fragment. It
 * reports visibility from the fragment and scrolls the fragment's scroll view when an option is
 * selected. It also turns result events into click or view reports, all using the params map given
 * at construction.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;

import com.meituan.android.legwork.ui.component.homesend.HomeSendView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SendPreviewOthersCallback implements HomeSendView.OthersCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final SendPreviewFragment fragment;
    public final Map params;

    public SendPreviewOthersCallback(SendPreviewFragment fragment, Map params) {
        this.fragment = fragment;
        this.params = params;
    }

    @Override
    public final boolean isShown() {
        Object[] args = new Object[0];
        // Visibility comes straight from Fragment.isVisible, so it is false before the fragment is
        // attached or while it is hidden.
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "") : this.fragment.isVisible();
    }

    @Override
    public final void onSelected(int index) {
        Object[] args = new Object[]{index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            this.fragment.reportView("", null, this.params);
            // The scroll is posted, so it runs on a later turn of the UI thread's message queue.
            // The index is used as the vertical offset: onSelected(120) smoothly scrolls down by
            // 120 pixels.
            this.fragment.scrollView.post(() -> this.fragment.scrollView.smoothScrollBy(0, index));
        }
    }

    @Override
    public final void onResult(boolean clicked, String eventId) {
        // The boolean is stored as byte 1 or 0 in the patch argument array.
        Object[] args = new Object[]{clicked ? (byte) 1 : 0, eventId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(eventId)) {
            if (clicked) {
                this.fragment.reportClick(eventId, null, this.params);
            } else {
                this.fragment.reportView(eventId, null, this.params);
            }

        }
    }
}
