/*
 * Keeps one lazily created RequestManager per process, whose public bridge field lets the host
 * supply a reporting call plus version and user id strings; getInstance hands out that shared
 * object unless a patch overrides it.
 */
package com.meituan.android.quickpass.manage.lib.request.interfaces;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RequestManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static RequestManager instance;

    /**
     * Starts null and is only set from outside, so read it only after the host has assigned it.
     */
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
        void reportPv3(long cid, String type, int stage, int env, int issuer, int err, int retries, int duration, String remark);

        String getVersion();

        String getUserId();
    }
}
