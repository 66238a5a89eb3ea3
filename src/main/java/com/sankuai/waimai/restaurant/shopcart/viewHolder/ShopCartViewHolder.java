/*
 * Abstract base for cart row holders that wraps an item view and keeps title, subtitle and
 * selection state, which callers set through final setters and subclasses read as protected
 * fields.
 */
package com.sankuai.waimai.restaurant.shopcart.viewHolder;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class ShopCartViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public View itemView;
    protected String subtitle;
    protected String title;

    public ShopCartViewHolder(@NonNull View view) {
        Object[] params = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "d77d60974e68286eac2956417c079428", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "d77d60974e68286eac2956417c079428");
            return;
        }
        // Text fields start empty rather than null; if the patch redirect returns early above,
        // they stay null and itemView stays unset.
        this.title = "";
        this.subtitle = "";
        this.selected = false;
        this.itemView = view;
    }

    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    /**
     * Although declared after the constructor, this initializer still runs before the constructor
     * body.
     */
    protected boolean selected = false;
}
