/*
 * Opens a chat session for given session info through the abstract open method from SessionOpener,
 * supplying a provider that builds a SGIMSessionFragment bound to that info and the extra string.
 * The returned int is open's result, or -1 when the context or info is missing.
 */
package com.sankuai.waimai.store.im;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.repository.model.MySessionInfo;
import com.sankuai.xm.im.session.SessionId;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;
import com.sankuai.xm.imui.session.entity.SessionParams;

public abstract class SessionLauncher implements SessionOpener {
    public static ChangeQuickRedirect patchRedirect;

    public final int startSession(Context context, final MySessionInfo mySessionInfo, final String str) {
        Object[] objArr = {context, mySessionInfo, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa5c358a95980281db085cf2f7241e25", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa5c358a95980281db085cf2f7241e25")).intValue();
        } else if (context == null || mySessionInfo == null) {
            return -1;
        } else {
            SessionParams sessionParams = new SessionParams();
            // For a new session the history is not loaded; otherwise SessionParams keeps its
            // default.
            if (mySessionInfo.newSeesion) {
                sessionParams.loadHistory = false;
            }
            // The session id is built from the public account id and the app id; casting appId to
            // short keeps only its low 16 bits.
            return open(context, SessionId.create(mySessionInfo.pubAccountId, 0L, 3, (short) mySessionInfo.appId, (short) 1024), sessionParams, new SessionProvider() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final SessionFragment createSessionFragment() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "689fc19fea985b27d808f0450be01874", 4611686018427387904L)) {
                        return (SessionFragment) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "689fc19fea985b27d808f0450be01874");
                    }
                    // Each fragment gets the captured session info and extra string and is set not
                    // to use the default session.
                    SGIMSessionFragment sGIMSessionFragment = new SGIMSessionFragment();
                    sGIMSessionFragment.sessionInfo = mySessionInfo;
                    sGIMSessionFragment.extraInfo = str;
                    sGIMSessionFragment.useDefaultSession = false;
                    return sGIMSessionFragment;
                }
            });
        }
    }
}
