/*
 * Handles a request whose body is a plain string for an OrderPayPresenter, and the body itself is
 * never read. Either outcome stops pull-refresh and refreshes the presenter while the view is
 * attached. Failure also toasts the message and reports a statistic.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public final class StatisticsSubscriber extends ApiSubscriber<String> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OrderPayPresenter presenter;

    public StatisticsSubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        // Success only refreshes, and no statistic is sent on this path.
        presenter.getView().showPullRefresh(false);
        presenter.refresh();
    }

    @Override
    public void onFailure(boolean openApiError, int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{openApiError ? (byte) 1 : (byte) 0, code, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        presenter.getView().showPullRefresh(false);
        ToastUtil.show(msg);
        // 先刷新页面
        presenter.refresh();
        // 再上报埋点
        Map<String, Object> labels = presenter.getBaseStatParams();
        // The labels are the presenter's base statistic parameters with the failure code added as
        // a string, put into the map that getBaseStatParams returned.
        labels.put("", String.valueOf(code));
        StatisticsReporter.report(presenter.getView(), "", labels, "");
    }
}
