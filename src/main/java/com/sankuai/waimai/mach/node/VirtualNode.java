package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.TemplateNode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A node of a template bound to its data: the tag with the attributes, style and events whose
 * expressions now hold values, in the tree the renderer lays out and draws (the renderer is not
 * in this build, see the README).
 */
public final class VirtualNode {
    public String uuid;
    public String tag;
    public Map<String, Object> attrs;
    public Map<String, Object> style;
    public Map<String, Object> events;
    public VirtualNode parent;
    public final List<VirtualNode> children = new ArrayList<>();

    public void setNodeUUID(String uuid) {
        this.uuid = uuid;
    }

    public void onBind(TemplateNode node) {
        tag = node.tag;
        attrs = node.attrs;
        style = node.style;
        events = node.events;
    }

    public void addChild(VirtualNode child) {
        children.add(child);
    }

    public void setParent(VirtualNode parent) {
        this.parent = parent;
    }
}
