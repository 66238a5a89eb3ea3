package com.sankuai.waimai.platform.capacity.ad;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Lets an ad's charge be reported once per object that shows it: a charge key is taken again only
 * for another object, or once the object it was taken for is gone.
 */
final class WeakReferenceRegistry {

    private final Map<String, WeakReference<Object>> references = new HashMap<>();

    /** True if the key is taken now for this referrer; false if it is held for it already. */
    synchronized boolean addReference(String key, Object referrer) {
        if (referrer == null) {
            return true;
        }
        WeakReference<Object> held = references.get(key);
        if (held != null && held.get() == referrer) {
            return false;
        }
        references.put(key, new WeakReference<>(referrer));
        return true;
    }

    synchronized void removeKeys(String... keys) {
        if (keys != null) {
            for (String key : keys) {
                references.remove(key);
            }
        }
    }
}
