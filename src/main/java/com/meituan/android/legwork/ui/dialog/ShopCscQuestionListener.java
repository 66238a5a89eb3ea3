/*
 * Opens the customer-service question page from ShopCloseDialogFragment. On click it reports the
 * click with the captured stat params and dismisses the dialog. It then navigates to the URL held
 * in the order's cscQuestionRecommendations, or shows a toast when there is none. The fragment,
 * stat params and order detail are captured once by create and never change.
 */
package com.meituan.android.legwork.ui.dialog;

import android.text.TextUtils;
import android.view.View;

import com.meituan.android.legwork.bean.orderDetail.OrderDetailBean;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;
import com.meituan.android.legwork.utils.ToastUtil;

/**
 * 问题反馈
 */
public final class ShopCscQuestionListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final ShopCloseDialogFragment fragment;
    private final Map statParams;
    private final OrderDetailBean orderDetail;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{this.statParams, this.orderDetail, view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{this.statParams, this.orderDetail, view}, this.fragment, ShopCloseDialogFragment.quickRedirect, false, "");
                return;
            }
            StatisticsReporter.reportClick(this.fragment, "", "", this.statParams);
            // The dialog is dismissed before the URL is checked, so it closes even when no page
            // opens.
            this.fragment.dismiss();
            String url;
            // A missing recommendations object counts as an empty URL: null recommendations gives
            // "" and takes the toast branch.
            if (this.orderDetail.cscQuestionRecommendations != null) {
                url = this.orderDetail.cscQuestionRecommendations.url;
            } else {
                url = "";
            }
            // TextUtils.isEmpty also accepts null, so a recommendations object whose url field is
            // null reaches the toast too.
            if (TextUtils.isEmpty(url)) {
                ToastUtil.show("");
                return;
            }
            // The page is opened with the fragment's host activity as the context.
            UrlNavigator.open(this.fragment.getActivity(), url);
        }
    }

    private ShopCscQuestionListener(ShopCloseDialogFragment fragment, Map statParams, OrderDetailBean orderDetail) {
        this.fragment = fragment;
        this.statParams = statParams;
        this.orderDetail = orderDetail;
    }

    public static View.OnClickListener create(ShopCloseDialogFragment fragment, Map statParams, OrderDetailBean orderDetail) {
        return PatchProxy.isSupport(new Object[]{fragment, statParams, orderDetail}, null, quickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment, statParams, orderDetail}, null, quickRedirect, true, "") : new ShopCscQuestionListener(fragment, statParams, orderDetail);
    }
}
