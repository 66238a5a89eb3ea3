package com.sankuai.waimai.mach.node;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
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
    public static ChangeQuickRedirect patchRedirect;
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
    /** Where the renderer placed the node; the stand-in lays out nothing, so all stay 0. */
    public final Layout layout = new Layout();
    /** The view the node shows in, once a list's card is shown (the card's root view). */
    public View view;

    /** A node's size in pixels. */
    public static class Layout {
        public float mWidth;
        public float mHeight;
    }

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

    /** An extra the host put on the node (the list's row index, trace id, ...), or null. */
    public Object getValue(String key) {
        return extras.get(key);
    }

    public View getView() {
        return view;
    }

    public List<Node> getChildren() {
        return children;
    }

    /** The node's size along a row of pages: its width. */
    public int getSize() {
        return getWidth();
    }

    public int getWidth() {
        return (int) layout.mWidth;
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

    /**
     * Whether the child keeps at least margin pixels inside its parent's edges. As above, the
     * stand-in's nodes are not laid out, so a child of the parent counts as kept inside.
     */
    public static boolean checkMargin(Node parent, Node child, int margin) {
        return isVisibleInParent(parent, child, margin);
    }
}
