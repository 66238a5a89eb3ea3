/*
 * Turns the per-item scroll reports of RecyclerScrollListener into one tracked position and calls
 * onPositionChanged only when that position changes. Report code -6 maps through the adapter's
 * getGroupPosition of the last argument. Code -5 maps to -2 and code -4 maps to -1. Any other code
 * keeps the previous value. Subclasses override onPositionChanged to react.
 */
package com.sankuai.waimai.platform.widget.nestedlist.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.recycler.RecyclerScrollListener;

public abstract class ScrollStateListener extends RecyclerScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private BaseNestedListAdapter adapter;
    /**
     * Starts at -3, which neither the -5 nor the -4 case assigns, so the first such report always
     * counts as a change.
     */
    private int position;

    public ScrollStateListener(@NonNull BaseNestedListAdapter baseNestedListAdapter) {
        super(baseNestedListAdapter);
        Object[] objArr = {baseNestedListAdapter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3c376430510f72debb1db1f88d2a0a63", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3c376430510f72debb1db1f88d2a0a63");
            return;
        }
        this.position = -3;
        this.adapter = baseNestedListAdapter;
    }

    @Override // com.sankuai.waimai.platform.widget.recycler.RecyclerScrollListener
    @CallSuper
    public void onScrolledToItem(RecyclerView recyclerView, int i, int i2, int i3) {
        Object[] objArr = {recyclerView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3d45c299c4abe0d25012f99fe205b801", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3d45c299c4abe0d25012f99fe205b801");
            return;
        }
        // Runs the base handling first, and @CallSuper requires subclasses that override this to
        // call it.
        super.onScrolledToItem(recyclerView, i, i2, i3);
        // Starts from the current value, so unrecognised codes leave the position unchanged and
        // fire nothing.
        int newPosition = this.position;
        switch (i2) {
            case -6:
                int groupPosition = this.adapter.getGroupPosition(i3);
                // A -1 result keeps the previous position rather than adopting -1.
                if (groupPosition != -1) {
                    newPosition = groupPosition;
                    break;
                }
                break;
            case -5:
                newPosition = -2;
                break;
            case -4:
                newPosition = -1;
                break;
        }
        // For example, with position 2, a -6 report for group 2 fires nothing, while a later -5
        // report sets -2 and fires once.
        if (newPosition != this.position) {
            this.position = newPosition;
            onPositionChanged(recyclerView, this.position);
        }
    }

    /**
     * Empty default hook that receives the new position after each change.
     */
    public void onPositionChanged(RecyclerView recyclerView, int i) {
    }
}
