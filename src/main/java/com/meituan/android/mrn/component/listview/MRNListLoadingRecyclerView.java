/*
 * Wraps a RecyclerView in the pull-to-refresh base so lists can be pulled at either edge.
 * createView builds the RecyclerView through createRecyclerView and stores it in recyclerView.
 * isAtTop and isAtBottom then read its laid-out children to tell the base class whether the list
 * sits at an edge, so createView must have run before either check. createLoadingView records each
 * header it creates, and setLoadingData later pushes drawables built from the React data into all
 * of those headers and then calls refreshLoadingState.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class MRNListLoadingRecyclerView extends PullToRefreshBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Headers from createLoadingView, one entry per call, in creation order. The list stays null
     * until the first header is made, and setLoadingData treats null as nothing to update.
     */
    private List<PullToRefreshHeader> loadingViews;
    /**
     * Assigned only by createRecyclerView's own body, and read by both edge checks.
     */
    protected RecyclerView recyclerView;

    @Override
    public View createView(Context context, AttributeSet attributeSet) {
        // Goes through createRecyclerView, which also stores the new view in recyclerView.
        return createRecyclerView(context, attributeSet);
    }

    public MRNListLoadingRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // If PatchProxy.isSupport reports a dispatch for this constructor, the arguments are
        // handed to PatchProxy.accessDispatch. The constructor has no other body either way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0b76a4ac19d1c451e78b6a4842ff474b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0b76a4ac19d1c451e78b6a4842ff474b");
        }
    }

    public RecyclerView createRecyclerView(Context context, AttributeSet attributeSet) {
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy takes this call, its returned view is used and recyclerView is not
        // assigned here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "8079ae5df523a03ea9a88883efe176a2", 4611686018427387904L)) {
            return (RecyclerView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "8079ae5df523a03ea9a88883efe176a2");
        }
        // Built with this container's AttributeSet, so attributes declared on the container also
        // reach the RecyclerView.
        this.recyclerView = new RecyclerView(context, attributeSet);
        return this.recyclerView;
    }

    @Override
    public final boolean isAtTop() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d6471a922ad5125df12e62962836f572", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d6471a922ad5125df12e62962836f572")).booleanValue();
        } else if (this.recyclerView.getChildCount() <= 0) {
            return true;
        } else {
            // The list is at the top only when the first child's adapter position is 0 and its top edge
            // sits exactly at 0. A partly scrolled first row does not count.
            if (this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(0)) == 0) {
                return this.recyclerView.getChildAt(0).getTop() == 0;
            }
            return false;
        }
    }

    @Override
    public final boolean isAtBottom() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d219b820eba8b2015948f49c48c444b5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d219b820eba8b2015948f49c48c444b5")).booleanValue();
        } else if (this.recyclerView.getChildCount() <= 0) {
            return true;
        } else if (this.recyclerView.getChildAdapterPosition(this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1)) >= this.recyclerView.getAdapter().getItemCount() - 1) {
            return this.recyclerView.getChildAt(this.recyclerView.getChildCount() - 1).getBottom() <= this.recyclerView.getBottom();
        } else {
            return false;
        }
    }

    @Override
    public final MRNListLoadingView createLoadingView(Context context, PullToRefreshBase.Mode mode, TypedArray typedArray) {
        Object[] objArr = {context, mode, typedArray};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "27ca604cd56dac3de5737fc56eb2605b", 4611686018427387904L)) {
            return (MRNListLoadingView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "27ca604cd56dac3de5737fc56eb2605b");
        }
        // The base class builds the view, and the cast expects it to be a PullToRefreshHeader.
        PullToRefreshHeader pullToRefreshHeader = (PullToRefreshHeader) super.createLoadingView(context, mode, typedArray);
        if (this.loadingViews == null) {
            this.loadingViews = new ArrayList<>();
        }
        this.loadingViews.add(pullToRefreshHeader);
        return pullToRefreshHeader;
    }

    public void setLoadingData(ReadableMap data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0c2e91d98c6d66fad014bdb42f9f80d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0c2e91d98c6d66fad014bdb42f9f80d3");
            return;
        }
        List<PullToRefreshHeader> list = this.loadingViews;
        if (list != null) {
            for (PullToRefreshHeader loadingData : list) {
                // LoadingDrawables.create runs once per header, so each header gets its own result
                // rather than one shared instance.
                loadingData.setLoadingData(LoadingDrawables.create(getContext(), data));
            }
        }
        // Runs whether or not any header was updated, including when loadingViews is still null.
        refreshLoadingState();
    }
}
