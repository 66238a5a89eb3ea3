/*
 * Nodes of an attribute tree, each with a tag, children, a parent and name-keyed maps of
 * variables, components and countdown models. The put methods write an entry into this node and
 * then into every node reached through outerNode, so outer nodes also see what nested nodes
 * register. clone deep-copies the tag, the children (re-parented to the copy), variables and
 * components; nodeMap, outerNode, parent and version stay the same references as the original's,
 * as Object.clone copies them.
 */
package com.meituan.android.dynamiclayout.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 属性树中的一个节点，需要支持{@link Object#clone()}，包括{@link BaseTag}
 */
public final class TagNode implements Cloneable {
    public static ChangeQuickRedirect quickRedirect;

    public String tagName;
    public BaseTag tag;
    public List<TagNode> children;
    public HashMap<String, ValueViewModel> variables;
    public HashMap<String, CacheTag> components;
    public HashMap<String, CountDownModel> nodeMap;
    public TagNode parent;
    public String version;
    /**
     * Chain followed by the put methods; it must end in null or their loops never stop.
     */
    public TagNode outerNode;

    public final void addChild(TagNode tagNode) {
        if (children == null) {
            children = new ArrayList<>();
        }
        children.add(tagNode);
    }

    /**
     * A same-named entry is overwritten at every level of the chain.
     */
    public final void putVariable(ValueViewModel variable) {
        TagNode current = this;
        while (true) {
            if (current.variables == null) {
                current.variables = new HashMap<>();
            }
            current.variables.put(variable.getName(), variable);
            if (current.outerNode != null) {
                current = current.outerNode;
            } else {
                break;
            }
        }
    }

    public final void putComponent(CacheTag component) {
        TagNode current = this;
        // A null component is ignored, as is a null model in putTagNode.
        if (null == component) return;
        while (true) {
            if (current.components == null) {
                current.components = new HashMap<>();
            }
            current.components.put(component.getName(), component);
            if (current.outerNode != null) {
                current = current.outerNode;
            } else {
                break;
            }
        }
    }

    public final void putTagNode(CountDownModel tag) {
        TagNode current = this;
        if (null == tag) return;
        while (true) {
            if (current.nodeMap == null) {
                current.nodeMap = new HashMap<>();
            }
            current.nodeMap.put(tag.getName(), tag);
            if (current.outerNode != null) {
                current = current.outerNode;
            } else {
                break;
            }
        }
    }


    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Starts from a shallow copy; the following steps replace the fields that must not be
        // shared.
        TagNode copy = (TagNode) super.clone();
        copy.tagName = tagName;
        if (tag != null) {
            copy.tag = (BaseTag) tag.clone();
        }
        // Cleared first, or addChild would append the cloned children to the original's own list.
        copy.children = null;
        if (children != null && children.size() > 0) {
            for (TagNode child : children) {
                TagNode subNode = (TagNode) child.clone();
                // Cloned children point at the copy, while the copy itself keeps the original's
                // parent.
                subNode.parent = copy;
                copy.addChild(subNode);
            }
        }
        copy.parent = this.parent;
        // Each variable is cloned so changes to the copy's values do not reach the original.
        if (variables != null) {
            HashMap<String, ValueViewModel> newVariables = new HashMap<>();
            for (Map.Entry<String, ValueViewModel> entry : variables.entrySet()) {
                ValueViewModel newVariableModel = (ValueViewModel) entry.getValue().clone();
                newVariables.put(entry.getKey(), newVariableModel);
            }
            copy.variables = newVariables;
        }
        if (components != null) {
            HashMap<String, CacheTag> newComponent = new HashMap<>();
            for (Map.Entry<String, CacheTag> entry : components.entrySet()) {
                CacheTag newCacheTag = (CacheTag) entry.getValue().clone();
                newComponent.put(entry.getKey(), newCacheTag);
            }
            copy.components = newComponent;
        }
        return copy;
    }

    @Override
    public final String toString() {
        return "TagNode{" +
                "tagName='" + tagName + '\'' +
                ", tag=" + tag +
                ", varibles=" + variables +
                ", version=" + version +
                '}';
    }
}
