/*
 * Persists objects with Java serialization in the app cache directory, mapping each key to the
 * file key + ".wm_net_cache", and reads them back. save hands off to saveAsync, which runs
 * saveToFile on the RxJava io scheduler and delivers on the Android main thread. load wraps
 * readFromFile the same way, emitting the stored object or null and then completing. clearAll
 * deletes every cache-dir file whose name contains the suffix, so it removes the entries for all
 * keys at once. Every method first asks PatchProxy about changeRedirect and, when that check
 * passes, returns the dispatch result instead of running its own body.
 */
package com.sankuai.waimai.platform.modular.network.cache;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ObjectFileCache<T> implements Cache<T> {
    /**
     * Static hook passed to PatchProxy.isSupport at the start of each method; the anonymous
     * classes declare their own field of the same name.
     */
    public static ChangeQuickRedirect changeRedirect;
    protected List<String> keys;
    private File cacheDir;

    public ObjectFileCache(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c2b89a7dbf639b39f8bea9a38a64ead1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c2b89a7dbf639b39f8bea9a38a64ead1");
            return;
        }
        this.keys = new ArrayList();
        // The directory is captured once here, so the context must be non-null and every later
        // read, write and clear uses this same folder.
        this.cacheDir = context.getCacheDir();
    }

    @Override
    public Observable<T> load(final String key) {
        Object[] objArr = new Object[]{key};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba99bb3a79fcee278305105aea9c4288", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba99bb3a79fcee278305105aea9c4288");
        }
        // Nothing is read until someone subscribes, and each new subscription reads the file
        // again.
        return Observable.create(new Observable.OnSubscribe<T>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void call(Subscriber<? super T> subscriber) {
                Object[] objArr = {subscriber};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b849de94574b3629dfd311d41f67337", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b849de94574b3629dfd311d41f67337");
                    return;
                }
                // The unchecked cast to T means a file holding another type only fails later,
                // where the subscriber uses the value.
                T t = (T) ObjectFileCache.this.readFromFile(key);
                // The read still happens after unsubscription; only the emissions are suppressed.
                if (!subscriber.isUnsubscribed()) {
                    // A missing, corrupt or unreadable file reaches the subscriber as a null item
                    // followed by completion, never as onError, so callers must treat null as a
                    // cache miss.
                    if (t == null) {
                        subscriber.onNext(null);
                    } else {
                        subscriber.onNext(t);
                    }
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Takes the bare key and adds the suffix itself. It returns null for a missing file, a stream
     * or I/O failure, or an unknown class, logging each case instead of throwing.
     */
    public final Object readFromFile(String key) {
        FileInputStream inputStream = null;
        Object obj = null;
        Object[] objArr = {key};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2fec7a94c0536957640ed3f82d788a51", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2fec7a94c0536957640ed3f82d788a51");
        }
        // Cache entries are stored in the app cache dir with a ".wm_net_cache" suffix
        File file = new File(this.cacheDir, key + ".wm_net_cache");
        if (!file.exists()) {
            return null;
        }
        // Declared outside the try so that finally can close it. If the ObjectInputStream
        // constructor fails, it stays null and only the file stream is closed.
        ObjectInputStream objectInputStream = null;
        try {
            inputStream = new FileInputStream(file);
            objectInputStream = new ObjectInputStream(inputStream);
            obj = objectInputStream.readObject();
        } catch (StreamCorruptedException e) {
            LogUtils2.e("读取错误", e.getMessage());
        } catch (IOException e2) {
            LogUtils2.e("读取错误", e2.getMessage());
        } catch (ClassNotFoundException e3) {
            LogUtils2.e("错误", e3.getMessage());
        } finally {
            closeQuietly(objectInputStream);
            closeQuietly(inputStream);
        }
        return obj;
    }

    /**
     * Null arguments are ignored, and any exception from close is swallowed, so the cleanup in
     * finally cannot mask the method's result.
     */
    private void closeQuietly(Closeable closeable) {
        Object[] objArr = {closeable};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bfbd3dac44754db314666c5d12024429", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bfbd3dac44754db314666c5d12024429");
        } else if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public void save(String key, T data) {
        Object[] objArr = {key, data};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "33ce82332f142e6429f858557e3de93f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "33ce82332f142e6429f858557e3de93f");
        } else {
            // Returns right away; the file is written later on the io scheduler, so an immediate
            // load may still see the old contents or no file.
            saveAsync(key, data);
        }
    }

    public final void saveAsync(final String key, final T data) {
        Object[] objArr = {key, data};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "57083f0c0ca4b6a6478c4a2b0db2373c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "57083f0c0ca4b6a6478c4a2b0db2373c");
            return;
        }
        // Fire-and-forget: subscribe() with no callbacks starts the work at once, and the caller
        // learns of success only through the debug log.
        Observable.create(new Observable.OnSubscribe<T>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public final void call(Subscriber<? super T> subscriber) {
                Object[] objArr = {subscriber};
                ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "99123947f7d59f94e45c95a705a0dcd1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "99123947f7d59f94e45c95a705a0dcd1");
                    return;
                }
                // The suffix is appended here because saveToFile expects a full file name. For key
                // "home", this writes cacheDir/home.wm_net_cache, the same file that
                // readFromFile("home") opens.
                boolean saveToFile = ObjectFileCache.this.saveToFile(key + ".wm_net_cache", data);
                LogUtils2.debug("Abs", "saveToFile::isSuccess=" + saveToFile);
                // Emits data only after a successful write. On failure the stream neither emits
                // nor completes.
                if (!subscriber.isUnsubscribed() && saveToFile) {
                    subscriber.onNext(data);
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe();
    }

    /**
     * Takes a complete file name, not a bare key. Returns true once the object is written and
     * flushed, and false if serialization or I/O fails, for example when data is not Serializable.
     */
    boolean saveToFile(String key, T data) {
        ObjectOutputStream objectOutputStream = null;
        Object[] objArr = {key, data};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "93c515ac29315e745b029bad126456fe", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "93c515ac29315e745b029bad126456fe")).booleanValue();
        }
        File file = new File(this.cacheDir, key);
        FileOutputStream fileOutputStream = null;
        try {
            // Opening the stream truncates any existing file, so saving a key again replaces its
            // previous value.
            fileOutputStream = new FileOutputStream(file);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            objectOutputStream.writeObject(data);
            objectOutputStream.flush();
            // The closes in finally run after this value is chosen; because they swallow errors, a
            // failure while closing still leaves the result true.
            return true;
        } catch (IOException e) {
            LogUtils2.e("Abs", "写入缓存错误" + e.getMessage());
            return false;
        } catch (Exception e2) {
            LogUtils2.e("Abs", "写入缓存错误" + e2.getMessage());
            return false;
        } finally {
            closeQuietly(objectOutputStream);
            closeQuietly(fileOutputStream);
        }
    }

    @Override
    public void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea70aef78b032d1f448d77171ad392d7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ea70aef78b032d1f448d77171ad392d7");
            return;
        }
        LogUtils2.debug("Abs", "clearAll");
        // With no cache directory, there is nothing to clear and the method does nothing.
        if (this.cacheDir != null) {
            for (String fileName : this.cacheDir.list(new FilenameFilter() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final boolean accept(File file, String str) {
                    Object[] objArr = {file, str};
                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                    boolean matches = false;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8aa1624dc3bde6687f92f5fcdb53b87", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8aa1624dc3bde6687f92f5fcdb53b87")).booleanValue();
                    }
                    // Matches on contains rather than on the ending, so a name such as
                    // "x.wm_net_cache.tmp" is deleted as well.
                    if (str.contains(".wm_net_cache")) {
                        matches = true;
                    }
                    return matches;
                }
            })) {
                LogUtils2.debug("Abs", "fileName::" + fileName);
                Object[] objArr2 = {fileName};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                // This per-file PatchProxy check can take over the deletion of each name;
                // otherwise the file is removed directly below.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "5cd905247d1abd6e06f10503b1c67e4a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "5cd905247d1abd6e06f10503b1c67e4a");
                } else {
                    LogUtils2.debug("Abs", "clear::key=" + fileName);
                    File file = new File(this.cacheDir, fileName);
                    if (file.exists()) {
                        // The result of delete is ignored, so a file that cannot be removed stays
                        // without any log.
                        file.delete();
                    }
                }
            }
        }
    }
}
