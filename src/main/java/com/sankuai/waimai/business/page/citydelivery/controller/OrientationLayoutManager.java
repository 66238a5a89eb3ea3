/*
 * Lays children out in one row or column like a LinearLayoutManager, and after every layout pass
 * and scroll step hands each attached child and a position fraction to an optional
 * PageTransformer. attachToRecyclerView installs this manager on the view and attaches a
 * GravityPagerSnapHelper, so scrolling settles on pages. The fraction is a child's offset divided
 * by its own width or height, clamped to [-1, 1]. Most children are measured from the start
 * padding, but the item at itemCount - 2 is measured from the centre of the padded area. The
 * orientation field picks the axis and the cached OrientationHelper, so it must agree with the
 * orientation given to setOrientation.
 */
package com.sankuai.waimai.business.page.citydelivery.controller;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrientationLayoutManager extends LinearLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by attachToRecyclerView and null until then.
     */
    public RecyclerView recyclerView;

    /**
     * Created in the constructor, so attachToRecyclerView can attach it without a null check.
     */
    public GravityPagerSnapHelper gravitySnapper;
    /**
     * Created by getOrientationHelper the first time its axis is needed, then reused.
     */
    public OrientationHelper horizontalHelper;
    public OrientationHelper verticalHelper;
    /**
     * Read by the offset and fraction helpers to choose the axis. A later setOrientation call on
     * the superclass does not update it.
     */
    public int orientation;
    /**
     * Optional. While it is null, transformChildren does nothing.
     */
    public PageTransformer pageTransformer;

    public OrientationLayoutManager(Context context, int orientation) {
        super(context);
        // When PatchProxy reports a redirect for this constructor, the redirected code runs and
        // none of the fields below are set here.
        if (PatchProxy.isSupport(new Object[]{context,orientation}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, Integer.valueOf(orientation)}, this, changeQuickRedirect,false, "");
        } else {
            this.gravitySnapper = new GravityPagerSnapHelper(8388611);
            this.orientation = 0;
            this.orientation = orientation;
            // The field and the superclass get the same value, so the offset math and the real
            // layout use the same axis.
            setOrientation(orientation);
        }
    }

    public final void attachToRecyclerView(RecyclerView recyclerView) {
        if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect,false, "");
        } else if (recyclerView == null) {
            throw new  IllegalArgumentException("The attach RecycleView must not null!!");
        } else {
            this.recyclerView = recyclerView;
            // This manager is installed on the view before the snap helper attaches to it.
            recyclerView.setLayoutManager(this);
            this.gravitySnapper.attachToRecyclerView(recyclerView);
        }
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{recycler, state}, this, changeQuickRedirect, false,"", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state}, this, changeQuickRedirect,false, "");
            return;
        }
        // The superclass positions the children first. Transforming afterwards uses their final
        // places, with a delta of 0 because nothing is scrolling.
        super.onLayoutChildren(recycler, state);
        transformChildren(recycler, state, 0);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{dx, recycler, state}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{dx, recycler, state}, this,
                    changeQuickRedirect, false, "")).intValue();
        } else {

            // The amount actually scrolled, not the requested dx, goes to the transform, because
            // the superclass can consume less at the ends of the list.
            final int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
            this.transformChildren(recycler, state, scrolled);
            return scrolled;
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (PatchProxy.isSupport(new Object[]{dy, recycler, state}, this, changeQuickRedirect,
                false,"", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{dy, recycler, state}, this,
                    changeQuickRedirect,false, "")).intValue();
        }
        final int scrolled = super.scrollVerticallyBy(dy, recycler, state);
        this.transformChildren(recycler, state, scrolled);
        return scrolled;
    }

    private void transformChildren(RecyclerView.Recycler recycler, RecyclerView.State state, int delta) {
        if (PatchProxy.isSupport(new Object[]{recycler, state, delta}, this, changeQuickRedirect,
                false, "",4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recycler, state, delta}, this, changeQuickRedirect,
                    false,  "");
        } else if (this.pageTransformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                final View view = getChildAt(i);
                // Example with 5 items: position 3 gets the centre fraction, and every other child
                // gets the start fraction.
                if (this.getPosition(view) == getItemCount() - 2) {
                    this.pageTransformer.transformPage(this, view, getCenterFraction(view, delta));
                } else {
                    this.pageTransformer.transformPage(this, view, getStartFraction(view, delta));
                }

            }
        }
    }

    private float getStartFraction(View view, float delta) {
        if (PatchProxy.isSupport(new Object[]{view, Float.valueOf(delta)}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{view, Float.valueOf(delta)}, this,
                    changeQuickRedirect, false, "")).floatValue();
        }

        final int start = getStartOffset(view, delta);
        final int spaceMain = orientation == RecyclerView.HORIZONTAL ? view.getWidth() : view.getHeight();
        // Example: a 400 px wide child whose corrected left edge sits 100 px past the start
        // padding gives 100 / 400 = 0.25.
        final float abs = (1.0F * start) / spaceMain;

        // Children a full page or more away are held at exactly -1 or 1.
        return Math.max(-1, Math.min(1, abs));
    }

    private float getCenterFraction(View view, float delta) {
        if (PatchProxy.isSupport(new Object[]{view, Float.valueOf(delta)}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return ((Float) PatchProxy.accessDispatch(new Object[]{view, Float.valueOf(delta)}, this,
                    changeQuickRedirect, false, "")).floatValue();
        }

        final int center = getCenterOffset(view, delta);
        final int spaceMain = orientation == RecyclerView.HORIZONTAL ? view.getWidth() : view.getHeight();
        final float abs = (1.0F * center) / spaceMain;

        return Math.max(-1, Math.min(1, abs));
    }

    private int getCenterOffset(View view, float delta) {
        if (PatchProxy.isSupport(new Object[]{view, Float.valueOf(delta)}, this, changeQuickRedirect, false,
                "",  4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view, Float.valueOf(delta)},
                    this, changeQuickRedirect, false, "")).intValue();
        }

        final OrientationHelper orientationHelper = getOrientationHelper();
        final int space = orientationHelper.getEndAfterPadding() - orientationHelper.getStartAfterPadding();
        // offset is the midpoint of the padded area. Example: start 20 and end 420 give space 400
        // and midpoint 220.
        final int offset = orientationHelper.getStartAfterPadding() + space / 2;
        if (orientation == RecyclerView.HORIZONTAL) {
            // Child centre minus delta minus midpoint. Example: a 200 px child at left 120 with
            // delta 0 gives 100 + 120 - 220 = 0, so the child is centred.
            return (int) (view.getWidth() / 2 - delta + view.getLeft() - offset);
        }
        return (int) (view.getHeight() / 2 - delta + view.getTop() - offset);
    }

    /**
     * Offset of the view's leading edge from the start padding, corrected by the scroll delta.
     */
    private int getStartOffset(View view, float delta) {

        if (PatchProxy.isSupport(new Object[]{view, Float.valueOf(delta)}, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{view, Float.valueOf(delta)}, this,
                    changeQuickRedirect, false,""))
                    .intValue();
        }
        final OrientationHelper orientationHelper = getOrientationHelper();
        final int offset = orientationHelper.getStartAfterPadding();
        if (orientation == RecyclerView.HORIZONTAL) {
            // Example: left 50, delta 10 and start padding 20 give 50 - 10 - 20 = 20.
            return (int) (view.getLeft() - delta - offset);
        }
        return (int) (view.getTop() - delta - offset);
    }

    private OrientationHelper getOrientationHelper() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            return (OrientationHelper) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "");
        } else if (orientation == RecyclerView.HORIZONTAL) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(this);
            }

            return horizontalHelper;
        } else {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(this);
            }

            return verticalHelper;
        }
    }

    /**
     * Called for each attached child on every layout and scroll step, with a fraction in [-1, 1].
     */
    public interface PageTransformer {
        void transformPage(OrientationLayoutManager layoutManager, View view, float fraction);
    }
}
