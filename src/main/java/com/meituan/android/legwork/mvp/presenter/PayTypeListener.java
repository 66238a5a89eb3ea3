/*
 * Adapts an OrderPayPresenter to the PayTypeContract.PayTypeView callbacks for paying a tip,
 * identified by the tipNo and tipAmount fixed at construction. selectPayType submits the tip with
 * the chosen pay type and a callback. A successful submit pays by balance for the returned order,
 * while a failed one resubmits with pay type 1 and no callback. Loading and dialog callbacks map
 * to the presenter's loading and tip-result calls, and pay results are forwarded for tracking.
 * refreshPayTypes and updateBalance do nothing.
 */
package com.meituan.android.legwork.mvp.presenter;

import android.support.v4.app.FragmentManager;

import com.meituan.android.legwork.bean.TipSubmitBean;
import com.meituan.android.legwork.mvp.contract.PayTypeContract;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

/**
 * Description: 支付监听
 */
public final class PayTypeListener implements PayTypeContract.PayTypeView {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final OrderPayPresenter presenter;
    /**
     * The tip number and amount are reused by every submit and by the pay-type dialog, so one
     * listener serves a single tip.
     */
    public final String tipNo;
    public final double tipAmount;

    public PayTypeListener(OrderPayPresenter presenter, String tipNo, double tipAmount) {
        this.presenter = presenter;
        this.tipNo = tipNo;
        this.tipAmount = tipAmount;
    }

    @Override
    public void refreshPayTypes() {
    }

    @Override
    public void selectPayType(int payType) {
        if (PatchProxy.isSupport(new Object[]{payType}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType}, this, changeQuickRedirect, false, "");
            return;
        }
        // The callback closes over tipNo and tipAmount, so the fallback resubmit uses the same tip
        // as the first attempt.
        OrderPayPresenter.TipCallback callback = new OrderPayPresenter.TipCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTipSubmitted(final TipSubmitBean data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "");
                    return;
                }
                presenter.recordPayType("订单详情-加小费-submit成功");
                presenter.getPayTypeHelper().payByBalance(data.orderViewId);
            }

            @Override
            public void onTipFailed(int code, final String msg) {
                if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect, false, "");
                    return;
                }
                presenter.recordPayType("订单详情-加小费-submit失败 转在线支付 重新submit");
                // The fallback passes a null callback, so no further fallback can start from this
                // callback.
                presenter.submitTip(1, tipNo, tipAmount, null);
            }
        };
        // The attempt is recorded before submitting, so the records read submit first, then
        // success or failure.
        presenter.recordPayType("订单详情-加小费-submit");
        presenter.submitTip(payType, tipNo, tipAmount, callback);
    }

    @Override
    public void updateBalance(double balance) {
    }

    @Override
    public void showPayLoading() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        presenter.showLoading();
    }

    @Override
    public void dismissPayDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        presenter.hideLoading();
    }

    @Override
    public void showPayError(int payType, final String msg) {
        if (PatchProxy.isSupport(new Object[]{payType, msg}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payType, msg}, this, changeQuickRedirect, false, "");
            return;
        }
        // Pay type 4 reopens the pay-type dialog for the same tip amount with the arguments 3 and
        // 16002. Any other type reports a failed tip result.
        if (payType == 4) {
            presenter.getPayTypeHelper().showPayTypeDialog(tipAmount, 3, 16002);
        } else {
            presenter.notifyTipResult(false);
        }
    }

    @Override
    public void showPayDialog() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
            return;
        }
        // The tip result is marked successful before the delayed refresh is requested.
        presenter.notifyTipResult(true);
        presenter.refreshAfterDelay(200);
    }

    @Override
    public void onPayResult(boolean success, final String payAction, final Map<String, Object> ext) {
        if (PatchProxy.isSupport(new Object[]{success ? (byte) 1 : (byte) 0, payAction, ext}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{success ? (byte) 1 : (byte) 0, payAction, ext}, this, changeQuickRedirect, false, "");
            return;
        }
        presenter.trackPayEvent(success, payAction, ext);
    }

    @Override
    public FragmentManager getFragmentManager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (FragmentManager) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "");
        }
        // The listener has no UI of its own and returns whatever fragment manager the presenter
        // obtains.
        return presenter.obtainFragmentManager();
    }
}
