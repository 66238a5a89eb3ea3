/*
 * Bottom-group version of the show-more handler that unfolds the captured payments. It clears the
 * fragment's bottom-folded flag, hides the trigger, fills the list layout under the trade parent
 * and starts the expand animation. It then sends two analytics events.
 */
package com.meituan.android.cashier.fragment;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.cashier.widget.ShowMoreListener;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class MTCashierRevisionFragment$3 extends ShowMoreListener {
    public static ChangeQuickRedirect patchRedirect;
    public final MTCashierRevisionFragment fragment;
    public final List val$payments;
    public final LinearLayout val$tradeParentLayout;
    public final View val$viewShowMorePay;

    public MTCashierRevisionFragment$3(MTCashierRevisionFragment cashierRevisionFragment, View view, LinearLayout linearLayout, List list) {
        this.fragment = cashierRevisionFragment;
        this.val$viewShowMorePay = view;
        this.val$tradeParentLayout = linearLayout;
        this.val$payments = list;
    }

    @Override
    public final void onShowMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "88c78378cfec36c4364e2076fd52f247", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "88c78378cfec36c4364e2076fd52f247");
            return;
        }
        // This is the only step that differs from the other show-more handler. The top fold flag
        // is left untouched.
        MTCashierRevisionFragment.setBottomPaymentsFolded(this.fragment, false);
        // GONE, so the trigger takes no space after expanding.
        this.val$viewShowMorePay.setVisibility(View.GONE);
        LinearLayout layout = MTCashierRevisionFragment.getPaymentListLayout(this.fragment, this.val$tradeParentLayout);
        MTCashierRevisionFragment.showPayments(this.fragment, layout, this.val$payments);
        MTCashierRevisionFragment.startExpandAnimation(this.fragment, layout, new LinearLayout.LayoutParams(layout.getLayoutParams()));
        // The click event carries IS_BOTTOM set to "TRUE" and passes -1 where the banner events
        // pass a position.
        Analytics.logEvent("b_zP3hQ", "点击更多支付方式", new Analytics.ParamBuilder().put("IS_BOTTOM", "TRUE").params, Analytics.EventType.CLICK, -1);
        // A second, custom event carries only the common info from addCommonInfo.
        Analytics.logCustomEvent("b_v6xIt", new Analytics.InfoBuilder().addCommonInfo().data);
    }
}
