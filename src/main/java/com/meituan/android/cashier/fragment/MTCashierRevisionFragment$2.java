/*
 * Show-more handler that unfolds the fragment's payment list. The payments, the trade parent
 * layout and the trigger view are captured at construction. On a show-more it clears the
 * fragment's folded flag, hides the trigger and fills the list layout found under the trade parent
 * with those payments. It then starts the expand animation on that layout.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.cashier.widget.ShowMoreListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MTCashierRevisionFragment$2 extends ShowMoreListener {
    public static ChangeQuickRedirect patchRedirect;
    public final MTCashierRevisionFragment fragment;
    public final List val$payments;
    public final LinearLayout val$tradeParentLayout;
    public final View val$viewShowMorePay;

    public MTCashierRevisionFragment$2(MTCashierRevisionFragment cashierRevisionFragment, View view, LinearLayout linearLayout, List list) {
        this.fragment = cashierRevisionFragment;
        this.val$viewShowMorePay = view;
        this.val$tradeParentLayout = linearLayout;
        this.val$payments = list;
    }

    @Override
    public final void onShowMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "03ed347f3f92aec280713515ed92e432", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "03ed347f3f92aec280713515ed92e432");
            return;
        }
        // The folded flag is cleared before the list is filled and animated.
        MTCashierRevisionFragment.setPaymentsFolded(this.fragment, false);
        // GONE, so the trigger takes no space after expanding.
        this.val$viewShowMorePay.setVisibility(View.GONE);
        LinearLayout layout = MTCashierRevisionFragment.getPaymentListLayout(this.fragment, this.val$tradeParentLayout);
        MTCashierRevisionFragment.showPayments(this.fragment, layout, this.val$payments);
        // The animation receives a new copy of the layout's current params, made before it starts,
        // not the live params object.
        MTCashierRevisionFragment.startExpandAnimation(this.fragment, layout, new LinearLayout.LayoutParams(layout.getLayoutParams()));
    }
}
