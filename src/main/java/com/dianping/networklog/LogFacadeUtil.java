/*
 * Deprecated static shortcut that sends a message to LogFacade.log with a fixed second argument of
 * 4; callers needing another value call LogFacade.log directly.
 */
package com.dianping.networklog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LogFacadeUtil {
    public static ChangeQuickRedirect redirect;

    @Deprecated
    public static void logMessage(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "40beb109f761322bd686dbcfb88db575", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "40beb109f761322bd686dbcfb88db575");
        } else {
            LogFacade.log(str, 4);
        }
    }
}
