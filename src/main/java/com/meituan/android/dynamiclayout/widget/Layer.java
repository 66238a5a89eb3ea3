/*
 * A FrameLayout that stacks every child across its whole area and hands its drawing to a
 * RoundCornerClipper prepared from its view node. Child layout params are forced to MATCH_PARENT
 * whether they are generated, defaulted or built for a node, and node-specific param application
 * and refresh do nothing. The clipper is created in the constructor, prepared in onNodeReady,
 * given new bounds after each layout and handed every draw pass. Children are painted only through
 * drawOverlay, which runs the normal FrameLayout child drawing.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.android.dynamiclayout.utils.RoundCornerClipper;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class Layer extends FrameLayout implements CanvasPainter, NodeContainer, ChildLayoutManager {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in each constructor, which passes it this Layer; onNodeReady, onLayout and
     * dispatchDraw all rely on it.
     */
    private RoundCornerClipper layoutHelper;

    public Layer(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "98376bebf9bc8a7177e1b1a8a790f05a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "98376bebf9bc8a7177e1b1a8a790f05a");
        } else {
            layoutHelper = new RoundCornerClipper(this);
        }
    }

    public Layer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyle}, this, patchRedirect, false, "4a86bab60a8075f725031b3c570d1b21", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyle}, this, patchRedirect, false, "4a86bab60a8075f725031b3c570d1b21");
        } else {
            layoutHelper = new RoundCornerClipper(this);
        }
    }

    /**
     * Overwrites width and height on the caller's own params object before FrameLayout copies it,
     * so the object passed in is changed as well; a null argument fails here.
     */
    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        if (PatchProxy.isSupport(new Object[]{lp}, this, patchRedirect, false, "4d62b389844f2308e6acc9fca64a0f8d", 6917529027641081856L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{lp}, this, patchRedirect, false, "4d62b389844f2308e6acc9fca64a0f8d");
        }
        lp.width = LayoutParams.MATCH_PARENT;
        lp.height = LayoutParams.MATCH_PARENT;
        return super.generateLayoutParams(lp);
    }

    /**
     * A child added without params also fills the layer in both directions.
     */
    @Override
    public FrameLayout.LayoutParams generateDefaultLayoutParams() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ee15d7528b303ea831dabe600c9a6187", 6917529027641081856L)) {
            return (FrameLayout.LayoutParams) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ee15d7528b303ea831dabe600c9a6187");
        }
        LayoutParams layoutParams = super.generateDefaultLayoutParams();
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.MATCH_PARENT;
        return layoutParams;
    }

    /**
     * Both nodes are ignored: every child gets the same full-size default params, whatever its
     * node says.
     */
    @Override
    public final ViewGroup.LayoutParams createLayoutParams(ViewNode childNode, ViewNode parentNode) {
        if (PatchProxy.isSupport(new Object[]{childNode, parentNode}, this, patchRedirect, false, "b8a821eee7a5a4fb8d5036d782ee6286", 6917529027641081856L)) {
            return (ViewGroup.LayoutParams) PatchProxy.accessDispatch(new Object[]{childNode, parentNode}, this, patchRedirect, false, "b8a821eee7a5a4fb8d5036d782ee6286");
        }
        return generateDefaultLayoutParams();
    }

    /**
     * Left empty, so nothing from the node reaches the params and children keep their full-size
     * params.
     */
    @Override
    public final void applyLayoutParams(ViewGroup.LayoutParams layoutParams, ViewNode viewNode) {

    }

    @Override
    public final void refresh() {

    }

    /**
     * A view with no params yet gets full-size defaults from generateDefaultLayoutParams.
     */
    @Override
    public final void addChildView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "46f1882cff42d4bd49944e5725a54df7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "46f1882cff42d4bd49944e5725a54df7");
        } else {
            addView(view);
        }
    }

    public int getChildViewCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "6838d2d1888000880b2e6702e6a14fd7", 6917529027641081856L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "6838d2d1888000880b2e6702e6a14fd7")).intValue();
        }
        return getChildCount();
    }

    /**
     * The node must be a BaseNode, or the cast fails; it goes to the clipper together with the
     * layer's context.
     */
    @Override
    public final void onNodeReady(ViewNode node) {
        if (PatchProxy.isSupport(new Object[]{node}, this, patchRedirect, false, "9d792a14a463c0a7898fe7bfe289a3bf", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{node}, this, patchRedirect, false, "9d792a14a463c0a7898fe7bfe289a3bf");
        } else {
            layoutHelper.prepare(getContext(), (BaseNode) node);
        }
    }

    /**
     * FrameLayout positions the children first, then the clipper receives the new bounds, so its
     * state matches the frame it will draw in.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "d5df18206c74daaa9ea8f021aaea98cd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(changed ? (byte) 1 : (byte) 0), Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)}, this, patchRedirect, false, "d5df18206c74daaa9ea8f021aaea98cd");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        layoutHelper.updateBounds(changed, left, top, right, bottom);
    }

    /**
     * Does not call super.dispatchDraw. The clipper draws using the current scroll offsets, and
     * children appear only when drawOverlay runs on a canvas.
     */
    @Override
    public void dispatchDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "546fab58d6508c3cc17747f4b019ae07", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "546fab58d6508c3cc17747f4b019ae07");
        } else {
            layoutHelper.draw(canvas, getScrollX(), getScrollY());
        }
    }

    /**
     * Runs FrameLayout's normal child drawing on the given canvas; dispatchDraw skips this step,
     * so this is the only place children are drawn.
     */
    @Override
    public final void drawOverlay(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "834616dfd765b108797f16d726071f21", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "834616dfd765b108797f16d726071f21");
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
