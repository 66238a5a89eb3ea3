/*
 * Keeps a map from string keys to no-argument callbacks in which the first callback registered for
 * a key wins and later registrations with the same key are ignored. The constructor creates the
 * map empty.
 */
package com.sankuai.waimai.business.page.home.actinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class ActInfoCallbackRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Keyed by the string passed to register. As a HashMap it accepts a null key, which then
     * counts as one key like any other.
     */
    HashMap<String, Callback2> callbacks;

    public ActInfoCallbackRegistry() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "af9353abca841fd81f4d48abef0b40bb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "af9353abca841fd81f4d48abef0b40bb");
            return;
        }
        this.callbacks = new HashMap<>();
    }

    /** Registers the callback only if no callback is registered for this key yet. */
    public final void register(String str, Callback2 callback2) {
        // containsKey decides, so a key first registered with a null callback still blocks later
        // registrations for that key.
        Object[] objArr = {str, callback2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d5e1b65a7b779f9938bd9b987810541d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d5e1b65a7b779f9938bd9b987810541d");
        } else if (!this.callbacks.containsKey(str)) {
            this.callbacks.put(str, callback2);
        }
    }

    /**
     * Callback with no arguments and no result, stored per key by register.
     */
    public interface Callback2 {
        void run();
    }
}
