/*
 * Operator for a RotateImageView on the send map page. When onClose fires and the bean's icon has
 * a targetUrl, it opens that URL behind a login check. It builds the action and then applies the
 * presenter's login rule inline: it does nothing if the presenter's view is detached, runs the
 * action at once when logged in, and otherwise subscribes to the login stream and sends the user
 * to log in. The pending subscription is kept in loginSubscription, so a repeated close replaces a
 * waiting action instead of adding a second.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.android.legwork.bean.preview.DeliveryContentBean;
import com.meituan.android.legwork.common.user.LoginHelper;
import com.meituan.android.legwork.mvp.presenter.SendMapPresenter;
import com.meituan.android.legwork.ui.component.RotateImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import rx.Observable;
import rx.Subscription;

public final class SendMapFragment$4 implements RotateImageView.Operator {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final DeliveryContentBean bean;
    public final FragmentActivity activity;
    /**
     * The wait for login that is still pending; at most one is kept at a time.
     */
    private Subscription loginSubscription;
    public final SendMapFragment fragment;

    public SendMapFragment$4(SendMapFragment sendMapFragment, DeliveryContentBean deliveryContentBean, FragmentActivity fragmentActivity) {
        this.fragment = sendMapFragment;
        this.bean = deliveryContentBean;
        this.activity = fragmentActivity;
    }

    @Override // com.meituan.android.legwork.ui.component.RotateImageView.Operator
    public final boolean canShow() {
        // The icon is always allowed to show.
        return true;
    }

    @Override // com.meituan.android.legwork.ui.component.RotateImageView.Operator
    public final void onClose() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "61821fb7e224924af663915393387a5e", 4611686018427387904L)) {
            // An empty targetUrl ends here, with nothing reported or opened.
            if (!TextUtils.isEmpty(this.bean.icon.targetUrl)) {
                SendMapPresenter sendMapPresenter = (SendMapPresenter) this.fragment.presenter;
                SendMapFragment$4$1 sendMapFragment$4$1 = new SendMapFragment$4$1(this);
                // This check uses the presenter's own redirect, so a patch on the presenter's
                // method can take over the login handling.
                if (!PatchProxy.isSupport(new Object[]{sendMapFragment$4$1}, sendMapPresenter, SendMapPresenter.quickRedirect, false, "5e4c14840a0d8f59a62c3a9202bf7e1d", 4611686018427387904L)) {
                    // When the presenter has no attached view, the action is dropped without a
                    // report.
                    if (sendMapPresenter.isViewAttached()) {
                        // logged in: run the action now, otherwise run it once login succeeds
                        if (LoginHelper.getInstance().isLogin()) {
                            sendMapFragment$4$1.call();
                            return;
                        } else {
                            Observable loginObservable = LoginHelper.getInstance().getLoginObservable();
                            // Unsubscribing first means only the latest close opens the URL after
                            // login.
                            if (this.loginSubscription != null) {
                                this.loginSubscription.unsubscribe();
                            }
                            // filter skips emissions while the user is still logged out, and
                            // take(1) ends the subscription after the first logged-in one, so the
                            // action runs at most once per subscription.
                            this.loginSubscription = loginObservable.filter(login -> LoginHelper.getInstance().isLogin()).take(1).subscribe(login -> sendMapFragment$4$1.call());
                            // Handed to the presenter so it is held with the presenter's other
                            // subscriptions.
                            sendMapPresenter.addSubscription(this.loginSubscription);
                            // Login starts only after the subscription exists, so the action is
                            // already waiting when a result arrives.
                            sendMapPresenter.getView().gotoLogin();
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    PatchProxy.accessDispatch(new Object[]{sendMapFragment$4$1}, sendMapPresenter, SendMapPresenter.quickRedirect, false, "5e4c14840a0d8f59a62c3a9202bf7e1d");
                    return;
                }
            } else {
                return;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "61821fb7e224924af663915393387a5e");
        }
    }
}
