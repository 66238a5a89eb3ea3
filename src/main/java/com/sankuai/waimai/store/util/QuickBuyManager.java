/*
 * Gives one lazily created, process-wide NamedStorage bound to the storage name "quickbuy".
 * getInstance builds it on the first call using double-checked locking and returns the same object
 * afterwards. Both the constructor and getInstance first ask PatchProxy whether a Robust patch
 * should run in their place.
 */
package com.sankuai.waimai.store.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.NamedStorage;

public class QuickBuyManager extends NamedStorage {

    // Robust hot-patch redirect; when a patch is installed, calls are dispatched to it.
    public static ChangeQuickRedirect patchRedirect;

    /**
     * volatile so that a thread that reads a non-null value outside the lock also sees the fully
     * constructed storage object.
     */
    private static volatile QuickBuyManager instance;

    public QuickBuyManager() {
        // The super call must come first in Java, so the storage name is already set before any
        // patch dispatch below runs.
        super("quickbuy");
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, patchRedirect, false, "8ec23cd17f1e34301a13668ad23059ef", 6917529027641081856L)) {
        } else {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "8ec23cd17f1e34301a13668ad23059ef");
        }
    }

    public static QuickBuyManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "2bf3d8e52039259494c5ad7ec14d32e0", 4611686018427387904L)) {
            return (QuickBuyManager) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "2bf3d8e52039259494c5ad7ec14d32e0");
        }
        if (instance == null) {
            synchronized (QuickBuyManager.class) {
                // The second null check inside the lock stops two threads that both saw null above
                // from each creating and publishing an instance.
                if (instance == null) {
                    instance = new QuickBuyManager();
                }
            }
        }
        return instance;
    }
}
