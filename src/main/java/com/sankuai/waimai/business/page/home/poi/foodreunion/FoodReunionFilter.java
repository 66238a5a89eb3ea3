/*
 * Keeps one shared, mutable record of feed paging flags and three id sets that track which reunion
 * items were shown, blocked or must be hidden. The instance comes from a holder class, so the JVM
 * creates it on first use of SingletonHolder and every caller sees the same fields. recordShown
 * fills shownIds and blockedIds, clearShown empties only shownIds, and removeFiltered drops list
 * entries whose id is in filteredIds. All fields are public, so other code may read and change
 * them directly.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ReunionItem;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class FoodReunionFilter {
    public static ChangeQuickRedirect patchRedirect;
    public boolean refreshed;
    public int pageCount;
    public boolean hasMore;
    public boolean loading;
    public boolean finished;
    public int tabType;
    public HashSet<String> shownIds;
    public HashSet<String> blockedIds;
    public Set<String> filteredIds;

    /**
     * Private so that the holder's INSTANCE is the only object; all flags start false, counters at
     * 0 and the sets empty.
     */
    private FoodReunionFilter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e4c0dc871740b93e07ee54f2d5fb7470", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e4c0dc871740b93e07ee54f2d5fb7470");
            return;
        }
        this.refreshed = false;
        this.pageCount = 0;
        this.hasMore = false;
        this.loading = false;
        this.finished = false;
        this.tabType = 0;
        this.shownIds = new HashSet<>();
        this.blockedIds = new HashSet<>();
        this.filteredIds = new HashSet<>();
    }

    public static FoodReunionFilter getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "33b3a7f8e907b75be929416464747be7", 4611686018427387904L)) {
            return (FoodReunionFilter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "33b3a7f8e907b75be929416464747be7");
        }
        return SingletonHolder.getInstance();
    }

    /**
     * Removes in place every item whose reunionData id is in filteredIds. It removes through the
     * iterator so no ConcurrentModificationException arises, which means the list must allow
     * removal. Items that are null, lack reunionData or have an empty id are kept. An empty list
     * or an empty filteredIds returns at once without touching the list.
     */
    public final void removeFiltered(List<ReunionItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bf372f011eb42a17889f44c35b655bc2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bf372f011eb42a17889f44c35b655bc2");
            return;
        }
        if (CollectionUtils2.isEmpty(list) || CollectionUtils2.isEmpty(this.filteredIds)) {
            return;
        }
        Iterator<ReunionItem> it = list.iterator();
        while (it.hasNext()) {
            ReunionItem next = it.next();
            if (next != null && next.reunionData != null && !TextUtils.isEmpty(next.reunionData.getId()) && isFiltered(next.reunionData.getId())) {
                it.remove();
            }
        }
    }

    private boolean isFiltered(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fad49e1de171c8b0fc3b2f636b9148e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fad49e1de171c8b0fc3b2f636b9148e")).booleanValue();
        }
        return this.filteredIds != null && this.filteredIds.contains(str);
    }

    /**
     * Marks a refresh and restarts the page count at 0; unlike the other methods it has no
     * PatchProxy check.
     */
    public final void markRefreshed() {
        this.refreshed = true;
        this.pageCount = 0;
    }

    /**
     * Every id goes into shownIds, and only a type of 3 also puts it into blockedIds. For example,
     * recordShown("a", 3) adds "a" to both sets, while recordShown("b", 1) adds "b" only to
     * shownIds. The sets absorb duplicates.
     */
    public final void recordShown(String str, int i) {
        Object[] objArr = {str, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "781e1ea78a4bfc1dc0e92bccee4ed759", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "781e1ea78a4bfc1dc0e92bccee4ed759");
            return;
        }
        if (this.shownIds != null) {
            this.shownIds.add(str);
        }
        if (this.blockedIds != null && 3 == i) {
            this.blockedIds.add(str);
        }
    }

    /**
     * Clears shownIds only; blockedIds keeps its ids across this call.
     */
    public final void clearShown() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e4dcded81e416dbd3e66edd02c4b38a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1e4dcded81e416dbd3e66edd02c4b38a");
        } else if (this.shownIds != null) {
            this.shownIds.clear();
        }
    }

    public static final class SingletonHolder {
        private static final FoodReunionFilter INSTANCE = new FoodReunionFilter();

        public static FoodReunionFilter getInstance() {
            return INSTANCE;
        }
    }
}
