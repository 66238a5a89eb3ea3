/*
 * Abstract memoizer: get resolves a key to a value, calling the subclass's create only on a miss
 * and storing the result. Before lookup, the key is swapped for an equal one already recorded in
 * keyList, so the map keeps the first instance seen for each equal key.
 */
package com.sankuai.waimai.mach.common.cache;

import android.support.v4.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Memoizing cache: each key is made through create and kept, either in an unbounded map or in a
 * size-bounded LruCache chosen by useLruCache.
 */
public abstract class LoadingCache<Key, Value> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CopyOnWriteArrayList<Key> keyList;
    private ConcurrentHashMap<Key, Value> valueMap;
    private LruCache<Key, Value> lruCache;

    /**
     * Read by the constructor and again by every get, so an override must give one fixed answer;
     * lruCache exists only if it was true during construction.
     */
    public boolean useLruCache() {
        return false;
    }

    public LoadingCache() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7523ac85fcb2b680d21b00dd05acaffa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7523ac85fcb2b680d21b00dd05acaffa");
            return;
        }
        this.valueMap = new ConcurrentHashMap<>();
        this.keyList = new CopyOnWriteArrayList<>();
        if (useLruCache()) {
            // Capacity is an eighth of the currently reserved heap in kilobytes: 67108864 bytes
            // gives 65536 KB and a limit of 8192, so sizeOf should report kilobytes.
            this.lruCache = new LruCache<Key, Value>((int) (Runtime.getRuntime().totalMemory() / 1024) / 8) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.support.v4.util.LruCache
                public int sizeOf(Key key, Value value) {
                    if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, "1e6b85693a48b396f29e76577431d22c", 4611686018427387904L)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, "1e6b85693a48b396f29e76577431d22c")).intValue();
                    }
                    return LoadingCache.this.sizeOf(key, value);
                }
            };
        }
    }

    /**
     * With the default of 0, no entry adds to the LruCache total, so nothing is evicted until a
     * subclass reports real sizes.
     */
    public int sizeOf(Key key, Value value) {
        return 0;
    }

    public final Value get(Key key) {
        Key key2;
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "eca54331de9a8f15e677acd0046dd714", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "eca54331de9a8f15e677acd0046dd714");
        }
        // Reuse an equal key already seen, otherwise remember this one
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, "146df59eba9ae0969cdc9b31fa80f911", 4611686018427387904L)) {
            key2 = (Key) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, "146df59eba9ae0969cdc9b31fa80f911");
        } else {
            // Linear scan calling equals on each stored key; keyList only grows, so every lookup
            // costs up to one comparison per distinct key seen.
            int i = 0;
            while (true) {
                if (i >= this.keyList.size()) {
                    this.keyList.add(key);
                    key2 = key;
                    break;
                }
                Key seenKey = this.keyList.get(i);
                if (!seenKey.equals(key)) {
                    i++;
                } else {
                    key2 = seenKey;
                    break;
                }
            }
        }
        if (useLruCache()) {
            Value value = this.lruCache.get(key);
            if (value == null) {
                value = create(key);
                this.lruCache.put(key, value);
            }
            return value;
        } else if (this.valueMap.containsKey(key2)) {
            return this.valueMap.get(key2);
        } else {
            // create must not return null, because ConcurrentHashMap.put, like LruCache.put above,
            // throws on a null value.
            Value load = create(key2);
            this.valueMap.put(key2, load);
            return load;
        }
    }

    public abstract Value create(Key key);
}
