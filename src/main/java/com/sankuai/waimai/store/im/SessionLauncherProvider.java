/*
 * Supplies chat screens with a SGIMSessionFragment that uses the default session, with no session
 * info attached; the launcher passed in is only stored.
 */
package com.sankuai.waimai.store.im;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.SessionFragment;
import com.sankuai.xm.imui.session.SessionProvider;

public final class SessionLauncherProvider extends SessionProvider {
    public static ChangeQuickRedirect patchRedirect;
    public final SessionLauncher launcher;

    public SessionLauncherProvider(SessionLauncher sessionLauncher) {
        this.launcher = sessionLauncher;
    }

    @Override
    public final SessionFragment createSessionFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b60a4affba28c2f5cc5f5450cd0c9214", 4611686018427387904L)) {
            return (SessionFragment) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b60a4affba28c2f5cc5f5450cd0c9214");
        }
        // Unlike the provider built in SessionLauncher.startSession, this fragment gets no
        // sessionInfo or extraInfo and uses the default session.
        SGIMSessionFragment sGIMSessionFragment = new SGIMSessionFragment();
        sGIMSessionFragment.useDefaultSession = true;
        return sGIMSessionFragment;
    }
}
