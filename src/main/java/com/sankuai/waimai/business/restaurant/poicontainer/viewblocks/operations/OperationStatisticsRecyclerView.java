/*
 * Makes exposure statistics for this list count an item only when its view is VISIBLE and lies
 * fully within the list's width. Each constructor builds a VisibilityChecker whose isItemVisible
 * finds the holder for an adapter position, checks the item view's visibility and then calls
 * isViewInBounds. The checker is kept in a field and handed to the inherited statisticsHelper. No
 * per-item state is stored, so each answer comes from the current layout.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.operations;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.log.judas.visibility.VisibilityChecker;

public class OperationStatisticsRecyclerView extends StatisticsRecyclerView {
    /**
     * Static hook read by isViewInBounds and both constructors; when PatchProxy.isSupport accepts
     * it for a call, the result comes from PatchProxy.accessDispatch and the local body is
     * skipped.
     */
    public static ChangeQuickRedirect redirector;
    /**
     * Set in each constructor; the same instance is also assigned to statisticsHelper.
     */
    private VisibilityChecker visibilityChecker;

    // True when the child lies horizontally within this list's width.
    public static boolean isViewInBounds(OperationStatisticsRecyclerView operationStatisticsRecyclerView, View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        // A patched outcome replaces the whole method, null view and bounds test included.
        if (PatchProxy.isSupport(objArr, operationStatisticsRecyclerView, changeQuickRedirect, false, "3f7ac8434ceb8e9c4497a9a7bbe0105d", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, operationStatisticsRecyclerView, changeQuickRedirect, false, "3f7ac8434ceb8e9c4497a9a7bbe0105d")).booleanValue();
        } else if (view != null) {
            Context context = view.getContext();
            Object[] objArr2 = {view, context};
            ChangeQuickRedirect changeQuickRedirect2 = redirector;
            boolean z;
            // A second, separate dispatch point that wraps only the bounds test.
            if (PatchProxy.isSupport(objArr2, operationStatisticsRecyclerView, changeQuickRedirect2, false, "1dd1dfa5597425ee3cf4c474adab6b94", 4611686018427387904L)) {
                z = ((Boolean) PatchProxy.accessDispatch(objArr2, operationStatisticsRecyclerView, changeQuickRedirect2, false, "1dd1dfa5597425ee3cf4c474adab6b94")).booleanValue();
            } else if (view != null && context != null) {
                int width = operationStatisticsRecyclerView.getWidth();
                int left = view.getLeft();
                int right = view.getRight();
                // getLeft and getRight are in the parent's coordinates, so with width 1080 a child
                // at 0..1080 passes, while one at -20..300 or 900..1100 fails; partly clipped
                // items are not counted, and vertical position is not checked.
                z = left >= 0 && right <= width;
            } else {
                z = false;
            }
            if (z) {
                return true;
            }
        }
        // Reached for a null view or a child outside the bounds.
        return false;
    }

    public OperationStatisticsRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cbabcdd29c3c6964fde6a3f93ed633f0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cbabcdd29c3c6964fde6a3f93ed633f0");
            // When a patch handles the constructor, no checker is built or given to
            // statisticsHelper.
            return;
        }
        this.visibilityChecker = new VisibilityChecker() {
            public ChangeQuickRedirect redirector;

            @Override
            public final boolean isItemVisible(int i) {
                Object[] objArr2 = {Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "11304559a5125b094526c16d5996c0a7", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "11304559a5125b094526c16d5996c0a7")).booleanValue();
                }
                // RecyclerView returns null here for positions that are not currently laid out,
                // such as items scrolled off screen.
                RecyclerView.ViewHolder viewHolder = OperationStatisticsRecyclerView.this.findViewHolderForAdapterPosition(i);
                View view = viewHolder == null ? null : viewHolder.itemView;
                // INVISIBLE or GONE items, and a position with no
                // holder, all count as not visible.
                return view != null && view.getVisibility() == View.VISIBLE && OperationStatisticsRecyclerView.isViewInBounds(OperationStatisticsRecyclerView.this, view);
            }
        };
        // Handing the checker to the inherited helper is what makes its exposure logic apply these
        // rules.
        statisticsHelper.visibilityChecker = this.visibilityChecker;
    }

    /**
     * Builds the same checker as the single-argument constructor, for inflation with attributes
     * and a default style attribute.
     */
    public OperationStatisticsRecyclerView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = redirector;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "80dc48c5c405bb13f7cdaecdb833694e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "80dc48c5c405bb13f7cdaecdb833694e");
            return;
        }
        this.visibilityChecker = new VisibilityChecker() {
            public ChangeQuickRedirect redirector;

            @Override
            public final boolean isItemVisible(int i2) {
                Object[] objArr2 = {Integer.valueOf(i2)};
                ChangeQuickRedirect changeQuickRedirect2 = redirector;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "11304559a5125b094526c16d5996c0a7", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "11304559a5125b094526c16d5996c0a7")).booleanValue();
                }
                RecyclerView.ViewHolder viewHolder = OperationStatisticsRecyclerView.this.findViewHolderForAdapterPosition(i2);
                View view = viewHolder == null ? null : viewHolder.itemView;
                return view != null && view.getVisibility() == View.VISIBLE && OperationStatisticsRecyclerView.isViewInBounds(OperationStatisticsRecyclerView.this, view);
            }
        };
        // Same handoff as in the single-argument constructor.
        statisticsHelper.visibilityChecker = this.visibilityChecker;
    }
}
