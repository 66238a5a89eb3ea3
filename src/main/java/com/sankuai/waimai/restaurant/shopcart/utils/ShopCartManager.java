/*
 * Lazily created, process-wide holder of a single enabled flag, which starts false. getInstance
 * builds the shared object on first use under a class lock. The constructor is public, so
 * constructing directly also yields separate instances.
 */
package com.sankuai.waimai.restaurant.shopcart.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopCartManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static ShopCartManager instance;
    public boolean enabled;

    public static ShopCartManager getInstance() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, null, redirect, true, "bf319a85bac871ba52d8b33fc2d0795e", 4611686018427387904L)) {
            return (ShopCartManager) PatchProxy.accessDispatch(params, null, redirect, true, "bf319a85bac871ba52d8b33fc2d0795e");
        }
        // The outer null test skips locking once the instance exists; the inner one stops two
        // threads that both passed it from each creating an instance.
        if (instance == null) {
            synchronized (ShopCartManager.class) {
                if (instance == null) {
                    instance = new ShopCartManager();
                }
            }
        }
        return instance;
    }

    public ShopCartManager() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e8767094de8e4749304bac03cf20b1e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e8767094de8e4749304bac03cf20b1e2");
        } else {
            this.enabled = false;
        }
    }
}
