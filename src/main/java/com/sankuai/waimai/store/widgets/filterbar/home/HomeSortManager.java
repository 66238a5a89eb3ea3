/*
 * Keeps the home sort list in one lazily created shared instance. A cached list, filled from
 * outside through the static setter (SortCacheReader does this), sits beside a current list. A
 * refresh flag starts true and can only be set true by the code shown. getSortItems prefers the
 * current list when asked, falls back to the cached one, and hands back new SortItem objects
 * rather than the stored ones.
 */
package com.sankuai.waimai.store.widgets.filterbar.home;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.widgets.filterbar.home.model.SortItem;

import java.util.ArrayList;
import java.util.List;

public class HomeSortManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static volatile HomeSortManager instance;
    public boolean needsRefresh;
    private List<SortItem> cachedSortItems;
    public List<SortItem> sortItems;

    /**
     * Static writer for the private cached list; it returns the same list it stores. There is no
     * null check, so passing null clears the cache, and getSortItems then treats the cache as
     * empty.
     */
    public static List setCachedSortItems(HomeSortManager manager, List items) {
        manager.cachedSortItems = items;
        return items;
    }

    // The flag is always set to true, whatever value is passed.
    public static boolean markNeedsRefresh(HomeSortManager manager, boolean value) {
        manager.needsRefresh = true;
        return true;
    }

    /**
     * A new manager starts with needsRefresh true unless PatchProxy redirects construction.
     */
    public HomeSortManager() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "d6de19fa43089db0e89d6514fbda427f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "d6de19fa43089db0e89d6514fbda427f");
        } else {
            this.needsRefresh = true;
        }
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two racing threads from each
     * creating one.
     */
    public static HomeSortManager getInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "1eec5be5219301a2f3e810a96b88efba", 4611686018427387904L)) {
            return (HomeSortManager) PatchProxy.accessDispatch(args, null, redirect, true, "1eec5be5219301a2f3e810a96b88efba");
        }
        if (instance == null) {
            synchronized (HomeSortManager.class) {
                if (instance == null) {
                    instance = new HomeSortManager();
                }
            }
        }
        return instance;
    }

    public final List<SortItem> getSortItems(boolean useCurrent) {
        // The boolean is boxed as a Byte (1 or 0) only to fit PatchProxy's argument array.
        Object[] args = {Byte.valueOf(useCurrent ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "64853751dd37109264df62603d91f993", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, false, "64853751dd37109264df62603d91f993");
        }
        List<SortItem> source = null;
        // Example: with useCurrent true and sortItems empty or null, the cached list is used. With
        // useCurrent false, the cached list is always used.
        if (useCurrent) {
            source = this.sortItems;
        }
        if (CollectionUtils2.isEmpty(source)) {
            source = this.cachedSortItems;
        }
        List<SortItem> result = new ArrayList<>();
        // When both lists are empty, an empty new list is returned, never null.
        if (CollectionUtils2.isEmpty(source)) {
            return result;
        }
        for (SortItem sortItem : source) {
            // Each element is rebuilt through new SortItem(sortItem), so the returned list and its
            // elements are objects distinct from the ones the manager holds.
            result.add(new SortItem(sortItem));
        }
        return result;
    }
}
