/*
 * Wraps a horizontally scrolling view around one LinearLayout row, and child handling goes into
 * that row. Requests for layout parameters, child additions and child counts pass through to
 * ScrollChildLayout, which builds LinearLayout parameters from each node's attributes. refresh
 * then turns invisible children GONE. Scroll changes are forwarded to a single listener that is
 * held only weakly. Drawing runs through a RoundCornerClipper: onNodeReady prepares it from the
 * node, onLayout gives it the bounds, and dispatchDraw hands it the canvas and scroll offset.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.meituan.android.dynamiclayout.utils.RoundCornerClipper;
import com.meituan.android.dynamiclayout.utils.ViewStyleUtils;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class HorizontalScrollContainer extends HorizontalScrollView implements CanvasPainter, NodeContainer, ViewEventListenerOwner, ChildLayoutManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ScrollChildLayout childContainer;
    /**
     * Created in the constructor before the row, so it is set even when the second redirect check
     * returns early.
     */
    private RoundCornerClipper scrollHelper;
    /**
     * Null when no listener is set; otherwise it may still be cleared by garbage collection.
     */
    private WeakReference<ScrollEventListener> listenerRef;

    public HorizontalScrollContainer(Context context) {
        super(context);
        // Each method of this class starts with this check. When PatchProxy reports a redirect,
        // the call is dispatched there and the rest of the body is skipped, so here both
        // scrollHelper and childContainer stay null.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "9a22437929a32ccb0e1874401ecbc4e8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "9a22437929a32ccb0e1874401ecbc4e8");
            return;
        }
        this.scrollHelper = new RoundCornerClipper(this);
        // If this second check redirects, scrollHelper exists but childContainer stays null, which
        // is why several methods below test childContainer before using it.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7b73986c304a23eadf9ec84c47504110", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7b73986c304a23eadf9ec84c47504110");
            return;
        }
        // Scrolling still works with the bar hidden; only its indicator is not drawn.
        setHorizontalScrollBarEnabled(false);
        this.childContainer = new ScrollChildLayout(context);
        // The row grows as wide as its children, which
        // is what makes it scrollable, and fills this view's height.
        addView(this.childContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public final void onScrollChanged(int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, false, "0159e86f9ea8510443fc6c70e5267eb1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, false, "0159e86f9ea8510443fc6c70e5267eb1");
            return;
        }
        super.onScrollChanged(i, i2, i3, i4);
        // Forward the scroll to the listener if it is still referenced
        WeakReference<ScrollEventListener> listenerRef = this.listenerRef;
        // A redirect registered on ViewEventNotifier can take over the forwarding below, receiving
        // the same reference and scroll values.
        if (PatchProxy.isSupport(new Object[]{listenerRef, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, null, ViewEventNotifier.changeQuickRedirect, true, "3732e104a21b1b4d0d192f8470c224fc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{listenerRef, this, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, null, ViewEventNotifier.changeQuickRedirect, true, "3732e104a21b1b4d0d192f8470c224fc");
            return;
        }
        if (listenerRef != null) {
            ScrollEventListener scrollEventListener = listenerRef.get();
            if (scrollEventListener != null) {
                // Arguments follow View.onScrollChanged order, so scrolling from x=0 to x=40
                // delivers onScrolled(this, 40, 0, 0, 0).
                scrollEventListener.onScrolled(this, i, i2, i3, i4);
            }
        }
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final ViewGroup.LayoutParams createLayoutParams(ViewNode viewNode, ViewNode viewNode2) {
        if (PatchProxy.isSupport(new Object[]{viewNode, viewNode2}, this, changeQuickRedirect, false, "6d728988996f65535dd614675e4912d1", 6917529027641081856L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{viewNode, viewNode2}, this, changeQuickRedirect, false, "6d728988996f65535dd614675e4912d1");
        }
        // The row is missing only if the constructor returned early, and then no parameters are
        // produced.
        if (this.childContainer != null) {
            return this.childContainer.createLayoutParams(viewNode, viewNode2);
        }
        return null;
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode) {
        if (PatchProxy.isSupport(new Object[]{layoutParams, viewNode}, this, changeQuickRedirect, false, "b5a1e5eb4f379d8e5b03660b557967e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{layoutParams, viewNode}, this, changeQuickRedirect, false, "b5a1e5eb4f379d8e5b03660b557967e2");
        } else if (this.childContainer != null) {
            this.childContainer.applyLayoutParams(layoutParams, viewNode);
        }
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final void addChildView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "05a3b5dcef14e5bbd83183a21117fa82", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "05a3b5dcef14e5bbd83183a21117fa82");
        } else {
            // Children go into the row and not into this view, because a HorizontalScrollView
            // accepts only one direct child and throws on a second.
            this.childContainer.addView(view);
        }
    }

    public final int getChildViewCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9518bfdf648375de7e870299e2cd5f12", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9518bfdf648375de7e870299e2cd5f12")).intValue();
        }
        // Counts the row's children, not this view's, which would be at most the row itself.
        if (this.childContainer != null) {
            return this.childContainer.getChildViewCount();
        }
        // Without a row this falls back to this view's own direct children.
        return getChildCount();
    }

    @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
    public final void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d70e1d082769832180f2ff9d2630c3b4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d70e1d082769832180f2ff9d2630c3b4");
            return;
        }
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a59460c8c307dbbaec6492d8c26cd9b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a59460c8c307dbbaec6492d8c26cd9b9");
            return;
        }
        // INVISIBLE children still take space in the row, so they are turned GONE. For example, a
        // hidden 100px-wide child stops adding 100px to the scroll width.
        int childCount = this.childContainer.getChildCount();
        // VISIBLE and already-GONE children are left as they are; only INVISIBLE ones change.
        for (int i = 0; i < childCount; i++) {
            View childAt = this.childContainer.getChildAt(i);
            if (childAt.getVisibility() == View.INVISIBLE) {
                childAt.setVisibility(View.GONE);
            }
        }
    }

    @Override // com.meituan.android.dynamiclayout.viewnode.NodeCallback
    public final void onNodeReady(ViewNode viewNode) {
        if (PatchProxy.isSupport(new Object[]{viewNode}, this, changeQuickRedirect, false, "94dbd4ad1b816e56d49cdda2e71a017d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{viewNode}, this, changeQuickRedirect, false, "94dbd4ad1b816e56d49cdda2e71a017d");
        } else {
            // The node must be a BaseNode; any other ViewNode makes this cast throw
            // ClassCastException.
            this.scrollHelper.prepare(getContext(), (BaseNode) viewNode);
        }
    }

    @Override // com.meituan.android.dynamiclayout.widget.ViewEventListenerOwner
    public final void setViewEventListener(ScrollEventListener scrollEventListener) {
        if (PatchProxy.isSupport(new Object[]{scrollEventListener}, this, changeQuickRedirect, false, "ffa1176a090e4c1916eadd8b57c9fcd6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{scrollEventListener}, this, changeQuickRedirect, false, "ffa1176a090e4c1916eadd8b57c9fcd6");
        } else if (scrollEventListener == null) {
            this.listenerRef = null;
        } else {
            // A weak reference lets the listener be collected while attached; once it is, scroll
            // events are dropped without error.
            this.listenerRef = new WeakReference<>(scrollEventListener);
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, false, "1bfe7093ce71f76896a8dee5b8a93434", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)}, this, changeQuickRedirect, false, "1bfe7093ce71f76896a8dee5b8a93434");
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // Runs after the base layout, so the clipper gets the bounds this view has just been laid
        // out with.
        this.scrollHelper.updateBounds(z, i, i2, i3, i4);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "71cb1439efece426bdbaa04f85f86b72", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "71cb1439efece426bdbaa04f85f86b72");
        } else {
            // The base dispatchDraw is not called here; the clipper gets the canvas and current
            // scroll offset, and the base child drawing stays reachable through drawOverlay.
            this.scrollHelper.draw(canvas, getScrollX(), getScrollY());
        }
    }

    @Override // com.meituan.android.dynamiclayout.widget.CanvasPainter
    public final void drawOverlay(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, changeQuickRedirect, false, "ff22aa26abbf85d7a962d0b8199a252f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, changeQuickRedirect, false, "ff22aa26abbf85d7a962d0b8199a252f");
        } else {
            // Calls HorizontalScrollView's own child drawing, which the dispatchDraw override
            // above bypasses.
            super.dispatchDraw(canvas);
        }
    }

    /**
     * The single scrolling row; a LinearLayout defaults to horizontal orientation, so children are
     * placed side by side.
     */
    public static final class ScrollChildLayout extends LinearLayout implements ChildLayoutManager {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ScrollChildLayout(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "0d444ee50567acaa68d9de43d8523e6a", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "0d444ee50567acaa68d9de43d8523e6a");
                return;
            }
        }

        @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
        public final ViewGroup.LayoutParams createLayoutParams(ViewNode viewNode, ViewNode viewNode2) {
            if (PatchProxy.isSupport(new Object[]{viewNode, viewNode2}, this, changeQuickRedirect, false, "99da2804769e50e4f1571332ecf8cf6a", 6917529027641081856L)) {
                return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{viewNode, viewNode2}, this, changeQuickRedirect, false, "99da2804769e50e4f1571332ecf8cf6a");
            }
            if (viewNode != null) {
                // With null as the last argument, ViewStyleUtils builds fresh parameters from the
                // node's attributes instead of updating existing ones.
                ViewGroup.LayoutParams applyLayoutParams = ViewStyleUtils.applyLayoutParams(getContext(), viewNode.attributes, null);
                if (applyLayoutParams instanceof ViewGroup.MarginLayoutParams) {
                    // Copying from MarginLayoutParams keeps the margins as well as width and
                    // height.
                    return new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) applyLayoutParams);
                }
                // This constructor copies only width and height, so no margins come through.
                return new LinearLayout.LayoutParams(applyLayoutParams);
            }
            // A null first node yields no parameters; the second node is not read.
            return null;
        }

        @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
        public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode) {
            if (PatchProxy.isSupport(new Object[]{layoutParams, viewNode}, this, changeQuickRedirect, false, "65347b93590596fd13dd9d19be3f1588", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{layoutParams, viewNode}, this, changeQuickRedirect, false, "65347b93590596fd13dd9d19be3f1588");
            } else if ((layoutParams instanceof ViewGroup.MarginLayoutParams) && viewNode != null) {
                ViewStyleUtils.applyLayoutParams(getContext(), viewNode.attributes, (ViewGroup.MarginLayoutParams) layoutParams);
            }
        }

        @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
        public final void refresh() {
        }

        @Override // com.meituan.android.dynamiclayout.widget.ChildLayoutManager
        public final void addChildView(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "af33dfb8831376b5bfdf986055090fe1", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "af33dfb8831376b5bfdf986055090fe1");
            } else {
                addView(view);
            }
        }

        public final int getChildViewCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a000b203f33a7f4ac8cec820f6203e59", 6917529027641081856L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a000b203f33a7f4ac8cec820f6203e59")).intValue();
            }
            return getChildCount();
        }
    }
}
