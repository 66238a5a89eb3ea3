/*
 * Handles one PassportException error code by showing a warning dialog and sends other errors down
 * the chain held by a YodaManager.YodaHandler. handleError reads that handler's activity
 * reference, data-source switch and next handler at call time, so all three must be ready before
 * an error arrives. The handler also has its own redirect hook, checked before this class's own
 * logic runs.
 */
package com.meituan.passport.yoda;

import android.support.v4.app.FragmentActivity;

import com.meituan.passport.converter.ResponseConverter;
import com.meituan.passport.dialogs.WarningDialog;
import com.meituan.passport.exception.PassportException;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class KfErrorHandler implements ResponseConverter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YodaManager.YodaHandler presenter;

    public KfErrorHandler(YodaManager.YodaHandler listener) {
        presenter = listener;
    }

    @Override
    public final boolean handleError(final PassportException rawError, boolean done) {
        // When a redirect is registered and supports this call, the dispatched result replaces the
        // whole method body.
        if (PatchProxy.isSupport(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ef1957c304f4e488ab88484da01ff91c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "ef1957c304f4e488ab88484da01ff91c")).booleanValue();
        }
        YodaManager.YodaHandler listener = presenter;
        // A second redirect check, on the wrapped handler's hook, can take over the handler-side
        // logic as well.
        if (!PatchProxy.isSupport(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, listener, YodaManager.YodaHandler.quickRedirect, false, "62aab828994fad421974bdc78c9ee6a3", 4611686018427387904L)) {
            FragmentActivity activity = listener.activityRef.get();
            // A missing or finishing activity cannot host the dialog, so the error counts as
            // handled and goes no further.
            if (activity == null || activity.isFinishing()) {
                return true;
            } else if (rawError.code == 121066) {
                // Offer a dialog asking the user to call customer service
                if (listener.dataSource.kfSwitch.getValue().booleanValue()) {
                    WarningDialog.Builder builder = WarningDialog.Builder.create();
                    builder.positiveClickListener = ButtonEvents.create(listener);
                    builder.message = activity.getString(R.string.passport_please_call_kf);
                    builder.positiveButtonText = activity.getString(R.string.passport_call_kf);
                    // The dialog is shown through the activity's support fragment manager under
                    // the tag "tips".
                    builder.build().show(activity.getSupportFragmentManager(), "tips");
                }
                return false;
            } else if (listener.nextHandler == null) {
                return true;
            } else {
                return listener.nextHandler.handle(rawError);
            }
        } else {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{rawError, done ? (byte) 1 : (byte) 0}, listener, YodaManager.YodaHandler.quickRedirect, false, "62aab828994fad421974bdc78c9ee6a3")).booleanValue();
        }
    }
}
