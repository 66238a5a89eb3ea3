package com.sankuai.waimai.mach;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a template (template.json): its tag, attributes, style and events (a ":name" entry
 * holds an expression, an "@name" entry a call), its children, and for "if"/"for" tags and their
 * branches the expression ("expr"). The parser binds a copy of the tree to the data: expressions
 * are replaced by their values, "if" by its branch and "for" by a copy of its children per item.
 */
public final class TemplateNode {
    public String tag;
    public String expr;
    @SerializedName("uuid")
    public String mUUID;
    /** The ":key" expression that keeps the copies a "for" makes apart. */
    @SerializedName(":key")
    public String colonKey;
    public String key;
    public Map<String, Object> attrs;
    public Map<String, Object> style;
    public Map<String, Object> events;
    public List<TemplateNode> children;
    public transient TemplateNode parent;

    public TemplateNode() {
    }

    /** A deep copy of the node and its children, not yet bound to a parent. */
    public TemplateNode(TemplateNode source) {
        if (source == null) {
            return;
        }
        tag = source.tag;
        expr = source.expr;
        mUUID = source.mUUID;
        colonKey = source.colonKey;
        key = source.key;
        attrs = copy(source.attrs);
        style = copy(source.style);
        events = copy(source.events);
        if (source.children != null) {
            children = new ArrayList<>();
            for (TemplateNode child : source.children) {
                children.add(child == null ? null : new TemplateNode(child));
            }
        }
    }

    public int indexOfChild(TemplateNode child) {
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                if (children.get(i) == child) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** Puts the node in the slot at position, in place of what was there. */
    public void placeChild(int position, TemplateNode child) {
        children.set(position, child);
    }

    public void appendChild(TemplateNode child) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(child);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> copy(Map<String, Object> source) {
        if (source == null) {
            return null;
        }
        Map<String, Object> copy = new HashMap<>();
        for (Map.Entry<String, Object> entry : source.entrySet()) {
            Object value = entry.getValue();
            copy.put(entry.getKey(), value instanceof Map ? copy((Map<String, Object>) value) : value);
        }
        return copy;
    }
}
