/*
 * Abstract tree node whose constructor creates an empty child list and an empty pending item list.
 * assignIndices walks the children depth-first and gives each BaseViewTypeItem child a view type
 * keyed by its simple class name. Nested groups are handled by recursion, and every level reads
 * and writes the same caller-supplied map.
 */
package com.sankuai.waimai.globalcart.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * CartNode树中，树干或者说一个树的成员，为其他node作为自己的子节点
 *
 * 此类实现为仅处理CartNodeGroup 与 BaseViewTypeItem 两种节点
 * 如果有其他node的需求，可修改递归代码完成。
 */
public abstract class CartNodeGroup<T> extends CartNode {
    public static ChangeQuickRedirect changeQuickRedirect;


    protected List<CartNode> children;
    protected CartItemList pending;

    public CartNodeGroup() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ace7caace8a04ccb2af72bf89336a1b2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ace7caace8a04ccb2af72bf89336a1b2");
            return;
        }
        children = new ArrayList<>();
        pending = new CartItemList();
    }
    /**
     * Returns -1 for a null map, and otherwise the map size after the walk, which is the number of
     * distinct simple class names known so far.
     */
    public final int assignIndices(Map<String, Integer> classViewTypeMap) {
        if (PatchProxy.isSupport(new Object[]{classViewTypeMap}, this, changeQuickRedirect, false, "76471c685af53811aa4593729484259f", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{classViewTypeMap}, this, changeQuickRedirect, false, "76471c685af53811aa4593729484259f");
        }
        if (classViewTypeMap == null) {
            return -1;
        }
        // Children that are neither BaseViewTypeItem nor CartNodeGroup are skipped.
        for (CartNode node : children) {
            if (node instanceof BaseViewTypeItem) {
                // Because only the simple name is used, two classes with the same simple name in
                // different packages get the same view type.
                String clsName = node.getClass().getSimpleName();
                if (classViewTypeMap.containsKey(clsName)) {
                    ((BaseViewTypeItem) node).viewType = classViewTypeMap.get(clsName);
                } else {
                    // The new type is the current map size. For example, with {A:0, B:1} a new
                    // class C gets 2, so types stay 0 to n-1 when the map starts empty.
                    int newViewType = classViewTypeMap.size();
                    ((BaseViewTypeItem) node).viewType = newViewType;
                    classViewTypeMap.put(clsName, newViewType);
                }
            } else if (node instanceof CartNodeGroup) {
                CartNodeGroup group = (CartNodeGroup) node;
                // The recursive return value is ignored, since the shared map already carries
                // every assignment.
                group.assignIndices(classViewTypeMap);
            }
        }

        return classViewTypeMap.size();
    }
}
