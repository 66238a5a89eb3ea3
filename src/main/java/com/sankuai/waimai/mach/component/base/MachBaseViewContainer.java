package com.sankuai.waimai.mach.component.base;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.node.Node;

/**
 * The view of a component that shows its node's children: it keeps the node and the component's
 * parsed attributes (its config), both given when the component binds it.
 */
public class MachBaseViewContainer extends FrameLayout {
    public Node node;
    public Object config;

    public MachBaseViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }
}
