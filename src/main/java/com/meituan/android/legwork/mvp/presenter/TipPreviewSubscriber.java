/*
 * Handles the tip-preview calculation for an OrderPayPresenter. Success shows the preview, stops
 * pull-refresh and calls reportTipException with no code. Failure toasts the message, refreshes
 * the presenter for codes 11603, 11604 and 11609, stops pull-refresh, and reports the code for
 * non-open-API errors only. Both callbacks return early once the view is detached.
 */
package com.meituan.android.legwork.mvp.presenter;

import com.meituan.android.legwork.bean.TipPreviewBean;
import com.meituan.android.legwork.net.subscriber.ApiSubscriber;
import com.meituan.android.legwork.utils.ToastUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description: 计算小费
 */
public final class TipPreviewSubscriber extends ApiSubscriber<TipPreviewBean> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final OrderPayPresenter presenter;

    public TipPreviewSubscriber(OrderPayPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(final TipPreviewBean data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
            return;
        }
        if (!presenter.isViewAttached()) {
            return;
        }
        // The preview is shown first, so pull-refresh is cleared only after the view has received
        // the new values.
        presenter.getView().showTipPreview(data);
        presenter.getView().showPullRefresh(false);
        presenter.reportTipException("", "");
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
        ToastUtil.show(msg);
        switch (code) {
            case 11603:
            case 11604:
            case 11609:
                presenter.refresh();
                break;
            default:
                break;
        }
        // Pull-refresh is stopped after the code switch, so it also runs for the codes that
        // trigger a refresh.
        presenter.getView().showPullRefresh(false);
        if (!openApiError) {
            presenter.reportTipException("", String.valueOf(code));
        }
    }
}
