/*
 * Adapts a TagNode to the VariableResolver interface by handing each name to
 * VariableUtils.findCachedItem, which searches this node and then its ancestors.
 */
package com.meituan.android.dynamiclayout.utils;

import com.meituan.android.dynamiclayout.controller.variable.VariableResolver;
import com.meituan.android.dynamiclayout.viewmodel.BaseTag;
import com.meituan.android.dynamiclayout.viewmodel.TagNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TagResolver implements VariableResolver {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Starting node for every lookup; the walk goes from here up through parent links.
     */
    public final TagNode tagNode;

    public TagResolver(TagNode tagNode) {
        this.tagNode = tagNode;
    }

    @Override
    public final Object resolve(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9d28b5edc03b9e971f9da01ad0440a99", 6917529027641081856L)) {
            return (BaseTag) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9d28b5edc03b9e971f9da01ad0440a99");
        }
        // The result is the matched BaseTag object itself, not rendered text, and null means no
        // node on the parent chain holds the name.
        return VariableUtils.findCachedItem(this.tagNode, str);
    }
}
