/*
 * Puts a HashMap mirror in front of another Storage so that, after start-up, reads are answered
 * from memory. The constructor queues one task on CipherSpec.executor that copies the delegate's
 * getAll() into the map while holding lock, then releases loadLatch. Every data method calls
 * awaitInit first, which blocks until that task has finished. If the load succeeded, reads come
 * from the map, and writes change the map at once and queue the same call on the delegate. If the
 * load threw, each data call goes straight to the delegate; callback registration and getEditor
 * are passed to the delegate without waiting.
 */
package com.meituan.android.cipstorage;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

/**
 * In-memory cache in front of a {@link Storage}. The delegate's values are loaded in the
 * background; once that load succeeded, reads are served from the cache and writes are
 * applied to the cache and forwarded to the delegate on the executor.
 */
public final class CachedStorage implements Storage {
    /**
     * Static hook checked at the top of every method: when PatchProxy.isSupport accepts it for a
     * call, the call is answered by PatchProxy.accessDispatch and the rest of the method body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Mirror of the delegate's contents; it is read or written only while holding lock and is
     * consulted only after a successful load. Entries keep the boxed type they were stored with
     * (putInt stores an Integer), which is why the typed getters cast what they find.
     */
    private HashMap<String, Object> cache;
    private Storage delegate;
    /**
     * Count of one, released once by the load task in its finally block, so waiters wake whether
     * getAll returned or threw.
     */
    private CountDownLatch loadLatch;
    /**
     * Monitor for every cache access, both in the load task and in the getters and setters,
     * because HashMap itself does no locking.
     */
    private Object lock;
    /**
     * Written by the load task before initialized is set, and volatile, so a thread that sees
     * initialized as true also sees the final outcome here. True means the cache holds the
     * delegate's data and serves reads.
     */
    private volatile boolean loadSucceeded;
    /**
     * Set last in the load task and never reset, so once awaitInit sees true the load outcome is
     * fixed for the life of the object.
     */
    private volatile boolean initialized;

    /**
     * Returns at once and only starts the background load; the first data call on any thread
     * blocks until that load ends.
     */
    public CachedStorage(Storage storage) {
        Object[] objArr = {storage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "82ae4f1360a9c386fa6b0faf6cb50067", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "82ae4f1360a9c386fa6b0faf6cb50067");
            return;
        }
        // All fields are assigned before the task is handed to the executor, and Executor.execute
        // makes actions before submission visible to the task, so the task sees cache, lock,
        // delegate and loadLatch set.
        this.cache = new HashMap<>();
        this.lock = new Object();
        this.delegate = storage;
        this.loadLatch = new CountDownLatch(1);
        // The load runs on the same CipherSpec.executor that later carries the write-through
        // tasks.
        CipherSpec.executor.execute(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "ea7d86c2d8e874ff27d19f777c6b5f84", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "ea7d86c2d8e874ff27d19f777c6b5f84");
                    return;
                }
                // Holding lock across getAll and putAll keeps any other cache access from seeing a
                // half-filled map.
                synchronized (CachedStorage.this.lock) {
                    try {
                        try {
                            Map<String, ?> all = CachedStorage.this.delegate.getAll();
                            // A null result counts as an empty store: nothing is copied, yet the
                            // load still counts as a success.
                            if (all != null) {
                                CachedStorage.this.cache.putAll(all);
                            }
                            CachedStorage.this.loadSucceeded = true;
                        } catch (Throwable unused) {
                            CachedStorage.this.loadSucceeded = false;
                        }
                    } finally {
                        // Runs on both outcomes, so threads blocked in awaitInit are released even
                        // when the delegate throws; without it they would wait forever.
                        CachedStorage.this.initialized = true;
                        CachedStorage.this.loadLatch.countDown();
                    }
                }
            }
        });
    }

    /** Blocks until the initial load has finished and returns whether it succeeded. */
    private boolean awaitInit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "924afedbda4de23ec720344c64a53369", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "924afedbda4de23ec720344c64a53369")).booleanValue();
        }
        // An InterruptedException is caught and the loop waits again, so an interrupt does not end
        // the wait; the loop exits only once initialized is true, which the load task sets just
        // before counting down.
        while (!this.initialized) {
            try {
                this.loadLatch.await();
            } catch (InterruptedException unused) {
            }
        }
        // True sends the caller to the cache path, false to the delegate path.
        return this.loadSucceeded;
    }

    @Override
    public final void registerCallback(StorageCallback storageCallback) {
        Object[] objArr = {storageCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4edcd05e2aa49fa1b43b36a301a8245c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4edcd05e2aa49fa1b43b36a301a8245c");
        } else {
            // Goes straight to the delegate without waiting for the load; this class keeps no list
            // of callbacks.
            this.delegate.registerCallback(storageCallback);
        }
    }

    @Override
    public final void unregisterCallback(StorageCallback storageCallback) {
        Object[] objArr = {storageCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33aa3367437f15a433f2aa2207c0f8b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33aa3367437f15a433f2aa2207c0f8b7");
        } else {
            // Also forwarded immediately, mirroring registerCallback.
            this.delegate.unregisterCallback(storageCallback);
        }
    }

    @Override
    public final boolean putBoolean(final String str, final boolean z) {
        // PatchProxy receives the boolean as a byte, 1 for true and 0 for false.
        Object[] objArr = {str, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "7d7012fc275ff9ffcc6c63b8b1c6d15c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "7d7012fc275ff9ffcc6c63b8b1c6d15c")).booleanValue();
        }
        // Failed load: the write happens synchronously on the delegate and its own result is
        // returned.
        if (!awaitInit()) {
            return this.delegate.putBoolean(str, z);
        }
        synchronized (this.lock) {
            // The cache changes before the delegate task is queued, so a get on any thread right
            // after this returns sees the new value even though the delegate has not been written
            // yet.
            this.cache.put(str, Boolean.valueOf(z));
            // Queued while lock is still held; the task's boolean result from the delegate is
            // discarded.
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "92b8f11236d399a61ecfebe7f205501f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "92b8f11236d399a61ecfebe7f205501f");
                    } else {
                        CachedStorage.this.delegate.putBoolean(str, z);
                    }
                }
            });
            // Returns true without waiting for the delegate, so a failure in the queued delegate
            // write is not reported to the caller.
            return true;
        }
    }

    @Override
    public final boolean getBoolean(final String str, final boolean z) {
        Object[] objArr = {str, z ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16bfb067ff62e724b4c1ecd073fd1ab7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16bfb067ff62e724b4c1ecd073fd1ab7")).booleanValue();
        }
        // Same routing as the setters: a failed load reads straight from the delegate.
        if (!awaitInit()) {
            return this.delegate.getBoolean(str, z);
        }
        synchronized (this.lock) {
            // The cast assumes the entry is a Boolean; an entry of another type, for example a
            // String stored with putString, throws ClassCastException here.
            Boolean bool = (Boolean) this.cache.get(str);
            if (bool != null) {
                return bool.booleanValue();
            }
            // A missing key and a null entry both fall back to the caller's default.
            return z;
        }
    }

    @Override
    public final boolean putInt(final String str, final int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aea988c782df779e8c242623bd8cb452", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aea988c782df779e8c242623bd8cb452")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putInt(str, i);
        }
        synchronized (this.lock) {
            // Stored boxed as Integer, so getLong on the same key fails its Long cast with
            // ClassCastException instead of widening the value.
            this.cache.put(str, Integer.valueOf(i));
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8caa725aa3abac95923290126ac6911b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8caa725aa3abac95923290126ac6911b");
                    } else {
                        CachedStorage.this.delegate.putInt(str, i);
                    }
                }
            });
            // Same fire-and-forget result as putBoolean.
            return true;
        }
    }

    @Override
    public final int getInt(final String str, final int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "418301ee931c0383c4b7f8237f33df4b", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "418301ee931c0383c4b7f8237f33df4b")).intValue();
        }
        if (!awaitInit()) {
            return this.delegate.getInt(str, i);
        }
        synchronized (this.lock) {
            // An entry written by putLong holds a Long and fails this Integer cast.
            Integer num = (Integer) this.cache.get(str);
            if (num != null) {
                return num.intValue();
            }
            // Missing or null entry: for example getInt("k", 5) on an empty cache returns 5.
            return i;
        }
    }

    @Override
    public final boolean putLong(final String str, final long j) {
        Object[] objArr = {str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "890bf3471eb3125d906bfba1d43d69a6", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "890bf3471eb3125d906bfba1d43d69a6")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putLong(str, j);
        }
        synchronized (this.lock) {
            // Boxed as Long; getInt on this key would fail its Integer cast.
            this.cache.put(str, Long.valueOf(j));
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "df46e67f89f7fccea14401b4f50f475a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "df46e67f89f7fccea14401b4f50f475a");
                    } else {
                        CachedStorage.this.delegate.putLong(str, j);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final long getLong(final String str, final long j) {
        Object[] objArr = {str, Long.valueOf(j)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c722669947fb5bba3305593367c8eeaa", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c722669947fb5bba3305593367c8eeaa")).longValue();
        }
        if (!awaitInit()) {
            return this.delegate.getLong(str, j);
        }
        synchronized (this.lock) {
            // A key written by putInt holds an Integer and fails this Long cast rather than being
            // widened.
            Long l = (Long) this.cache.get(str);
            if (l != null) {
                return l.longValue();
            }
            return j;
        }
    }

    @Override
    public final boolean putFloat(final String str, final float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "69dbc1f0cfe3d803727cd8dd76eefa48", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "69dbc1f0cfe3d803727cd8dd76eefa48")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putFloat(str, f);
        }
        synchronized (this.lock) {
            // Boxed as Float, so getDouble on the same key fails its Double cast.
            this.cache.put(str, Float.valueOf(f));
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "224dabd66ce4b2b8b773ffbc89e11ee0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "224dabd66ce4b2b8b773ffbc89e11ee0");
                    } else {
                        CachedStorage.this.delegate.putFloat(str, f);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final float getFloat(final String str, final float f) {
        Object[] objArr = {str, Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "388a5be79cd6eaf8bd987fe159fc8bed", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "388a5be79cd6eaf8bd987fe159fc8bed")).floatValue();
        }
        if (!awaitInit()) {
            return this.delegate.getFloat(str, f);
        }
        synchronized (this.lock) {
            // An entry written by putDouble holds a Double and fails this Float cast.
            Float cached = (Float) this.cache.get(str);
            if (cached != null) {
                return cached.floatValue();
            }
            return f;
        }
    }

    @Override
    public final boolean putDouble(final String str, final double d) {
        Object[] objArr = {str, Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "588e373c1ab528d675e05e12dd274b5a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "588e373c1ab528d675e05e12dd274b5a")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putDouble(str, d);
        }
        synchronized (this.lock) {
            // Boxed as Double; getFloat on this key fails its Float cast.
            this.cache.put(str, Double.valueOf(d));
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "7c5b3bebe1a6200ba093ad411bb0acff", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "7c5b3bebe1a6200ba093ad411bb0acff");
                    } else {
                        CachedStorage.this.delegate.putDouble(str, d);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final double getDouble(final String str, final double d) {
        Object[] objArr = {str, Double.valueOf(d)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "46e6023b01b665731bb04f6d3a169dc2", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "46e6023b01b665731bb04f6d3a169dc2")).doubleValue();
        }
        if (!awaitInit()) {
            return this.delegate.getDouble(str, d);
        }
        synchronized (this.lock) {
            // An entry written by putFloat holds a Float and fails this Double cast.
            Double cached = (Double) this.cache.get(str);
            if (cached != null) {
                return cached.doubleValue();
            }
            return d;
        }
    }

    @Override
    public final boolean putString(final String str, final String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0ced79a80ecb7b960e1a87278e99712e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0ced79a80ecb7b960e1a87278e99712e")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putString(str, str2);
        }
        synchronized (this.lock) {
            // A null value is stored as a null entry instead of removing the key, so contains
            // still reports the key while getString returns the default.
            this.cache.put(str, str2);
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "500964a7b5bd0e10f985fdc5571b2de2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "500964a7b5bd0e10f985fdc5571b2de2");
                    } else {
                        CachedStorage.this.delegate.putString(str, str2);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final String getString(final String str, final String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c5d659d13b8178b2eb16ec8014908897", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c5d659d13b8178b2eb16ec8014908897");
        }
        if (!awaitInit()) {
            return this.delegate.getString(str, str2);
        }
        synchronized (this.lock) {
            String cached = (String) this.cache.get(str);
            // A missing key and a stored null both return str2.
            return cached == null ? str2 : cached;
        }
    }

    @Override
    public final boolean putStringSet(final String str, final Set<String> set) {
        Object[] objArr = {str, set};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "99b6483edb522e303986a6c2d085a11a", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "99b6483edb522e303986a6c2d085a11a")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putStringSet(str, set);
        }
        synchronized (this.lock) {
            // The caller's Set object itself goes into the cache, not a copy, so later changes the
            // caller makes to it show up in what getStringSet returns.
            this.cache.put(str, set);
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "8703e3d306828c0b21d23fc28bda2c4b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "8703e3d306828c0b21d23fc28bda2c4b");
                    } else {
                        CachedStorage.this.delegate.putStringSet(str, set);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final Set<String> getStringSet(final String str, final Set<String> set) {
        Object[] objArr = {str, set};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "50b579b06c2811f555f447bb64f17d08", 4611686018427387904L)) {
            return (Set) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "50b579b06c2811f555f447bb64f17d08");
        }
        if (!awaitInit()) {
            return this.delegate.getStringSet(str, set);
        }
        synchronized (this.lock) {
            // Unchecked cast: an entry of another type that is not a Set throws ClassCastException
            // here.
            Set<String> cached = (Set) this.cache.get(str);
            if (cached == null) {
                return set;
            }
            // Returns the cached Set object itself, shared with the cache and with whoever stored
            // it.
            return cached;
        }
    }

    @Override
    public final <T> boolean putValue(final String str, final T t, final TypeAdapter2<T> typeAdapter2) {
        Object[] objArr = {str, t, typeAdapter2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0001d7b5918a3e43124e7caab545fa15", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0001d7b5918a3e43124e7caab545fa15")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.putValue(str, t, typeAdapter2);
        }
        synchronized (this.lock) {
            // The object is cached as given, not serialized; typeAdapter2 is used only by the
            // queued delegate call.
            this.cache.put(str, t);
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "5984c14a16ad2e7c814a7e15c28007fd", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "5984c14a16ad2e7c814a7e15c28007fd");
                    } else {
                        CachedStorage.this.delegate.putValue(str, t, typeAdapter2);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final <T> T getValue(final String str, final TypeAdapter2<T> typeAdapter2) {
        Object[] objArr = {str, typeAdapter2};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ee1ea3e5f983b1521a682c15723f18b1", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ee1ea3e5f983b1521a682c15723f18b1");
        }
        if (!awaitInit()) {
            return this.delegate.getValue(str, typeAdapter2);
        }
        synchronized (this.lock) {
            // No default parameter exists, so a missing key returns null.
            T t = (T) this.cache.get(str);
            // values loaded from the delegate may still be in their serialized form
            if (t instanceof String) {
                // Any String entry is passed through deserialize, including one that was stored as
                // a String object through putValue.
                t = typeAdapter2.deserialize((String) t);
            }
            // Non-String entries come back as stored, cast unchecked to T, so a mismatched type
            // surfaces only where the caller uses the result.
            return t;
        }
    }

    @Override
    public final boolean remove(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20345d7b2dff943cdba08a1143e9eec7", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20345d7b2dff943cdba08a1143e9eec7")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.remove(str);
        }
        synchronized (this.lock) {
            // Removing a key that is absent still queues the delegate remove and still returns
            // true.
            this.cache.remove(str);
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "3cfe84118ac2e94ba50c6446e8624554", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "3cfe84118ac2e94ba50c6446e8624554");
                    } else {
                        CachedStorage.this.delegate.remove(str);
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final boolean clear() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b9c3603a5bbe8e2ab6e2e216d5931c58", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b9c3603a5bbe8e2ab6e2e216d5931c58")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.clear();
        }
        synchronized (this.lock) {
            // The cache is emptied at once and true is returned whatever it held; the delegate
            // clear runs later on the executor.
            this.cache.clear();
            CipherSpec.executor.execute(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "e39d50396948a163b55d80eb81c31ea9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "e39d50396948a163b55d80eb81c31ea9");
                    } else {
                        CachedStorage.this.delegate.clear();
                    }
                }
            });
            return true;
        }
    }

    @Override
    public final boolean contains(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cb2ab6272827d05d9eddbeccc53d07c5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cb2ab6272827d05d9eddbeccc53d07c5")).booleanValue();
        }
        if (!awaitInit()) {
            return this.delegate.contains(str);
        }
        synchronized (this.lock) {
            // Answers from the cache alone, so a key stored with a null value counts as present.
            return this.cache.containsKey(str);
        }
    }

    @Override
    public final CacheKey getEditor() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5657fd8b6e7e3f7c29c1aee1aa55cf96", 4611686018427387904L)) {
            return (CacheKey) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5657fd8b6e7e3f7c29c1aee1aa55cf96");
        }
        // Returned without waiting for the load; changes made through this editor go to the
        // delegate only and are not copied into cache, so the cached reads do not reflect them.
        return this.delegate.getEditor();
    }

    @Override
    public final Map<String, ?> getAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6a98989cc67b3fe8411b6c3f8e0e809a", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6a98989cc67b3fe8411b6c3f8e0e809a");
        }
        if (!awaitInit()) {
            return this.delegate.getAll();
        }
        synchronized (this.lock) {
            // Returns a shallow copy made under lock, so the caller can iterate it without holding
            // lock, though the Sets and other objects inside are the same instances the cache
            // holds.
            return new HashMap(this.cache);
        }
    }
}
