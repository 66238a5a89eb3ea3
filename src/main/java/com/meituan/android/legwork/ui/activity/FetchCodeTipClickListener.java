/*
 * Click handler that toggles a tip view on the order detail screen. A click while the tip is
 * visible hides it; otherwise the bean's noNeedGoodsCodeDoc text is shown in it. The tip view is
 * inflated at most once, added to the activity's scrollViewContainer and cached in
 * activity.fetchCodeTipsView. Later clicks reuse it by switching its visibility. After the text is
 * set, an OrderDetailFloatingViewPositioner runnable is posted to the tip view.
 */
package com.meituan.android.legwork.ui.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class FetchCodeTipClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;

    private final OrderDetailActivity activity;
    /**
     * This is the bean reference passed to create; a newer bean the activity loads afterwards is
     * not seen by this listener.
     */
    private final OrderDetailBean bean;

    private FetchCodeTipClickListener(OrderDetailActivity activity, OrderDetailBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    public static View.OnClickListener create(OrderDetailActivity activity, OrderDetailBean bean) {
        if (PatchProxy.isSupport(new Object[]{activity, bean}, null, quickRedirect, true, "01f9fffb8130dad8276906b5ae25c7f6", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity, bean}, null, quickRedirect, true, "01f9fffb8130dad8276906b5ae25c7f6");
        } else {
            return new FetchCodeTipClickListener(activity, bean);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "ad1dec8a234991834bb242483a0d9b6a", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "ad1dec8a234991834bb242483a0d9b6a");
        } else {
            OrderDetailActivity activity = this.activity;
            OrderDetailBean bean = this.bean;
            Object[] args = {bean, view};
            ChangeQuickRedirect activityRedirect = OrderDetailActivity.changeQuickRedirect;
            // An active activity-side patch replaces the whole toggle, so neither the hide nor the
            // show below runs.
            if (PatchProxy.isSupport(args, activity, activityRedirect, false, "08be187f1bc60ea0d754f27ff3fd8c1f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, activity, activityRedirect, false, "08be187f1bc60ea0d754f27ff3fd8c1f");
                return;
            }
            // A second click on a visible tip hides it again
            if (activity.fetchCodeTipsView != null && activity.fetchCodeTipsView.getVisibility() == View.VISIBLE) {
                activity.fetchCodeTipsView.setVisibility(View.GONE);
                return;
            }
            // A null or empty doc does nothing: the tip stays hidden, or is never created.
            if (!TextUtils.isEmpty(bean.noNeedGoodsCodeDoc)) {
                if (activity.fetchCodeTipsView == null) {
                    // Inflating with scrollViewContainer as the root but attachToRoot false gives
                    // the view that container's layout params. The explicit addView then attaches
                    // it once, since every later show takes the else branch.
                    activity.fetchCodeTipsView = LayoutInflater.from(LegworkApp.getContext())
                            .inflate(R.layout.legwork_no_need_fetch_code_tips, activity.scrollViewContainer, false);
                    activity.scrollViewContainer.addView(activity.fetchCodeTipsView);
                } else {
                    activity.fetchCodeTipsView.setVisibility(View.VISIBLE);
                }
                ((TextView) activity.fetchCodeTipsView.findViewById(R.id.legwork_fetch_code_tips)).setText(bean.noNeedGoodsCodeDoc);
                // post queues the positioner on the view's message queue instead of running it
                // inside this click, so it runs after this handler returns, when a layout pass for
                // the new or re-shown view may already have happened.
                activity.fetchCodeTipsView.post(OrderDetailFloatingViewPositioner.create(activity));
            }
        }
    }
}
