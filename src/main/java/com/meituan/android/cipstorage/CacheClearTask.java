/*
 * Wipes stored data: on run it clears every cache key in the default storage groups through the
 * manager, then empties the two base directories returned by HashUtil.getBaseDir for true and for
 * false. The manager field must be set before run is called.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public final class CacheClearTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CipStorageManager manager;

    @Override
    public final void run() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "32ad23370dfa6a4266245221564a2864", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "32ad23370dfa6a4266245221564a2864");
            return;
        }
        CipStorageManager.clearGroups(this.manager, StorageGroup.defaultGroups());
        // Only the directories' contents are deleted, and the base directories themselves remain.
        CipStorageManager.clearDirectory(new File(HashUtil.getBaseDir(true)));
        CipStorageManager.clearDirectory(new File(HashUtil.getBaseDir(false)));
    }
}
