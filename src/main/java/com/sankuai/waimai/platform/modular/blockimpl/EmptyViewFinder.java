/*
 * Searches a view tree for the first EmptyView. It checks the view itself, then its children depth
 * first in child index order, and returns null when the input is null or nothing matches.
 */
package com.sankuai.waimai.platform.modular.blockimpl;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.modular.blockimpl.empty.EmptyView;

public final class EmptyViewFinder {
    public static ChangeQuickRedirect redirect;

    public static EmptyView findEmptyView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "8217a3012ded590ddd6d40da97d0c55c", 4611686018427387904L)) {
            return (EmptyView) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "8217a3012ded590ddd6d40da97d0c55c");
        }
        // instanceof is false for null, so a null view falls through both checks to the final
        // return null.
        if (view instanceof EmptyView) {
            return (EmptyView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            int i = 0;
            while (true) {
                if (i >= childCount) {
                    break;
                }
                // Recursion searches each child's whole subtree before moving to the next sibling.
                // In a group holding A then B, a match deep inside A wins over B even when B is
                // itself an EmptyView.
                EmptyView findEmptyView = findEmptyView(viewGroup.getChildAt(i));
                if (findEmptyView != null) {
                    return findEmptyView;
                }
                i++;
            }
        }
        return null;
    }
}
