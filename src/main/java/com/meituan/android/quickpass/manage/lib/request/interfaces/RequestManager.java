package com.meituan.android.quickpass.manage.lib.request.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static RequestManager instance;

    public RequestBridge bridge;

    public static RequestManager getInstance() {

        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "122cd50af8c0d013f3763a134ff74347", 4611686018427387904L)) {
            return (RequestManager) PatchProxy.accessDispatch(args, null, redirect, true, "122cd50af8c0d013f3763a134ff74347");
        }
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public interface RequestBridge {
        String getDeviceId();

        String getSessionId();

        void reportTransaction(long j, String str, int i, int i2, int i3, int i4, int i5, int i6, String str2);
    }
}
