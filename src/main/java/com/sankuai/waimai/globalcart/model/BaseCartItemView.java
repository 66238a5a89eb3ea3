/*
 * Abstract list item that holds a payload, an extra value, a private tag, a view type and a
 * selected flag, and leaves view creation and binding to subclasses: createView inflates a view,
 * and bindView fills it and is passed the extra explicitly. clone here goes through Object.clone,
 * so the copy shares the data, extra and tag references with the original.
 */
package com.sankuai.waimai.globalcart.model;

import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * 列表项基类：持有 data、extra 与 tag，并负责创建与绑定自己的 view
 */

public abstract class BaseCartItemView<T, G, C> implements Cloneable {

    public boolean selected;
    public T data;
    public int viewType;
    private C tag;
    public G extra;

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return shallowCopy();
    }

    public BaseCartItemView(T data, G extra, C tag, int viewType) {
        // When PatchProxy reports support for this constructor, the call is routed through
        // accessDispatch and none of the fields below are set.
        if (PatchProxy.isSupport(new Object[]{data, extra, tag, viewType}, this, changeQuickRedirect, false, "0d4d4421985e1f8306556fbe07ec105d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{data, extra, tag, viewType}, this, changeQuickRedirect, false, "0d4d4421985e1f8306556fbe07ec105d");
            return;
        }
        this.viewType = -1;
        this.selected = false;
        this.data = data;
        // This replaces the -1 set above, so the final viewType is the caller's value.
        this.viewType = viewType;
        this.extra = extra;
        this.tag = tag;
    }

    public abstract View createView(LayoutInflater inflater);

    public abstract void bindView(View view, G extra);

    private BaseCartItemView shallowCopy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "624fb6462ebf972d3c499324b00fb03d", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "624fb6462ebf972d3c499324b00fb03d");
        }
        BaseCartItemView clone = null;
        try {
            // The class implements Cloneable, so Object.clone is not expected to throw; if it
            // does, the exception is logged and null is returned.
            clone = (BaseCartItemView) super.clone();
        } catch (CloneNotSupportedException e) {
            LogUtils2.logException(e);
        }
        return clone;
    }

}
