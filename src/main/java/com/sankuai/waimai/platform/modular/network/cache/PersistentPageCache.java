/*
 * A disk-backed cache for paged results that stores each page under its own key and remembers, per
 * base key, the index of the last page saved. setPosition chooses the page index that the next
 * save writes. save hands the value to saveAsync under "key-index" and records that index in a
 * StorageHandle file. load reads the stored index: at 0 it returns the single page-0 file,
 * otherwise it reads pages 0 through the index and lets the subclass's select combine them. A
 * PagedResponse result is marked as coming from cache, and load does its reading on the io
 * scheduler and delivers on the main thread.
 */
package com.sankuai.waimai.platform.modular.network.cache;

import android.content.Context;

import com.meituan.android.cipstorage.StorageHandle;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.modular.network.model.PagedResponse;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public abstract class PersistentPageCache<T> extends ObjectFileCache<T> implements Selector<T> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Page index for the next save. It starts at 0 and is shared by every key, so it must be set
     * before saving each page.
     */
    private int pageIndex;
    /**
     * Maps prefixKey(base key) to the last saved page index.
     */
    StorageHandle storage;

    public PersistentPageCache(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d3ebf60a11c91d5e59e9a1aac1b77e32", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d3ebf60a11c91d5e59e9a1aac1b77e32");
            return;
        }
        this.storage = StorageHandle.getInstance(context, "waimai_page_cache_sp_file", 1);
    }

    @Override
    public final Observable<T> load(final String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // File reads run on the io scheduler, and results arrive on the Android main thread.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b0559113219ed44b5980f89296cade5e", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b0559113219ed44b5980f89296cade5e") : Observable.create(new Observable.OnSubscribe() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void call(Object obj) {
                Subscriber subscriber = (Subscriber) obj;
                Object[] objArr2 = {subscriber};
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "352db61f1549721e3dfb5a908239b210", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "352db61f1549721e3dfb5a908239b210");
                    return;
                }
                String prefixKey = PersistentPageCache.this.prefixKey(str);
                Object[] objArr3 = {prefixKey};
                ChangeQuickRedirect changeQuickRedirect3 = PersistentPageCache.quickRedirect;
                int lastPageIndex;
                if (PatchProxy.isSupport(objArr3, PersistentPageCache.this, changeQuickRedirect3, false, "5fd712209ee3618fe530322b72c8f89d", 4611686018427387904L)) {
                    lastPageIndex = ((Integer) PatchProxy.accessDispatch(objArr3, PersistentPageCache.this, changeQuickRedirect3, false, "5fd712209ee3618fe530322b72c8f89d")).intValue();
                } else {
                    // A key that was never saved reads as 0.
                    lastPageIndex = PersistentPageCache.this.storage.getInteger(prefixKey, 0);
                }
                // With an index of 0, page 0 is read directly and select is not called.
                Object readFromFile = lastPageIndex == 0 ? PersistentPageCache.this.readFromFile(PersistentPageCache.this.pageKey(str, lastPageIndex)) : null;
                if (lastPageIndex != 0) {
                    List<T> arrayList = new ArrayList<>();
                    LogUtils2.debug("Abs", "pageIndex" + lastPageIndex);
                    // The bound is inclusive: an index of 2 for "feed" reads "feed-0", "feed-1"
                    // and "feed-2" and passes a list of three results to select. Each result is
                    // added without a null check.
                    for (int i = 0; i <= lastPageIndex; i++) {
                        LogUtils2.debug("Abs", "get::key=" + PersistentPageCache.this.pageKey(str, i));
                        arrayList.add((T) PersistentPageCache.this.readFromFile(PersistentPageCache.this.pageKey(str, i)));
                    }
                    // select comes from the Selector interface, so the subclass decides how the
                    // pages are merged.
                    readFromFile = PersistentPageCache.this.select(arrayList);
                }
                if (readFromFile instanceof PagedResponse) {
                    PagedResponse pagedResponse = (PagedResponse) readFromFile;
                    // Marks the response as coming from cache and tags it with the last page
                    // index, or 0 for a single page.
                    pagedResponse.setFromCache(true);
                    pagedResponse.setCachePageIndex(lastPageIndex);
                }
                if (!subscriber.isUnsubscribed()) {
                    if (readFromFile == null) {
                        subscriber.onNext(null);
                    } else {
                        subscriber.onNext(readFromFile);
                    }
                    subscriber.onCompleted();
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public final void save(String str, T t) {
        Object[] objArr = {str, t};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdad0f0d3149be040073644c00597408", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdad0f0d3149be040073644c00597408");
        } else if (t != null) {
            LogUtils2.debug("Abs", "put::key=" + pageKey(str, this.pageIndex));
            // Page key for the current position, e.g. "feed" at position 1 gives "feed-1".
            String key = pageKey(str, this.pageIndex);
            Object[] objArr2 = {key};
            ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "c346621e21b899bd5eab014c6dfabd43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "c346621e21b899bd5eab014c6dfabd43");
            } else if (!this.keys.contains(key)) {
                this.keys.add(key);
            }
            // The stored index takes the current position even when it is lower: saving page 0
            // after page 2 sets the index back to 0, so load then returns only page 0.
            saveAsync(key, t);
            String prefixKey = prefixKey(str);
            Object[] objArr3 = {prefixKey};
            ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "162ed69e9fdf229a708d4e183bc8e0d4", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "162ed69e9fdf229a708d4e183bc8e0d4");
                // If a patch takes over the index write, this page has already been handed to
                // saveAsync.
                return;
            }
            // Remember the last saved page index for this key.
            this.storage.setInteger(prefixKey, this.pageIndex);
        }
    }

    @Override
    public final void setPosition(int i) {
        this.pageIndex = i;
    }

    @Override
    public final void clearAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "65c8f015169ff3c5fe1b4460d12a7148", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "65c8f015169ff3c5fe1b4460d12a7148");
            return;
        }
        // Clears the inherited file cache first, then wipes every stored page index in the shared
        // storage file.
        super.clearAll();
        this.storage.clear();
    }

    /**
     * For example, "feed" becomes "page_cache_prefix_feed", the storage key for that base key's
     * last page index.
     */
    String prefixKey(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e98f889f7609459be5182995dbb073a3", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e98f889f7609459be5182995dbb073a3") : "page_cache_prefix_" + str;
    }

    /**
     * For example, "feed" and 2 give "feed-2", the file key of one page.
     */
    String pageKey(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4ceb5b89d9f624225a87929ec93924fb", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4ceb5b89d9f624225a87929ec93924fb") : str + "-" + i;
    }
}
