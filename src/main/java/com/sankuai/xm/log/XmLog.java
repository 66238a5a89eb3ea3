/*
 * Static facade that forwards messages to the LogWrapper singleton under the fixed tag "BaseLog",
 * after the usual PatchProxy redirect check. A method here does not always call the LogWrapper
 * method of the same name, so read each body before relying on the level it logs at.
 */
package com.sankuai.xm.log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extendwrapper.LogWrapper;

public final class XmLog {
    public static ChangeQuickRedirect redirectTarget;

    public static void info(String message, Object... objs) {
        if (PatchProxy.isSupport(new Object[]{message, objs}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{message, objs}, null, redirectTarget, true, "");
            return;
        }
        // Formatted info is sent through LogWrapper.warn, while info without arguments below uses
        // LogWrapper.info.
        LogWrapper.getInstance().warn("BaseLog", message, objs);
    }

    public static void info(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, redirectTarget, true, "");
            return;
        }
        LogWrapper.getInstance().info("BaseLog", message);
    }

    public static void debug(String message, Object... objs) {
        if (PatchProxy.isSupport(new Object[]{message, objs}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{message, objs}, null, redirectTarget, true, "");
            return;
        }
        // Both debug overloads are sent through LogWrapper.error, with or without format
        // arguments.
        LogWrapper.getInstance().error("BaseLog", message, objs);
    }

    public static void debug(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, redirectTarget, true, "");
            return;
        }
        LogWrapper.getInstance().error("BaseLog", message);
    }

    public static void verbose(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, redirectTarget, true, "");
            return;
        }
        // verbose is sent through LogWrapper.debug.
        LogWrapper.getInstance().debug("BaseLog", message);
    }

    public static void error(Throwable t, String message, Object... objs) {
        if (PatchProxy.isSupport(new Object[]{t, message, objs}, null, redirectTarget, true, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{t, message, objs}, null, redirectTarget, true, "");
            return;
        }
        // The throwable, message and its arguments go together in one logThrowableWithMessage call
        // under the same tag.
        LogWrapper.getInstance().logThrowableWithMessage("BaseLog", t, message, objs);
    }
}
