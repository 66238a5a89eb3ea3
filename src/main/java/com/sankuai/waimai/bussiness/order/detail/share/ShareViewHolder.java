/*
 * Holds references to a share item's image, title, subtitle, price and badge views, along with the
 * context they belong to. The constructor sets only the context; the view fields are public and
 * left for the caller to fill.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShareViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    public ImageView image;
    public TextView price;
    public TextView subtitle;
    public TextView title;
    public Context context;
    public TextView badge;

    public ShareViewHolder(Context context2) {
        if (PatchProxy.isSupport(new Object[]{context2}, this, quickRedirect, false, "b1311221080f8698bc127b5f333a67f0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context2}, this, quickRedirect, false, "b1311221080f8698bc127b5f333a67f0");
            return;
        }
        this.context = context2;
    }
}
