/*
 * Persists one corporation per uid in shared preferences under CORP_ID_KEY_ and CORP_NAME_KEY_
 * keys suffixed with the uid, and mirrors the id into LoginConfig for the logged-in user.
 * getCorporation reads those keys back. notifyCorpChanged copies a set of pending entries under
 * the instance lock.
 */
package com.sankuai.xm.im.corp;

import android.content.SharedPreferences;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.im.utils.IMLog;
import com.sankuai.xm.login.LoginConfig;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class CorpManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Guarded by this instance's monitor; readers copy it under the lock rather than iterating it
     * in place.
     */
    private Set<Object> pending;

    public CorpManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "58c3c67a40acea61c73b3d58f602c67e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "58c3c67a40acea61c73b3d58f602c67e");
            return;
        }
        this.pending = null;
        this.pending = new HashSet();
    }

    public void setCorporation(long uid, CorpInfo corpInfo) {
        Object[] args = {new Long(uid), corpInfo};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d31c4399322bedc3b33622938be574a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8d31c4399322bedc3b33622938be574a");
            return;
        }
        IMLog.info("CorpPlugin::setCorporation => uid: " + uid + " cid: " + corpInfo.cid);
        // The LoginConfig id is updated only for the logged-in uid, but the preferences below are
        // written for any uid.
        if (uid == LoginConfig.Holder.INSTANCE.loginUid) {
            LoginConfig.Holder.INSTANCE.corpId = corpInfo.cid;
        } else {
            IMLog.error("CorpPlugin::setCorporation => current SDK uid and uid is not equal.");
        }
        // The uid suffix on each key keeps users apart, and CorpPlugin reads the same CORP_ID_KEY_
        // entry at login to detect a change.
        SharedPreferences.Editor editor = BaseContext.getPreferences().edit();
        editor.putInt("CORP_ID_KEY_" + uid, corpInfo.cid);
        editor.putString("CORP_NAME_KEY_" + uid, corpInfo.name);
        BaseContext.commit(editor);
    }

    public CorpInfo getCorporation(long uid) {
        Object[] args = {new Long(uid)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3856ce53b63447ae4568ee7ea7417518", 6917529027641081856L)) {
            return (CorpInfo) PatchProxy.accessDispatch(args, this, redirect, false, "3856ce53b63447ae4568ee7ea7417518");
        }
        // A uid with nothing stored comes back as cid 0 with an empty name, not -1, so an absent
        // entry equals the empty corporation that unbind stores.
        return CorpInfo.create(BaseContext.getPreferences().getInt("CORP_ID_KEY_" + uid, 0), BaseContext.getPreferences().getString("CORP_NAME_KEY_" + uid, ""));
    }

    public void notifyCorpChanged(long uid, CorpInfo oldCorp, CorpInfo newCorp, boolean onLogin) {
        Object[] args = {new Long(uid), oldCorp, newCorp, new Byte(onLogin ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "9ae7a79a62d720a0a0569d2334b808ff", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "9ae7a79a62d720a0a0569d2334b808ff");
            return;
        }
        List<Object> snapshot = new ArrayList<>();
        // Copying under the lock lets other threads change the set while the snapshot is walked.
        synchronized (this) {
            snapshot.addAll(this.pending);
        }
        // The entries are copied under the lock and iterated without any action.
        for (Object entry : snapshot) {
        }
    }
}
