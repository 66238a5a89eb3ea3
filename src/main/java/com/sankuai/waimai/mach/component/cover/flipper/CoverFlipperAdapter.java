/*
 * Adapts a list of Mach nodes into views for the cover flipper and expand views. getView renders
 * the node for a position through the Renderer and wraps it in a FrameLayout tagged with that
 * position. The node list is public, so the container can replace it on rebind and keep the same
 * adapter and renderer.
 */
package com.sankuai.waimai.mach.component.cover.flipper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.render.Renderer;

import java.util.List;

public final class CoverFlipperAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    public List<Node> nodes;
    private Renderer renderer;

    /**
     * Items are not exposed: getItem returns null and every id is 0, so callers work from
     * positions and view tags.
     */
    @Override
    public final Object getItem(int i) {
        return null;
    }

    @Override
    public final long getItemId(int i) {
        return 0;
    }

    public CoverFlipperAdapter(List<Node> list, Renderer renderer) {
        Object[] objArr = {list, renderer};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a25f5d1c8a68e56ab8f56bb8892f532e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{list, renderer}, this, changeQuickRedirect, false, "a25f5d1c8a68e56ab8f56bb8892f532e");
            return;
        }
        this.nodes = list;
        this.renderer = renderer;
    }

    @Override
    public final int getCount() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9725dd977aa8ee38a46d348ab68613c3", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9725dd977aa8ee38a46d348ab68613c3")).intValue();
        }
        // The count is the node list's size; getView wraps positions around this value.
        return this.nodes.size();
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "51881f0ae68dfaa80067b172a5dacbdd", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(i), view, viewGroup}, this, changeQuickRedirect, false, "51881f0ae68dfaa80067b172a5dacbdd");
        }
        // A new wrapper is built on every call and the convertView argument is ignored, so views
        // are never recycled.
        FrameLayout frameLayout = new FrameLayout(viewGroup.getContext());
        // Wrapping the position lets it exceed the list: with 3 nodes, position 7 renders node 1.
        // A count of 0 makes the modulo throw ArithmeticException.
        View child = this.renderer.renderView(this.nodes.get(i % getCount()), false);
        // Turning off clipping lets the rendered child draw outside the wrapper's bounds.
        frameLayout.setClipChildren(false);
        frameLayout.addView(child, child.getLayoutParams());
        // The tag holds the unwrapped position, 7 in the example above, not the node index.
        frameLayout.setTag(Integer.valueOf(i));
        return frameLayout;
    }

    public final int getFirstItemSize() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ed8e497802930db934350302ba72df22", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ed8e497802930db934350302ba72df22")).intValue();
        } else if (this.nodes == null || this.nodes.size() <= 0) {
            return 0;
        } else {
            return this.nodes.get(0).getSize();
        }
    }
}
