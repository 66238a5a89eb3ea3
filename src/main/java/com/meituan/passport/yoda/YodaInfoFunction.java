/*
 * Builds an rx Func2 that takes two strings and returns the info API request for the user ID and
 * app key from a YodaManager.YodaHandler's data source. That ID and key are read when call runs,
 * not when the function is created.
 */
package com.meituan.passport.yoda;

import rx.Observable;

import com.meituan.passport.utils.ApiClient;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.functions.Func2;

public final class YodaInfoFunction implements Func2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final YodaManager.YodaHandler presenter;

    private YodaInfoFunction(YodaManager.YodaHandler listener) {
        this.presenter = listener;
    }

    /**
     * The constructor is private, so this factory is the only way to get an instance, and a
     * redirect can supply a different Func2.
     */
    public static Func2 create(YodaManager.YodaHandler listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, null, changeQuickRedirect, true, "065f77927ff421fe5527ed326cf2816a", 4611686018427387904L)) {
            return (Func2) PatchProxy.accessDispatch(new Object[]{listener}, null, changeQuickRedirect, true, "065f77927ff421fe5527ed326cf2816a");
        }
        return new YodaInfoFunction(listener);
    }

    @Override
    public final Object call(Object firstArg, Object secondArg) {
        if (PatchProxy.isSupport(new Object[]{firstArg, secondArg}, this, changeQuickRedirect, false, "1c92c6aa6c4e19d6f4b2edaa49158c71", 4611686018427387904L)) {
            return PatchProxy.accessDispatch(new Object[]{firstArg, secondArg}, this, changeQuickRedirect, false, "1c92c6aa6c4e19d6f4b2edaa49158c71");
        }
        YodaManager.YodaHandler listener = this.presenter;
        // Both arguments are cast to String, so any argument of another type throws
        // ClassCastException before any request is made.
        String first = (String) firstArg;
        String second = (String) secondArg;
        if (!PatchProxy.isSupport(new Object[]{first, second}, listener, YodaManager.YodaHandler.quickRedirect, false, "b70dc771787e0a95e6f019bf79ac1896", 4611686018427387904L)) {
            // The user ID and app key come first, followed by the two arguments in the order they
            // were given.
            return ApiClient.getApi().info(listener.dataSource.getUserId(), listener.dataSource.getAppKey(), first, second);
        }
        // A patched result is cast to rx.Observable, so a patch must return that type.
        return (Observable) PatchProxy.accessDispatch(new Object[]{first, second}, listener, YodaManager.YodaHandler.quickRedirect, false, "b70dc771787e0a95e6f019bf79ac1896");
    }
}
