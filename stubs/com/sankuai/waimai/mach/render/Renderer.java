package com.sankuai.waimai.mach.render;

import android.view.View;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.node.Node;

/**
 * Stand-in for the Mach render engine, which lays out and draws a node tree: it draws nothing. A
 * node's view is the one it already shows in, or else an empty view of its own.
 */
public final class Renderer {
    private final Mach mach;

    public Renderer(Mach mach) {
        this.mach = mach;
    }

    public View renderView(Node node, boolean reuse) {
        if (reuse && node.view != null && node.view.getParent() == null) {
            return node.view;
        }
        View view = new FrameLayout(mach.container != null ? mach.container.getContext() : mach.getActivity());
        view.setLayoutParams(new FrameLayout.LayoutParams(node.getWidth() > 0 ? node.getWidth() : -1, -2));
        node.view = view;
        return view;
    }
}
