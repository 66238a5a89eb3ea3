/*
 * Wraps an inflated coupon header layout and controls whether it is shown. The public constructor
 * inflates the layout and passes it to the private one, which stores the context and view and
 * looks up the wrapper, background image, status icon and text views. When a list has been
 * assigned to listView, setHeaderShown attaches the header to it or detaches it; when no list is
 * assigned, it toggles the view's visibility instead. Other code reads and writes displayType and
 * clickAction, HeaderClickListener among it.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.controller;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class CouponHeaderView {

    /**
     * Every method first asks PatchProxy whether a patch is installed through this field; if one
     * is, accessDispatch runs it and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until it is assigned from outside, and whether it is null decides which branch
     * setHeaderShown takes.
     */
    public ListView listView;
    public int displayType;
    public int clickAction;

    public Context context;
    public View headerView;
    public FrameLayout wrapLayout;
    public ImageView backgroundImage;
    public ImageView statusIcon;
    public TextView textView;

    @SuppressLint("InflateParams")
    public CouponHeaderView(Context context) {
        // The layout is inflated with no parent, hence the suppressed lint warning, so the view is
        // attached nowhere until setHeaderShown adds it to a list.
        this(context, LayoutInflater.from(context).inflate(R.layout.wm_adapter_coupon_header, null));
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = CouponHeaderView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
    }

    private CouponHeaderView(Context context, View view) {
        Object[] objArr = {context, view};
        ChangeQuickRedirect changeQuickRedirect = CouponHeaderView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context;
        this.headerView = view;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            return;
        }
        // Each lookup assumes the inflated layout contains this id; if the id is absent, the field
        // is left null.
        this.wrapLayout = (FrameLayout) this.headerView.findViewById(R.id.ll_tea_discount_coupon_wrap);
        this.backgroundImage = (ImageView) this.headerView.findViewById(R.id.img_coupon_bg);
        this.statusIcon = (ImageView) this.headerView.findViewById(R.id.img_coupon_status_icon);
        this.textView = (TextView) this.headerView.findViewById(R.id.txt_text);
    }

    public final void setHeaderShown(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = CouponHeaderView.changeQuickRedirect;
        int i = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (this.listView != null) {
            if (z) {
                // The header is added only when the list has no header at all, so calling with
                // true twice does not add it a second time.
                if (this.listView.getHeaderViewsCount() == 0) {
                    this.listView.addHeaderView(this.headerView);
                }
            } else if (this.listView.getHeaderViewsCount() > 0) {
                this.listView.removeHeaderView(this.headerView);
            }
        } else {
            View view = this.headerView;
            if (!z) {
                // 8 is View.GONE, so a hidden header also gives up its space; 0 is View.VISIBLE.
                i = 8;
            }
            view.setVisibility(i);
        }
    }
}
