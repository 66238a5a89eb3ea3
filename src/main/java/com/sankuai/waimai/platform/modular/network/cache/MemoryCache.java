/*
 * An in-memory cache of Serializable values, held in an LruCache whose budget is one eighth of the
 * runtime's maximum heap and whose entry size is the value's serialized byte count. save records
 * each new key in a list and stores the value. load wraps a lookup in an Observable that emits the
 * value, or null on a miss, and then completes. clearAll removes every recorded key and empties
 * the list. The constructor, each public method and each inner callback first asks
 * PatchProxy.isSupport, and when it returns true hands the call to PatchProxy.accessDispatch
 * instead of running the body.
 */
package com.sankuai.waimai.platform.modular.network.cache;

import android.content.Context;
import android.support.v4.util.LruCache;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.SerializableUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public final class MemoryCache<T extends Serializable> implements Cache {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * LRU map from key to value; LruCache evicts least-recently-used entries once the summed sizes
     * exceed the budget.
     */
    protected LruCache<String, T> cache;
    /**
     * Keys passed to save with a non-null value, in insertion order and without duplicates;
     * evicted keys stay here until clearAll.
     */
    protected List<String> keys;

    public MemoryCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "40a0860fe0b69309372a09dbf12c4f5d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "40a0860fe0b69309372a09dbf12c4f5d");
            return;
        }
        this.keys = new ArrayList();
        // The heap limit is cast to int before dividing, so a 256 MB limit (268435456 bytes) gives
        // a budget of 33554432 serialized bytes.
        final int maxMemory = ((int) Runtime.getRuntime().maxMemory()) / 8;
        this.cache = new LruCache(maxMemory) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public int sizeOf(Object key, Object value) {
                // Bridges the raw-typed LruCache callback to the typed size helper below.
                return size((String) key, (T) ((Serializable) value));
            }

            // Entry size is the length of the value in serialized form.
            private int size(String str, T t) {
                Object[] objArr2 = {str, t};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "928aacf965ca01da462bf483043c150b", 4611686018427387904L)) {
                    return ((Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "928aacf965ca01da462bf483043c150b")).intValue();
                }
                // The result is -1 for a null value, 1 when serialization fails, and otherwise the
                // byte length.
                long serializedSize;
                try {
                    Object[] objArr3 = {t};
                    ChangeQuickRedirect changeQuickRedirect3 = SerializableUtils.quickRedirect;
                    if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "ecbbe81343402078132f7741d262e658", 4611686018427387904L)) {
                        serializedSize = ((Long) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "ecbbe81343402078132f7741d262e658")).longValue();
                    } else if (t == null) {
                        serializedSize = -1L;
                    } else {
                        // The whole object graph is serialized each time LruCache measures an
                        // entry, so a put costs a full serialization of the value.
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
                        objectStream.writeObject(t);
                        objectStream.flush();
                        objectStream.close();
                        byte[] bytes = byteStream.toByteArray();
                        serializedSize = bytes == null ? 0L : bytes.length;
                    }
                } catch (IOException unused) {
                    // A value that cannot be serialized still counts as one unit, so it stays in
                    // the cache without using up the budget.
                    return 1;
                }
                return (int) serializedSize;
            }
        };
    }

    @Override
    public final Observable<T> load(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "266a93ae4574257bfa9da766c1450e55", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "266a93ae4574257bfa9da766c1450e55") : Observable.create(new Observable.OnSubscribe() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Object obj) {
                Subscriber subscriber = (Subscriber) obj;
                Object[] objArr2 = {subscriber};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c896f4f99a56720597ee2cef052a2119", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c896f4f99a56720597ee2cef052a2119");
                    return;
                }
                // A miss returns null, and a hit marks the entry as most recently used.
                Serializable serializable = MemoryCache.this.cache.get(str);
                // No scheduler is applied, so the lookup runs on whichever thread subscribes;
                // nothing is emitted once the subscriber has gone.
                if (!subscriber.isUnsubscribed()) {
                    // A miss is reported as onNext(null) rather than onError, so subscribers must
                    // check for null.
                    if (serializable == null) {
                        subscriber.onNext(null);
                    } else {
                        subscriber.onNext(serializable);
                    }
                    subscriber.onCompleted();
                }
            }
        });
    }

    @Override
    public final void save(String str, Object obj) {
        // A non-Serializable argument fails this cast before any logging or storing.
        Serializable value = (Serializable) obj;
        Object[] objArr = {str, value};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c35d72726e3d8fb9ebaff5552dfdaf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c35d72726e3d8fb9ebaff5552dfdaf5");
            return;
        }
        // The key is logged even when the value turns out to be null.
        LogUtils2.debug("MemoryCache", "put::key=" + str);
        // Null values are dropped without any error, and the key list is left unchanged.
        if (value != null) {
            Object[] objArr2 = {str};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "da89e2999c34b3e725b1a26264f5fb7f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "da89e2999c34b3e725b1a26264f5fb7f");
            } else if (!this.keys.contains(str)) {
                this.keys.add(str);
            }
            ((LruCache) this.cache).put(str, value);
        }
    }

    @Override
    public final void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f5ed568a15c8efd08d134507dccad41", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4f5ed568a15c8efd08d134507dccad41");
            return;
        }
        for (String str : this.keys) {
            Object[] objArr2 = {str};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ce3bcbdaa4b3d917ba7b6f037af96ae7", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ce3bcbdaa4b3d917ba7b6f037af96ae7");
            } else {
                // Removing a key that LruCache already evicted simply returns null.
                this.cache.remove(str);
            }
        }
        if (!this.keys.isEmpty()) {
            this.keys.clear();
        }
    }
}
