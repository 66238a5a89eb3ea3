/*
 * Watches RecyclerView scrolling and reports when the adapter position of the first visible item
 * changes. On each onScrolled call it computes that position and compares it with the last one
 * stored in the listener. Only when they differ does it store the new position, ask the
 * NestedListAdapter to turn it into group and child positions in a reused GroupItemInfo, and call
 * onFirstVisibleItemChanged. Every method first asks PatchProxy whether a redirect applies, and if
 * so hands the call to accessDispatch and skips its own body.
 */
package com.sankuai.waimai.platform.widget.recycler;

import android.support.annotation.CallSuper;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;
import com.sankuai.waimai.platform.widget.nestedlist.adapter.NestedListAdapter;
import com.sankuai.waimai.platform.widget.nestedlist.impl.GroupItemInfo;

/**
 * 此ScrollListener用于监测首个可见条目的变化
 */

public abstract class AvailabilityEvent extends RecyclerView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 自带计算相应Visible的工具类
     */
    @NonNull
    protected NestedListAdapter popup;

    /**
     * Reused holder that the adapter fills on each change; subclasses receive only its
     * groupPosition and childPosition values, not the object.
     */
    private GroupItemInfo itemInfo;
    /**
     * Last reported position, starting at -1 so the first scroll that finds a visible item fires
     * the callback, while a computed -1 before any item appears fires nothing.
     */
    private int firstVisiblePosition;

    public AvailabilityEvent(@NonNull NestedListAdapter popup) {
        Object[] objArr = {popup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "33383da4a8baf1b6f7b54322c73d39e0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "33383da4a8baf1b6f7b54322c73d39e0");
            return;
        }
        this.itemInfo = new GroupItemInfo();
        this.firstVisiblePosition = -1;
        this.popup = popup;
    }

    @Override
    @CallSuper
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Object[] objArr = {recyclerView, dx, dy};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "76579c6c734dd457167e8e1cf2347170", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "76579c6c734dd457167e8e1cf2347170");
            return;
        }
        super.onScrolled(recyclerView, dx, dy);
        // 计算当前首个可见条目的位置
        Object[] objArr2 = {recyclerView};
        ChangeQuickRedirect changeQuickRedirect3 = RecyclerViewUtils.changeQuickRedirect;
        int firstVisibleItemPosition;
        // Finds the first visible position: a LinearLayoutManager is asked directly, other
        // managers use the first attached child, and a null view, a null manager or no children
        // give -1.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "cd1452e7c44944b02e73eede4f2f693f", 4611686018427387904L)) {
            firstVisibleItemPosition = (Integer) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "cd1452e7c44944b02e73eede4f2f693f");
        } else if (recyclerView != null) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null && layoutManager instanceof LinearLayoutManager) {
                firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            } else if (layoutManager != null && layoutManager.getChildCount() > 0) {
                firstVisibleItemPosition = RecyclerViewUtils.getItemPosition(layoutManager.getChildAt(0));
            } else {
                firstVisibleItemPosition = -1;
            }
        } else {
            firstVisibleItemPosition = -1;
        }
        LogUtils2.log("JJJ", "onScrolled::firstVisibleItemPosition=" + firstVisibleItemPosition + ",mFirstVisibleItemPosition=" + this.firstVisiblePosition);
        // Only a changed position triggers work: scroll events at positions 3, 3, 4 produce
        // callbacks for 3 and 4 only, so small scrolls within one item stop at this comparison.
        if (firstVisibleItemPosition != this.firstVisiblePosition) {
            this.firstVisiblePosition = firstVisibleItemPosition;
            // The adapter must fill itemInfo here before its group and child fields are read on
            // the next line.
            this.popup.getItemInfo(firstVisibleItemPosition, this.itemInfo);
            onFirstVisibleItemChanged(recyclerView, this.firstVisiblePosition, this.itemInfo.groupPosition, this.itemInfo.childPosition);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Object[] objArr = {recyclerView, newState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70381cff2318a611af198f6218d1048e", 4611686018427387904L)) {
            super.onScrollStateChanged(recyclerView, newState);
        } else {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70381cff2318a611af198f6218d1048e");
        }
    }

    @CallSuper
    public void onFirstVisibleItemChanged(RecyclerView recyclerView, int position, int groupPosition, int childPosition) {
    }
}
