package com.meituan.android.legwork.ui.abfragment;

import android.text.TextUtils;

import com.meituan.android.legwork.ui.component.homesend.OthersComponent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class SendPreviewOthersCallback implements OthersComponent.OthersCallback {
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
        return PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "") : SendPreviewFragment.e(this.fragment);
    }

    @Override
    public final void onSelected(int index) {
        Object[] args = new Object[]{index};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            SendPreviewFragment.a(this.fragment, "", null, this.params);
            SendPreviewFragment.f(this.fragment).post(ck.a(this, index));
        }
    }

    @Override
    public final void onResult(boolean clicked, String eventId) {
        Object[] args = new Object[]{clicked ? (byte) 1 : 0, eventId};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else if (!TextUtils.isEmpty(eventId)) {
            if (clicked) {
                SendPreviewFragment.b(this.fragment, eventId, null, this.params);
            } else {
                SendPreviewFragment.a(this.fragment, eventId, null, this.params);
            }

        }
    }
}
