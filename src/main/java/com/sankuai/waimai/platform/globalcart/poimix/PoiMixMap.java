package com.sankuai.waimai.platform.globalcart.poimix;

import java.util.HashMap;
import java.util.Map;

/**
 * A map keyed by shop id in which a shop's old and new ids (the id table of GlobalCartManager, old
 * id to new) are one key: each key is taken as the newest id the table knows for it.
 */
public class PoiMixMap<K, V> extends HashMap<K, V> {
    private final Map<Long, Long> idTab;

    public PoiMixMap(Map<Long, Long> idTab) {
        this.idTab = idTab;
    }

    @SuppressWarnings("unchecked")
    private Object resolve(Object key) {
        if (!(key instanceof Long) || idTab == null) {
            return key;
        }
        Long id = (Long) key;
        // follow old -> new as far as the table goes; a loop in the table stops the walk
        for (int hops = 0; hops < idTab.size(); hops++) {
            Long next = idTab.get(id);
            if (next == null || next.equals(id)) {
                break;
            }
            id = next;
        }
        return id;
    }

    @Override
    public V get(Object key) {
        return super.get(resolve(key));
    }

    @SuppressWarnings("unchecked")
    @Override
    public V put(K key, V value) {
        return super.put((K) resolve(key), value);
    }

    @Override
    public V remove(Object key) {
        return super.remove(resolve(key));
    }

    @Override
    public boolean containsKey(Object key) {
        return super.containsKey(resolve(key));
    }
}
