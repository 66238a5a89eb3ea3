package com.sankuai.waimai.mach.node;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One node of a rendered template: the template it comes from, its attributes, the extras that
 * event listeners put on it and the template instance that owns it (its host). Stand-in: the Mach
 * render engine that builds node trees is not in this build (see the README); listeners get nodes
 * only from a renderer.
 */
public class Node {
    public CachedTemplate template;
    public Mach host;
    /** The node that holds it in the tree; null for the root. */
    public Node parent;
    public final List<Node> children = new ArrayList<>();

    /** Hears each node of a tree that traverse walks. */
    public interface NodeVisitor {
        void visit(Node node);
    }
    private final Map<String, Object> attributes = new HashMap<>();
    private final Map<String, Object> extras = new HashMap<>();

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Map<String, Object> getAttrs() {
        return attributes;
    }

    public Mach getOwner() {
        return host;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public void putExtra(String key, Object value) {
        extras.put(key, value);
    }

    /** The root of the tree the node is in. */
    public Node getRoot() {
        Node node = this;
        while (node.parent != null) {
            node = node.parent;
        }
        return node;
    }

    /** Visits the node, then its children depth first. */
    public static void traverse(Node node, NodeVisitor visitor) {
        if (node == null || visitor == null) {
            return;
        }
        visitor.visit(node);
        for (Node child : new ArrayList<>(node.children)) {
            traverse(child, visitor);
        }
    }

    /**
     * Whether the child shows inside its parent by at least threshold pixels. The stand-in's nodes
     * are not laid out, so a child of the parent counts as shown.
     */
    public static boolean isVisibleInParent(Node parent, Node child, int threshold) {
        return parent != null && child != null && parent.children.contains(child);
    }
}
