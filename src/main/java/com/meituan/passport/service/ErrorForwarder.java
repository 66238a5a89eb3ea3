/*
 * Passes error text from an ErrorHandler to a MobileBindTask's resultConverter, so the task's
 * result consumer also receives errors. MobileBindTask installs it as the callback of the first
 * handler in its exception chain.
 */
package com.meituan.passport.service;

import com.meituan.passport.handler.exception.ErrorHandler;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ErrorForwarder implements ErrorHandler.ErrorCallback {
    public static ChangeQuickRedirect redirect;
    private final MobileBindTask task;

    @Override
    public final void onError(String result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, "27927880d3cbbf576037eea481c10d53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, "27927880d3cbbf576037eea481c10d53");
            return;
        }
        MobileBindTask task = this.task;
        // A second patch check, keyed to MobileBindTask's redirect, lets a patch on the task take
        // over the forwarding.
        if (PatchProxy.isSupport(new Object[]{result}, task, MobileBindTask.redirect, false, "5cc6942f9eccc5cec6b22bd73b99f3ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{result}, task, MobileBindTask.redirect, false, "5cc6942f9eccc5cec6b22bd73b99f3ea");
            return;
        }
        ValueConsumer consumer = task.resultConverter;
        // When the consumer is null, the error is dropped silently.
        if (consumer != null) {
            consumer.accept(result);
        }
    }

    public ErrorForwarder(MobileBindTask task) {
        this.task = task;
    }
}
