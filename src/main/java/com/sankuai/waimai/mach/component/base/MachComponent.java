package com.sankuai.waimai.mach.component.base;

import android.content.Context;
import android.view.View;

import com.sankuai.waimai.mach.node.Node;

import java.util.Collections;
import java.util.Map;

/**
 * The base of the renderer's components (views of a template's tags, made by a
 * NamedComponent registered under the tag): the renderer gives a component its node, then calls
 * parseAttributes, createView and bindView. The renderer itself is not in this build (see the
 * README).
 */
public abstract class MachComponent {
    /** The template node this component shows. */
    protected Node node;

    public abstract View createView(Context context);

    /** Binds the node to the view; components call it first, then apply their own attributes. */
    public void bindView(View view) {
        if (node != null) {
            node.view = view;
        }
    }

    /** Reads the node's attributes into the component's own state. */
    public void parseAttributes() {
    }

    /** The node's bound attributes; empty before the component has a node. */
    public Map<String, Object> getAttributes() {
        return node == null ? Collections.<String, Object>emptyMap() : node.getAttributes();
    }
}
