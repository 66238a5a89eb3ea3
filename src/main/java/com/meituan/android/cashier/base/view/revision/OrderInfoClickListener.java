/*
 * Shows the order details popup for a CashierOrderPanel when its order area is clicked. onClick
 * acts only when the panel's context is a PayBaseActivity that is neither finishing nor destroyed.
 * It inflates the order info layout into a focusable, full-size PopupWindow, shows it over the
 * activity's decor view, fills it from the panel's cashierData and records two analytics events. A
 * click on the popup's root layout goes to PopupDismissClickListener, and touches on the title and
 * divider go to the shared ViewTouchListener; both call back into static CashierOrderPanel
 * methods. Three PatchProxy checks (listener, owner click, owner popup) can each replace the rest
 * of the method.
 */
package com.meituan.android.cashier.base.view.revision;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.cashier.base.utils.OrderInfoUtils;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class OrderInfoClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final CashierOrderPanel owner;

    private OrderInfoClickListener(CashierOrderPanel owner) {
        this.owner = owner;
    }

    public static View.OnClickListener create(CashierOrderPanel owner) {
        if (PatchProxy.isSupport(new Object[]{owner}, null, patchRedirect, true,
                "",
                4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner}, null,
                    patchRedirect, true, "");
        }

        return new OrderInfoClickListener(owner);
    }

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false,
                "",
                4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false,
                    "");
            return;
        }
        // Patch hook of the owner's click handler
        if (PatchProxy.isSupport(new Object[]{v}, owner, CashierOrderPanel.patchRedirect, false,
                "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, owner, CashierOrderPanel.patchRedirect, false,
                    "");
            return;
        }
        // With any other context type the click does nothing, since the popup needs an activity
        // window and its lifecycle checks.
        if (owner.getContext() instanceof PayBaseActivity) {
            Activity activity = (PayBaseActivity) owner.getContext();
            // Patch hook of the order info popup
            if (PatchProxy.isSupport(new Object[]{activity}, owner, CashierOrderPanel.patchRedirect, false,
                    "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{activity}, owner, CashierOrderPanel.patchRedirect,
                        false, "");
                return;
            }
            // Skips the popup when the activity is finishing or destroyed, since its window is
            // going away.
            if (activity == null || activity.isFinishing()
                    || ((PayBaseActivity) activity).isActivityDestroyed()) {
                return;
            }
            // Inflated with no parent because the PopupWindow becomes the container.
            View contentView = LayoutInflater.from(activity).inflate(R.layout.cashier__order_info, null);
            // A width and height of -1 are ViewGroup.LayoutParams.MATCH_PARENT, so the popup
            // covers the window; true makes it focusable so it takes input first.
            PopupWindow popupWindow = new PopupWindow(contentView, -1, -1, true);
            // Translucent black background
            popupWindow.setBackgroundDrawable(new ColorDrawable(184549376));
            // The popup is shown before it is filled, so fillOrderInfo writes into views that are
            // already on screen.
            PopupUtils.showAtLocation(popupWindow, activity.getWindow().getDecorView(), 17, 0, 0);
            // Order data is read from the owner's cashierData at click time, so each click shows
            // the current order info.
            OrderInfoUtils.fillOrderInfo(activity, contentView, owner.cashierData.getOrderInfo());
            ((RelativeLayout) contentView.findViewById(R.id.popup_window))
                    .setOnClickListener(PopupDismissClickListener.create(popupWindow));
            // The title and divider share one stateless touch listener instance.
            TextView titleView = (TextView) contentView.findViewById(R.id.title_text_view);
            ImageView dividerView = (ImageView) contentView.findViewById(R.id.divider_image_view);
            View.OnTouchListener touchListener = ViewTouchListener.getInstance();
            titleView.setOnTouchListener(touchListener);
            dividerView.setOnTouchListener(touchListener);
            // Two separate events are recorded each time the popup opens: a mge event with
            // homepage and order-list labels from resources, then a click event with no
            // parameters.
            Analytics.trackMge(activity.getString(R.string.cashier__mge_cid_homepage),
                    activity.getString(R.string.cashier__mge_act_press_order_list), null);
            Analytics.trackEvent("", "", null, Analytics.EventType.CLICK, -1);
        }
    }
}
