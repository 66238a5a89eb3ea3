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

    /** One attribute as text; null when the node has none. */
    public String getAttribute(String key) {
        Object value = getAttributes().get(key);
        return value == null ? null : value.toString();
    }

    /** A whole number attribute; 0 when absent or unreadable. */
    protected int parseInt(String value) {
        try {
            return value == null ? 0 : (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    protected float parseFloat(String value) {
        try {
            return value == null ? 0f : Float.parseFloat(value.trim());
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    protected boolean parseBoolean(String value) {
        return Boolean.parseBoolean(value == null ? null : value.trim());
    }

    /** Whether the renderer may use the component again for another node of its tag. */
    public boolean isReusable() {
        return true;
    }

    /** The node's bound attributes; empty before the component has a node. */
    public Map<String, Object> getAttributes() {
        return node == null ? Collections.<String, Object>emptyMap() : node.getAttributes();
    }
}
