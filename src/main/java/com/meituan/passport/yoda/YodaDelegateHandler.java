/*
 * Forwards every error that reaches it, unchanged, to the next handler of a
 * YodaManager.YodaHandler, after two redirect checks. This class adds no logic of its own; the
 * chain's outcome is its return value.
 */
package com.meituan.passport.yoda;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class YodaDelegateHandler implements ResponseConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YodaManager.YodaHandler presenter;

    public YodaDelegateHandler(YodaManager.YodaHandler handler) {
        this.presenter = handler;
    }

    @Override
    public final boolean handleError(PassportException rawError, boolean done) {
        if (PatchProxy.isSupport(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3a5977da38fefcdfba11840b395abe17", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "3a5977da38fefcdfba11840b395abe17")).booleanValue();
        }
        YodaManager.YodaHandler handler = this.presenter;
        // Unlike KfErrorHandler, this does no null check, so nextHandler must be set before any
        // error arrives.
        if (!PatchProxy.isSupport(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, handler, YodaManager.YodaHandler.quickRedirect, false, "d6372527dfe97de1e0b52ff9f7fcf375", 4611686018427387904L)) {
            return handler.nextHandler.handle(rawError);
        }
        // A redirect on the handler's hook takes over the forwarding step.
        return ((Boolean) PatchProxy.accessDispatch(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, handler, YodaManager.YodaHandler.quickRedirect, false, "d6372527dfe97de1e0b52ff9f7fcf375")).booleanValue();
    }
}
