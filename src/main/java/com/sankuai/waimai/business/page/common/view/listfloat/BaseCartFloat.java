/*
 * Base for a floating cart button inside a page. A subclass decides through shouldShowCart whether
 * the button is shown, and this class finds the layout, toggles its visibility and forwards tip
 * show and hide calls to a GlobalCartTipController. The Activity given at construction is the
 * Context passed both to shouldShowCart and to the tip controller. bindView must run before
 * showTip, hideTip or setCartClickListener, because those use cartTip or cartLayout without a null
 * check, while updateVisibility does nothing until a layout is found. Each method first lets
 * PatchProxy redirect the call through changeQuickRedirect, and skips its own body when it does.
 */
package com.sankuai.waimai.business.page.common.view.listfloat;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public abstract class BaseCartFloat {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int globalCartLayoutId = R.layout.wm_page_common_global_cart_icon_layout;
    protected Activity activity;
    private GlobalCartTipController cartTip;
    protected RelativeLayout cartLayout;
    protected View rootView;

    public abstract boolean shouldShowCart(Context param);

    public BaseCartFloat(Activity activity2) {
        if (PatchProxy.isSupport(new Object[]{activity2}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity2}, this, changeQuickRedirect, false, "");
            return;
        }
        this.activity = activity2;
    }

    public final void bindView(View rootView2) {
        if (PatchProxy.isSupport(new Object[]{rootView2}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rootView2}, this, changeQuickRedirect, false, "");
            return;
        }
        this.rootView = rootView2;
        // The cart layout is looked up under R.id.layout_global_cart in the given root; if it is
        // absent, cartLayout is null and the tip controller is built with a null layout.
        this.cartLayout = (RelativeLayout) rootView2.findViewById(R.id.layout_global_cart);
        initCartTip();
    }

    public final void updateVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else if (this.cartLayout != null) {
            // GONE rather than INVISIBLE, so a hidden cart also gives up its space in the layout.
            if (shouldShowCart(this.activity)) {
                this.cartLayout.setVisibility(View.VISIBLE);
            } else {
                this.cartLayout.setVisibility(View.GONE);
            }
        }
    }

    public final void showTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.cartTip.show();
        }
    }

    public final void hideTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.cartTip.hide();
        }
    }

    public final void setCartClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "");
        } else {
            this.cartLayout.setOnClickListener(listener);
        }
    }

    private void initCartTip() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            this.cartTip = new GlobalCartTipController(this.cartLayout, this.activity);
        }
    }
}
