/*
 * Concrete cart float that shows the cart according to a stored boolean read through SpUtils,
 * records view and click events through JudasLogger, and opens the global cart screen through
 * GlobalCartManager. onCartExposed refreshes visibility with the inherited updateVisibility and
 * then logs through onCartTipAction(1).
 */
package com.sankuai.waimai.business.page.common.view.listfloat;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;
import com.sankuai.waimai.platform.globalcart.biz.GlobalCartManager;

public final class CartFloatView extends BaseCartFloat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CartFloatView(Activity activity) {
        super(activity);
        // The superclass constructor has already stored the activity before this check runs, so a
        // redirect here only adds a dispatch after it.
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, false, "");
        }
    }

    public final void onCartTipAction(int action) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(action)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(action)}, this, changeQuickRedirect, false, "");
        } else if (this.cartLayout != null && shouldShowCart(this.activity)) {
            switch (action) {
                case 1:
                    JudasLogger.view("").label("").addValue("", 0).send();
                    return;
                case 2:
                    JudasLogger.view("").addValue("", 0).send();
                    return;
                case 3:
                    JudasLogger.view("").addValue("", 0).send();
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public final boolean shouldShowCart(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "")).booleanValue();
        }
        // The third argument, true, is the default, so the cart is shown when no value has been
        // stored.
        return SpUtils.getBoolean(context, "", true);
    }

    public final void openGlobalCart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // The click is logged before navigation starts, using the activity given at construction.
        JudasLogger.click("").label("").addValue("", 0).send();
        GlobalCartManager.getInstance().toGlobalCartActivity(this.activity);
    }

    public final void onCartExposed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }
        // A second redirect check wraps the updateVisibility call; whichever path runs,
        // onCartTipAction(1) follows.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        } else {
            updateVisibility();
        }
        onCartTipAction(1);
    }
}
