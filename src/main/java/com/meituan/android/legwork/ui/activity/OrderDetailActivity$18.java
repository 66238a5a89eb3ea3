/*
 * Renders a stream of Long ticks into one of the screen's HTML texts. Each tick is formatted by
 * TimeFormatter into a reused buffer and handed to setHtmlTextWithReplace for the text chosen by
 * tag. When the stream completes, the status hint is set to target and the presenter reloads. On
 * error, only the status hint is set.
 */
package com.meituan.android.legwork.ui.activity;

import com.meituan.android.legwork.mvp.presenter.OrderPayPresenter;
import com.meituan.android.legwork.utils.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Subscriber;

public final class OrderDetailActivity$18 extends Subscriber<Long> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Starts with capacity 8. TimeFormatter writes into this one builder on every tick, so no new
     * builder is made per tick. It has no locking, which relies on rx delivering onNext calls one
     * at a time.
     */
    public StringBuilder buffer = new StringBuilder(8);
    public final /* synthetic */ OrderDetailActivity this$0;
    /**
     * Key passed to setHtmlTextWithReplace to pick the text that receives each formatted tick.
     */
    public final /* synthetic */ String val$tag;
    /**
     * Hint shown once the stream ends, whether it completed or failed.
     */
    public final /* synthetic */ String val$target;

    public OrderDetailActivity$18(OrderDetailActivity orderDetailActivity, String target, String tag) {
        this.this$0 = orderDetailActivity;
        this.val$target = target;
        this.val$tag = tag;
    }

    @Override // rx.Observer
    public final void onNext(Long l) {
        Object[] objArr = {l};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb51efdde47fc22219457633e8f1e0fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb51efdde47fc22219457633e8f1e0fd");
        } else {
            // Each tick re-renders the tagged text, passing the newly formatted value together
            // with the {!!!} marker.
            this.this$0.setHtmlTextWithReplace(this.val$tag, TimeFormatter.format(this.buffer, l.longValue()), "{!!!}");
        }
    }

    @Override // rx.Observer
    public final void onCompleted() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a1bd0dcb3c599e18cb2372ff374b42cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a1bd0dcb3c599e18cb2372ff374b42cd");
            return;
        }
        // The hint is set before the reload starts, so it is already in place while new order data
        // is fetched.
        this.this$0.setStatusHint(this.val$target);
        ((OrderPayPresenter) this.this$0.presenter).refresh();
    }

    @Override // rx.Observer
    public final void onError(Throwable th) {
        Object[] objArr = {th};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "04c1edccc4fb9d8908e8f1d495ec7f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "04c1edccc4fb9d8908e8f1d495ec7f87");
        } else {
            // Unlike onCompleted, a failed stream does not reload the order; it only switches the
            // hint to target.
            this.this$0.setStatusHint(this.val$target);
        }
    }
}
