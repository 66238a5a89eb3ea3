/*
 * Holds views kept for reuse. The static getScrapView takes one from a position-keyed scrap set:
 * an exact position match if there is one, else the last entry. The active view and position
 * arrays start empty rather than null.
 */
package com.meituan.android.barcodecashier.widget.indicator.viewpager;

import android.util.SparseArray;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

public final class ViewRecycler {
    public static ChangeQuickRedirect changeQuickRedirect;
    View[] activeViews;
    int[] activeViewPositions;

    SparseArray<View>[] scrapViews;

    SparseArray<View> activeScrap;

    int viewTypeCount;

    public ViewRecycler() {
        if (com.meituan.robust.PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5e79c7dc783373265677bcf6dbb4a802", 6917529027641081856L)) {
            com.meituan.robust.PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5e79c7dc783373265677bcf6dbb4a802");
            return;
        }

        activeViews = new View[0];
        activeViewPositions = new int[0];
    }

    /**
     * The lookup is destructive: any returned view is removed from the scrap set, so it cannot be
     * handed out twice.
     */
    public static View getScrapView(SparseArray<View> scrap, int position) {

        if (com.meituan.robust.PatchProxy.isSupport(new Object[]{scrap, Integer.valueOf(position)}, null, changeQuickRedirect, true, "63f9e993f798660ef381bc0722ff0ab3", 4611686018427387904L)) {
            return (View) com.meituan.robust.PatchProxy.accessDispatch(new Object[]{scrap, Integer.valueOf(position)}, null, changeQuickRedirect, true, "63f9e993f798660ef381bc0722ff0ab3");
        }

        int size = scrap.size();
        if (size > 0) {
            // See if we still have a view for this position.
            for (int i = 0; i < size; i++) {
                // The scan is linear in the scrap size. Removing inside the loop is harmless
                // because the method returns right after.
                int fromPosition = scrap.keyAt(i);
                View view = scrap.get(fromPosition);
                if (fromPosition == position) {
                    scrap.remove(fromPosition);
                    return view;
                }
            }

            //Otherwise just pull off the end.
            int index = size - 1;
            // With no match, the entry at the highest key is taken, since SparseArray keeps keys
            // in ascending order. Example: with keys {2, 5}, a request for 5 returns the view
            // saved at 5, and a request for 3 also returns the view at 5.
            View r = scrap.valueAt(index);
            scrap.remove(scrap.keyAt(index));
            return r;
        } else {
            // An empty scrap set yields null, so the caller has to build a new view.
            return null;
        }
    }
}
