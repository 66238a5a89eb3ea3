/*
 * A GridLayoutManager that remembers the RecyclerView it is attached to and replaces smooth
 * scrolling with its own scroller. onAttachedToWindow stores the view and onDetachedFromWindow
 * clears it, so the field is non-null only between those two calls. smoothScrollToPosition builds
 * a CenterSmoothScroller bound to this manager. That scroller asks the manager for the scroll
 * direction, doubles the framework's scroll time but caps it at 200 ms, and aligns the target by
 * the default LinearSmoothScroller rules.
 */
package com.sankuai.waimai.store.goods.list.templet.market.wmbase;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExtendedGridLayoutManager extends GridLayoutManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Non-null only while attached; it is cleared on detach so the manager keeps no reference to a
     * RecyclerView that has left the window.
     */
    private RecyclerView attachedRecyclerView;

    /**
     * These three constructors only forward to GridLayoutManager; with the spanCount forms, a
     * spanCount of 2 lays items out in two columns.
     */
    public ExtendedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr), Integer.valueOf(defStyleRes)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ebd356f8696a1d6ce39b06caffcb451", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ebd356f8696a1d6ce39b06caffcb451");
        }
    }

    public ExtendedGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
        Object[] objArr = {context, Integer.valueOf(spanCount)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "11cace51be1bfd7f163c0275b98d97bf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "11cace51be1bfd7f163c0275b98d97bf");
        }
    }

    public ExtendedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        Object[] objArr = {context, Integer.valueOf(spanCount), Integer.valueOf(orientation), reverseLayout ? (byte) 1 : 0};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bbf370d67541269fc5d83bb80e55c45f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bbf370d67541269fc5d83bb80e55c45f");
        }
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5218ac3b4a8d780248a09ecbb74efc8d", 4611686018427387904L)) {
            // super runs first, so the base manager has finished its attach handling before the
            // field is set.
            super.onAttachedToWindow(view);
            this.attachedRecyclerView = view;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5218ac3b4a8d780248a09ecbb74efc8d");
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        Object[] objArr = {view, recycler};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bdb68163c60111375f922c050f88f7d6", 4611686018427387904L)) {
            // super runs before the field is cleared, mirroring the attach order.
            super.onDetachedFromWindow(view, recycler);
            this.attachedRecyclerView = null;
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bdb68163c60111375f922c050f88f7d6");
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Object[] objArr = {recyclerView, state, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b626ab8ed6fc1ede5319e88717abe20", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b626ab8ed6fc1ede5319e88717abe20");
        } else if (recyclerView != null) {
            Context context = recyclerView.getContext();
            Object[] scrollerArgs = {context, this};
            ChangeQuickRedirect scrollerRedirect = CenterSmoothScroller.patchRedirect;
            RecyclerView.SmoothScroller scroller;
            if (PatchProxy.isSupport(scrollerArgs, null, scrollerRedirect, true, "e7a8f5ceea638130925da38275521e1b", 4611686018427387904L)) {
                scroller = (CenterSmoothScroller) PatchProxy.accessDispatch(scrollerArgs, null, scrollerRedirect, true, "e7a8f5ceea638130925da38275521e1b");
            } else {
                // The snap, offset and centering arguments are passed as 0, 0 and false.
                scroller = new CenterSmoothScroller(context, this, 0, 0, false);
            }
            // The target has to be set before startSmoothScroll, which starts the run toward it.
            scroller.setTargetPosition(position);
            startSmoothScroll(scroller);
        }
    }

    public static final class CenterSmoothScroller extends LinearSmoothScroller {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Supplies the scroll direction, so the scroller computes no direction itself.
         */
        private ExtendedGridLayoutManager layoutManager;
        private int snapPreference;
        private int extraOffset;
        private boolean useCentering;

        public CenterSmoothScroller(Context context, ExtendedGridLayoutManager layoutManager, int snapPreference, int extraOffset, boolean useCentering) {
            super(context);
            Object[] objArr = {context, layoutManager, 0, 0, (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a4ce174528fbfccdc7af3003755c0992", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a4ce174528fbfccdc7af3003755c0992");
                return;
            }
            // Whatever is passed, snapPreference, extraOffset and useCentering start at 0, 0 and
            // false and are never reassigned. So getVerticalSnapPreference() returns 0, and calculateDtToFit takes the
            // super branch with nothing added.
            this.layoutManager = layoutManager;
            this.snapPreference = 0;
            this.extraOffset = 0;
            this.useCentering = false;
        }

        @Override
        public final PointF computeScrollVectorForPosition(int targetPosition) {
            Object[] objArr = {Integer.valueOf(targetPosition)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2defa8a74bb58a9f6eb71fb209ceeb35", 4611686018427387904L)) {
                return (PointF) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2defa8a74bb58a9f6eb71fb209ceeb35");
            }
            // Delegates to the grid manager, whose vector points from the first child toward the
            // target, for example (0, 1) for a later position in a vertical grid.
            return this.layoutManager.computeScrollVectorForPosition(targetPosition);
        }

        @Override
        public final int calculateTimeForScrolling(int referenceVectorColumns) {
            Object[] objArr = {Integer.valueOf(referenceVectorColumns)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5b618bd8a87c8aca9da48d3cdb6b89af", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5b618bd8a87c8aca9da48d3cdb6b89af")).intValue();
            }
            // The framework's time for the given pixel distance is doubled and then capped: 60 ms
            // becomes 120 ms, while 150 ms would become 300 ms and is cut to 200 ms.
            return Math.min(super.calculateTimeForScrolling(referenceVectorColumns) * 2, 200);
        }

        @Override
        public final int getVerticalSnapPreference() {
            // 0 equals LinearSmoothScroller.SNAP_TO_ANY, under which the target moves just far
            // enough to become fully visible.
            return this.snapPreference;
        }

        @Override
        public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            Object[] objArr = {Integer.valueOf(viewStart), Integer.valueOf(viewEnd), Integer.valueOf(boxStart), Integer.valueOf(boxEnd), Integer.valueOf(snapPreference)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8a3f8591b96a503ae5b3842e1307b5eb", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8a3f8591b96a503ae5b3842e1307b5eb")).intValue();
            } else if (this.useCentering) {
                return ((boxEnd + boxStart) / 2) - ((viewEnd + viewStart) / 2);
            } else {
                // With SNAP_TO_ANY the base method returns 0 when the view already lies inside the
                // box, and otherwise the shift to its nearer edge: for a box from 0 to 1000 and a
                // view from 1100 to 1200, it returns 1000 - 1200 = -200.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference) + this.extraOffset;
            }
        }
    }
}
