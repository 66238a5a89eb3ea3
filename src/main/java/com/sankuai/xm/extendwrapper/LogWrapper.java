/*
 * Forwards debug, info, warn and error messages, along with throwables, to the Logger that
 * ExtendManager provides, keeping that logger in a static field. getInstance creates the singleton
 * and then calls initTarget. Unlike in the other wrappers, initTarget here is public, so a caller
 * can run it again to pick up a logger registered later. When no logger is set, each method prints
 * a short notice to standard output instead, and any Exception raised by the logger goes to
 * XmLog.error rather than back to the caller.
 */
package com.sankuai.xm.extendwrapper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.extend.ExtendManager;
import com.sankuai.xm.extend.Logger;
import com.sankuai.xm.log.XmLog;

public class LogWrapper extends BaseWrapper implements Logger {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Static, and replaced each time initTarget runs; the log methods read it under the instance
     * lock.
     */
    private static Logger target;
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static LogWrapper mInstance;

    public static LogWrapper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "0b9607dd6c4be7b6c8d551bc3100b559", 6917529027641081856L)) {
            return (LogWrapper) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "0b9607dd6c4be7b6c8d551bc3100b559");
        }
        if (mInstance == null) {
            synchronized (LogWrapper.class) {
                if (mInstance == null) {
                    mInstance = new LogWrapper();
                    mInstance.initTarget();
                }
            }
        }

        return mInstance;
    }

    /**
     * Fetches the logger from ExtendManager again on every call; a null result overwrites any
     * logger found earlier.
     */
    public final void initTarget() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7437e0261408d65d331e5f57e8d05b98", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7437e0261408d65d331e5f57e8d05b98");
            return;
        }
        try {
            synchronized (this) {
                target = ExtendManager.getInstance().getLogger();

                if (target == null) {
                    System.out.println("BaseLogWrapper::setTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "BaseLogWrapper");
        }
    }

    /**
     * The varargs array args goes to PatchProxy as a single element, and the same array is passed
     * unchanged to the target.
     */
    @Override
    public final void debug(Object o, String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{o, message, args}, this, patchRedirect, false, "bcf5b4eea0a6045af9cd56516eb38078", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{o, message, args}, this, patchRedirect, false, "bcf5b4eea0a6045af9cd56516eb38078");
            return;
        }
        try {
            synchronized (this) {
                // All four level methods share this shape: lock the wrapper, delegate if a logger
                // exists, otherwise print a notice; o and args are passed through untouched.
                if (target != null) {
                    target.debug(o, message, args);
                } else {
                    System.out.println("BaseLogWrapper::d sTarget null");
                }
            }

        } catch (Exception e) {
            // Only Exception is caught here, so an Error thrown by the logger still reaches the
            // caller.
            XmLog.error(e, "BaseLogWrapper");
        }
    }

    @Override
    public final void info(Object o, String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{o, message, args}, this, patchRedirect, false, "09d617a04cdabc444dab151614a4423a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{o, message, args}, this, patchRedirect, false, "09d617a04cdabc444dab151614a4423a");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.info(o, message, args);
                } else {
                    System.out.println("BaseLogWrapper::i sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "BaseLogWrapper");
        }
    }

    @Override
    public final void warn(Object o, String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{o, message, args}, this, patchRedirect, false, "bf8efae2d2d72863f87d52017dc2df18", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{o, message, args}, this, patchRedirect, false, "bf8efae2d2d72863f87d52017dc2df18");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.warn(o, message, args);
                } else {
                    System.out.println("BaseLogWrapper::w sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "BaseLogWrapper");
        }
    }

    @Override
    public final void error(Object o, String message, Object... args) {
        if (PatchProxy.isSupport(new Object[]{o, message, args}, this, patchRedirect, false, "6a981f28f03cb8776579d97507d48c82", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{o, message, args}, this, patchRedirect, false, "6a981f28f03cb8776579d97507d48c82");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.error(o, message, args);
                } else {
                    System.out.println("BaseLogWrapper::e sTarget null");
                }
            }

        } catch (Exception e) {
            XmLog.error(e, "BaseLogWrapper");
        }
    }

    @Override
    public final void logThrowable(Object o, Throwable e) {
        if (PatchProxy.isSupport(new Object[]{o, e}, this, patchRedirect, false, "7d50c9cf743e70baa591dbb506167c04", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{o, e}, this, patchRedirect, false, "7d50c9cf743e70baa591dbb506167c04");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    target.logThrowable(o, e);
                } else {
                    // With no logger, the throwable itself is not printed; only this notice
                    // appears.
                    System.out.println("BaseLogWrapper::e sTarget null");
                }
            }

        } catch (Exception ee) {
            // The catch variable is ee rather than e because the parameter e is still in scope,
            // and Java forbids redeclaring that name.
            XmLog.error(ee, "BaseLogWrapper");
        }
    }

    @Override
    public final void logThrowableWithMessage(Object o, Throwable e, String message, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{o, e, message, objects}, this, patchRedirect, false, "f3e89c3b235550b475b7e2033ae62ee8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{o, e, message, objects}, this, patchRedirect, false, "f3e89c3b235550b475b7e2033ae62ee8");
            return;
        }
        try {
            synchronized (this) {
                if (target != null) {
                    // message and objects go to the logger exactly as given; any formatting of
                    // them is left to the logger.
                    target.logThrowableWithMessage(o, e, message, objects);
                } else {
                    System.out.println("BaseLogWrapper::setTarget null");
                }
            }

        } catch (Exception ee) {
            XmLog.error(ee, "BaseLogWrapper");
        }
    }
}
