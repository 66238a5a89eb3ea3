package com.sankuai.waimai.mach.recycler;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.log.MachLog;
import com.sankuai.waimai.mach.manager.cache.BundleEntry;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.node.Node;
import com.sankuai.waimai.mach.node.VirtualNode;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The Mach templates of one list, one Mach each, and the cards pre-rendered from them: a row's data
 * is bound to its template ahead of showing (preRender), and the row shows the card when it binds
 * (render). The renderer stand-in lays out and draws no nodes (see the README): a card's node tree
 * holds the bound attributes, and its view is empty.
 */
public class MachRecyclerManager {
    private final Map<String, Mach> machs = new ConcurrentHashMap<>();

    public boolean hasTemplate(String templateId) {
        return templateId != null && machs.containsKey(templateId);
    }

    /** Keeps the Mach (its template already given by initWithBundle) for the template's rows. */
    public void registerTemplate(Mach mach, CachedTemplate template, BundleEntry bundle) {
        if (mach == null || template == null) {
            return;
        }
        mach.template = template;
        machs.put(template.getTemplateId(), mach);
    }

    /**
     * Binds the data to the template's Mach and tells its render listener of the node tree (or of
     * the failure). Null when no Mach is registered for the template; a result whose renderNode is
     * null when the template does not bind to the data.
     */
    public PreRenderResult preRender(String templateId, Map<String, Object> data, int index, int reserved) {
        Mach mach = templateId == null ? null : machs.get(templateId);
        if (mach == null) {
            return null;
        }
        PreRenderResult result = new PreRenderResult(templateId, mach, data, index);
        try {
            result.renderNode = toNode(mach.bind(data), mach, null);
        } catch (RuntimeException e) {
            MachLog.logError("MachRecyclerManager", "pre-render of %s failed: %s", templateId, e);
            if (mach.renderListener != null) {
                mach.renderListener.failed(1, e);
            }
            return result;
        }
        if (mach.renderListener != null) {
            mach.renderListener.onRenderNodeTreeCreated(result.renderNode);
        }
        return result;
    }

    /**
     * Shows the card in the row's container in place of the one it showed before (previous; null
     * on the row's first bind: the stand-in keeps no views of it to reuse), and tells the card's
     * Mach that it rendered.
     */
    public void render(PreRenderResult item, PreRenderResult previous, ViewGroup container) {
        if (item == null || item.renderNode == null || container == null) {
            return;
        }
        container.removeAllViews();
        FrameLayout card = new FrameLayout(container.getContext());
        card.setTag(item.renderNode);
        container.addView(card);
        item.renderNode.view = card;
        if (item.mach.renderListener != null) {
            item.mach.renderListener.success();
            item.mach.renderListener.onViewAttached();
        }
    }

    /** The node tree of a bound template, each node owned by the Mach. */
    public static Node toNode(VirtualNode virtualNode, Mach mach, Node parent) {
        Node node = new Node();
        node.host = mach;
        node.template = mach.template;
        node.parent = parent;
        if (virtualNode.attrs != null) {
            node.getAttributes().putAll(virtualNode.attrs);
        }
        for (VirtualNode child : virtualNode.children) {
            node.children.add(toNode(child, mach, node));
        }
        return node;
    }
}
