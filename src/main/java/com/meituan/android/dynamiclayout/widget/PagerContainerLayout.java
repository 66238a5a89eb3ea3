/*
 * Stacks a horizontal pager and a dot indicator in one FrameLayout. Child creation, counts, node
 * readiness and the scroll listener are handed to the pager when it exists. The indicator is built
 * up front but attached only in refresh, which swaps in the indicator's container view and gives
 * the indicator to the pager. onNodeReady copies an AutoScrollNode's indicator visibility and
 * colours into the indicator, so until refresh runs only the pager is on screen.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.dynamiclayout.viewnode.AutoScrollNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PagerContainerLayout extends FrameLayout implements NodeContainer, ViewEventListenerOwner, ChildLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HorizontalScrollerPager pager;
    /**
     * Its container view is what refresh attaches; the object itself also receives the colours and
     * visibility.
     */
    public DotIndicator indicator;
    /**
     * The indicator view currently added here, kept so the next refresh can remove it before
     * adding again.
     */
    public View indicatorView;

    public PagerContainerLayout(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bf6026a18b45c90f7f9d85922f7bbdcf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bf6026a18b45c90f7f9d85922f7bbdcf");
            return;
        }
        // If either redirect check returns early, pager and indicator stay null, which is why
        // later methods test pager first.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "ba83e1bb2e73878281439aefcbe5ef52", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "ba83e1bb2e73878281439aefcbe5ef52");
            return;
        }
        this.pager = new HorizontalScrollerPager(context);
        this.indicator = new DotIndicator(context);
        // Only the pager is added now; the indicator joins in refresh.
        addView(this.pager);
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final ViewGroup.LayoutParams createLayoutParams(ViewNode viewNode, ViewNode viewNode2) {
        if (PatchProxy.isSupport(new Object[]{viewNode, viewNode2}, this, changeQuickRedirect, false, "3dfc310c58bfaf3ea48a1e6be9624a69", 6917529027641081856L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{viewNode, viewNode2}, this, changeQuickRedirect, false, "3dfc310c58bfaf3ea48a1e6be9624a69");
        }
        // Null only when the constructor returned early.
        if (this.pager != null) {
            return this.pager.createLayoutParams(viewNode, viewNode2);
        }
        return null;
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode) {
        if (PatchProxy.isSupport(new Object[]{layoutParams, viewNode}, this, changeQuickRedirect, false, "663aecc26c7c6a6d6bdfa5107b46d2f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{layoutParams, viewNode}, this, changeQuickRedirect, false, "663aecc26c7c6a6d6bdfa5107b46d2f9");
        } else if (this.pager != null) {
            HorizontalScrollerPager horizontalScrollerPager = this.pager;
        }
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final void addChildView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1cf4194a03afdfc35ee7ea28ab5f586c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1cf4194a03afdfc35ee7ea28ab5f586c");
        } else if (this.pager != null) {
            this.pager.addChildView(view);
        }
    }

    public final int getChildViewCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1b47f193a3e2a8f963f49f3e264291a", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1b47f193a3e2a8f963f49f3e264291a")).intValue();
        }
        // Counts the pager's children; with no pager the result is 0.
        if (this.pager != null) {
            return this.pager.getChildViewCount();
        }
        return 0;
    }

    public final int getVisibleViewCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d9bcdaa02c4aebe709321230917225d4", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d9bcdaa02c4aebe709321230917225d4")).intValue();
        }
        // Also 0 without a pager; otherwise the pager decides which views count as visible.
        if (this.pager != null) {
            return this.pager.getVisibleViewCount();
        }
        return 0;
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2ba9a83f18f4d1507dd23af280f1b358", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2ba9a83f18f4d1507dd23af280f1b358");
            return;
        }
        if (this.pager != null) {
            this.pager.refresh();
        }
        if (this.indicatorView != null) {
            // Removing the old view first is needed because addView throws when the view already
            // has a parent, as it would when the same container is re-added on a second refresh.
            removeView(this.indicatorView);
        }
        if (this.indicator != null && this.indicator.container != null) {
            this.indicatorView = this.indicator.container;
            // Added after the pager, so the FrameLayout draws it on top of the pager.
            addView(this.indicatorView);
            // The pager receives the indicator only once its view is attached.
            this.pager.setIndicator(this.indicator);
        }
    }

    @Override // com.meituan.android.dynamiclayout.viewnode.NodeCallback
    public final void onNodeReady(ViewNode viewNode) {
        if (PatchProxy.isSupport(new Object[]{viewNode}, this, changeQuickRedirect, false, "cdf5a145f54785dae871c2f185dad84d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{viewNode}, this, changeQuickRedirect, false, "cdf5a145f54785dae871c2f185dad84d");
            return;
        }
        if (this.pager != null) {
            // The pager gets the node first; the indicator settings below apply only to
            // AutoScrollNode.
            this.pager.onNodeReady(viewNode);
        }
        if (viewNode instanceof AutoScrollNode) {
            AutoScrollNode autoScrollNode = (AutoScrollNode) viewNode;
            this.indicator.setShown(autoScrollNode.indicatorVisible);
            DotIndicator dotIndicator = this.indicator;
            int inactiveColor = autoScrollNode.indicatorColor;
            int activeColor = autoScrollNode.indicatorColorActive;
            // Colours are written straight into the indicator's fields.
            dotIndicator.inactiveColor = inactiveColor;
            dotIndicator.activeColor = activeColor;
        }
    }

    @Override // com.meituan.android.dynamiclayout.widget.ViewEventListenerOwner
    public final void setViewEventListener(ScrollEventListener scrollEventListener) {
        if (PatchProxy.isSupport(new Object[]{scrollEventListener}, this, changeQuickRedirect, false, "0e5fdd5d75dcd3e16f0c310b636d08c8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{scrollEventListener}, this, changeQuickRedirect, false, "0e5fdd5d75dcd3e16f0c310b636d08c8");
        } else if (this.pager != null) {
            // Without a pager the listener is dropped and no scroll events arrive.
            this.pager.setViewEventListener(scrollEventListener);
        }
    }
}
