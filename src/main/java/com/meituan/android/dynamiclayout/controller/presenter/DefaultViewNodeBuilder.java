/*
 * Builds or rebinds the ViewNode tree for a layout. createNode is the entry point. When the
 * DynamicLayoutManager already holds a rootNode, bindChildren walks that existing tree and binds
 * each node to the new JSON item. Otherwise createNodeTree recurses over the TagNode tree: it
 * picks a ViewNode subtype for each tag name, binds the node, then attaches its children. Every
 * method first offers the call to a Robust patch through PatchProxy and returns the patch's result
 * when one is registered.
 */
package com.meituan.android.dynamiclayout.controller.presenter;

import com.meituan.android.dynamiclayout.controller.DynamicLayoutManager;
import com.meituan.android.dynamiclayout.extend.processor.NodeProcessor;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.android.dynamiclayout.viewnode.AutoScrollNode;
import com.meituan.android.dynamiclayout.viewnode.BaseNode;
import com.meituan.android.dynamiclayout.viewnode.BlurNode;
import com.meituan.android.dynamiclayout.viewnode.RatingNode;
import com.meituan.android.dynamiclayout.viewnode.TextNode;
import com.meituan.android.dynamiclayout.viewnode.TextStyleNode;
import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.util.List;

import org.json.JSONObject;

/**
 * 默认的构建器，这里适用于Tag的解析，即对ViewNode节点树的构建
 *
 */
public final class DefaultViewNodeBuilder implements ViewNodeBuilder {
    /**
     * Robust patch slot read by the PatchProxy check at the top of every method in this class; a
     * patch installed here takes over those methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 根据TagNode构建ViewNode，该方法是创建ViewNode节点树.
     *
     * @param dynamicLayout 动态布局控制器
     * @param currentObject 当前数据参照Item
     * @param tagNode       解析的Tag节点
     * @return 返回解析后的ViewNode
     */
    @Override
    public final ViewNode createNode(DynamicLayoutManager dynamicLayout, JSONObject currentObject, TagNode tagNode) {
        Object[] objArr = {dynamicLayout, currentObject, tagNode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4a0e0cd50635621df7e941b4143a1df0", 6917529027641081856L)) {
            return (ViewNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4a0e0cd50635621df7e941b4143a1df0");
        } else if (tagNode == null || tagNode.tag == null) {
            return null;
        } else {
            // Once a tree exists on the manager, the TagNode is not read again and only data is
            // rebound. dynamicLayout must be non-null here, because rootNode is read without a
            // check.
            if (dynamicLayout.rootNode != null) {
                return bindChildren(dynamicLayout, currentObject, dynamicLayout.rootNode, null);
            }
            return createNodeTree(dynamicLayout, currentObject, tagNode, null);
        }
    }

    /**
     * 创建ViewNode的节点树.
     *
     * @param dynamicLayout 动态布局控制器
     * @param currentItem   当前数据参照Item
     * @param tagNode       解析的标签节点
     * @param parentNode    ViewNode的父节点
     * @return 返回解析后的ViewNode
     */
    private ViewNode createNodeTree(DynamicLayoutManager dynamicLayout, JSONObject currentItem, TagNode tagNode, ViewNode parentNode) {
        Object[] objArr = {dynamicLayout, currentItem, tagNode, parentNode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "70f626e119e8b64bcae08ed39bb0b720", 6917529027641081856L)) {
            return (ViewNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "70f626e119e8b64bcae08ed39bb0b720");
        } else if (tagNode == null || tagNode.tag == null) {
            return null;
        } else {
            String tagName = tagNode.tag.tagName;
            ViewNode viewNode = null;
            // Built-in tags map to fixed node types. For example, both pager tags share
            // AutoScrollNode, and Container and View both become a plain BaseNode.
            if ("Text".equals(tagName)) {
                viewNode = new TextStyleNode(tagName, tagNode);
            } else if ("Img".equals(tagName)) {
                viewNode = new TextNode(tagName, tagNode);
            } else if ("Seekbar".equals(tagName)) {
                viewNode = new RatingNode(tagName, tagNode);
            } else if ("BlurImg".equals(tagName)) {
                viewNode = new BlurNode(tagName, tagNode);
            } else if ("HorizontalPager".equals(tagName) || "VerticalPager".equals(tagName)) {
                viewNode = new AutoScrollNode(tagName, tagNode);
            } else if ("Container".equals(tagName) || "View".equals(tagName)) {
                viewNode = new BaseNode(tagName, tagNode);
            } else if (dynamicLayout != null) {
                NodeProcessor findProcessor = dynamicLayout.findProcessor(tagName);
                if (findProcessor != null) {
                    viewNode = findProcessor.createNode(tagName, tagNode);
                }
            }
            // Fallback so that every tag still yields a BaseNode, including unknown tags and tags
            // whose processor returned null, and the tree keeps its shape.
            if (viewNode == null) {
                viewNode = new BaseNode(tagName, tagNode);
            }
            // The node is bound to the data item before its children are built, so each child is
            // created after its parent already holds the data.
            viewNode.bind(dynamicLayout, currentItem);
            List<TagNode> list = tagNode.children;
            if (!CollectionUtils.isEmpty(list)) {
                for (TagNode tagNode2 : list) {
                    // Depth-first recursion with the same data item; null results, which come from
                    // children lacking a tag, are dropped rather than added.
                    ViewNode createNodeTree = createNodeTree(dynamicLayout, currentItem, tagNode2, viewNode);
                    if (createNodeTree != null) {
                        viewNode.addChild(createNodeTree);
                    }
                }
            }
            return viewNode;
        }
    }

    /**
     * 遍历已有的ViewNode树，重新绑定数据
     *
     * @param dynamicLayout 动态布局控制器
     * @param currentObject 当前数据参照Item
     * @param viewNode      当前节点
     * @param parentNode    节点的父节点
     * @return 返回当前的ViewNode
     */
    private ViewNode bindChildren(DynamicLayoutManager dynamicLayout, JSONObject currentObject, ViewNode viewNode, ViewNode parentNode) {
        Object[] objArr = {dynamicLayout, currentObject, viewNode, parentNode};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "530158a768b84f0064d08e7750198142", 6917529027641081856L)) {
            return (ViewNode) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "530158a768b84f0064d08e7750198142");
        } else if (viewNode == null) {
            return null;
        } else {
            // Bind first, so the node itself gets the new item even when its subtree is skipped
            // below.
            viewNode.bind(dynamicLayout, currentObject);
            // A node whose getOrder() returns 8 stops the walk: its children are not rebound and
            // keep their previous binding.
            if (viewNode.getOrder() == 8) {
                return viewNode;
            }
            List<ViewNode> children = viewNode.children;
            if (!CollectionUtils.isEmpty(children)) {
                int size = children.size();
                // Children are rebound in list order, and refresh on the parent runs once, right
                // after the last child. For example, with 3 children it runs after index 2; with
                // an empty list it never runs.
                for (int i = 0; i < size; i++) {
                    bindChildren(dynamicLayout, currentObject, children.get(i), viewNode);
                    if (i == size - 1) {
                        viewNode.refresh();
                    }
                }
            }
            return viewNode;
        }
    }
}
