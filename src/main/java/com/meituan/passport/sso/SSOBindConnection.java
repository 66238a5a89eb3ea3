/*
 * Handles one bound connection to another app's SSO service, identified by an integer id kept in
 * the manager's pending set. When the service connects, the connection is either dropped (unbound,
 * id cleared) or, if still wanted, reads one SSOInfo over the binder, stamps it with the service's
 * package, unbinds and hands it to SSOLoginManager.onSSOInfoReceived. A disconnect only clears the
 * id from the pending set.
 */
package com.meituan.passport.sso;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SSOBindConnection implements ServiceConnection {

    public static ChangeQuickRedirect changeRedirect;
    /**
     * Key into the manager's pendingIds; the same value is passed on to onSSOInfoReceived together
     * with the result.
     */
    public final int id;
    public final SSOLoginManager manager;

    public SSOBindConnection(SSOLoginManager sSOLoginManager, int i) {
        this.manager = sSOLoginManager;
        this.id = i;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Object[] objArr = {componentName, iBinder};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When PatchProxy reports a patch for this method, the patched code runs instead of the
        // body.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b550d90ddca8b6552a4cc7618b6b9e71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b550d90ddca8b6552a4cc7618b6b9e71");
        } else if (SSOLoginManager.isBindInProgress(this.manager) || !SSOLoginManager.getPendingIds(this.manager).contains(this.id)) {
            SSOLoginManager.getAppContext(this.manager).unbindService(this);
            SSOLoginManager.getPendingIds(this.manager).remove(this.id);
        } else {
            IRemoteSSOService asInterface = IRemoteSSOService.Stub.asInterface(iBinder);
            SSOInfo sSOInfo = null;
            try {
                sSOInfo = asInterface.getSSOInfo();
                if (sSOInfo != null) {
                    // The supplying service's package is recorded on the info, and SSOInfoAdapter
                    // later loads that app's icon from it.
                    sSOInfo.packagename = componentName.getPackageName();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            } finally {
                // Always unbind and pass on whatever was received, even on failure.
                SSOLoginManager.getAppContext(this.manager).unbindService(this);
                SSOLoginManager.onSSOInfoReceived(this.manager, sSOInfo, this.id);
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        Object[] objArr = {componentName};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e60305d97f046d4d6eab9cc0b6e439c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e60305d97f046d4d6eab9cc0b6e439c2");
        } else {
            SSOLoginManager.getPendingIds(this.manager).remove(this.id);
        }
    }
}
