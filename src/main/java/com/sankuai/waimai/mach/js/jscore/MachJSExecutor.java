/*
 * Runs JavaScript on one dedicated HandlerThread. The constructor starts the thread, builds one
 * Handler for it and one for the main looper, and posts native-library loading as the thread's
 * first task. createJSExecutor then makes the shared JSExecutor. The synchronous methods call it
 * on the caller's thread, while each async method posts a Runnable to the JS handler and sends
 * results or JSRuntimeExceptions back through the UI handler. destroy posts teardown behind
 * already queued work and can quit the thread and clear the handler, after which async calls are
 * dropped. destroyExecutor frees the native executor under a class-wide lock and nulls the field.
 */
package com.sankuai.waimai.mach.js.jscore;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.dianping.jscore.JSExecutor;
import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.SOLibraryLoader;
import com.dianping.jscore.Value;
import com.facebook.soloader.SoLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.mach.log.MachLog;

/**
 * MachJSExecutor use single thread JSExecutor
 */
public class MachJSExecutor implements IJSExecutor {
    /**
     * Log tag passed to MachLog.error when a result callback throws on the UI thread.
     */
    private static final String TAG = "MachJSExecutor";
    /**
     * Native executor shared by all methods. It is null until createJSExecutor succeeds and again
     * after destroyExecutor, so each method checks it first and does nothing or returns null in
     * those windows.
     */
    private JSExecutor mJSExecutor;


    /**
     * Thread that owns the JS work; executeJS compares Thread.currentThread() against it. It is
     * quit and set to null by destroy with stopThread, or by finalize.
     */
    private HandlerThread mJsThread;


    /**
     * Posts into mJsThread's looper. It is set to null together with mJsThread, after which every
     * async method drops its work without calling back.
     */
    private Handler mJSHandler;


    /**
     * Main-looper handler that carries async results and exceptions back to callers; it is never
     * cleared.
     */
    private Handler mUIHandler;

    /**
     * When a redirect is installed here, the PatchProxy check at the top of each method hands the
     * call to it and skips the rest of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Delegates to the three-argument constructor with thread name "mach_js" and no
     * uncaught-exception handler, so the thread is already started before the redirect check below
     * runs.
     */
    public MachJSExecutor(Context context) {
        this(context, "mach_js", null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "4b3edac568cd646ff9d70fac29fef6a0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "4b3edac568cd646ff9d70fac29fef6a0");
            return;
        }
    }

    /**
     * Same as the single-argument form, but the given handler receives exceptions that escape
     * tasks on the JS thread.
     */
    public MachJSExecutor(Context context, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        this(context, "mach_js", uncaughtExceptionHandler);
        if (PatchProxy.isSupport(new Object[]{context, uncaughtExceptionHandler}, this, changeQuickRedirect, false, "60dafafcb24ff9d95849aedc1b6f444e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, uncaughtExceptionHandler}, this, changeQuickRedirect, false, "60dafafcb24ff9d95849aedc1b6f444e");
            return;
        }
    }

    /**
     * Sets up the thread and both handlers, and queues library loading so it runs before any other
     * JS task.
     */
    public MachJSExecutor(@NonNull final Context context, String threadName, Thread.UncaughtExceptionHandler uncaughtExceptionHandler) {
        if (PatchProxy.isSupport(new Object[]{context, threadName, uncaughtExceptionHandler}, this, changeQuickRedirect, false, "4d5cd1b38deeb0e92b63eeb10a7177f6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, threadName, uncaughtExceptionHandler}, this, changeQuickRedirect, false, "4d5cd1b38deeb0e92b63eeb10a7177f6");
            return;
        }
        mJsThread = new HandlerThread(threadName);
        // The handler is attached before start() so that it also covers the thread's first task.
        if (uncaughtExceptionHandler != null) {
            mJsThread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
        }
        mJsThread.start();
        // The posted loader captures only the application context, so the task does not keep the
        // passed context referenced.
        final Context applicationContext = context.getApplicationContext();
        mUIHandler = new Handler(context.getMainLooper());

        // HandlerThread.getLooper blocks until the started thread has prepared its looper, which
        // is why start() must come first. The loader below is the first message on this looper, so
        // it runs before any later post.
        mJSHandler = new Handler(mJsThread.getLooper());
        // load the native libraries on the JS thread
        mJSHandler.post(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d778aa48d016201faa22d9a6286267be", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d778aa48d016201faa22d9a6286267be");
                    return;
                }
                // Fills the loader's shared context only when it is still unset, so a value set
                // elsewhere is kept.
                if (SOLibraryLoader.sContext == null) {
                    SOLibraryLoader.sContext = applicationContext;
                }
                SoLoader.init(applicationContext, false);
            }
        });
    }


    /**
     * Replaces any current executor: destroyExecutor frees the old one, then a new one is created
     * only while the JS handler exists, so after destroy with stopThread this leaves mJSExecutor
     * null. It runs on the caller's thread rather than being posted, and any exception is
     * swallowed, leaving the field null.
     */
    @Override
    public void createJSExecutor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b988da0a1594241e8fc78209c3a199a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b988da0a1594241e8fc78209c3a199a6");
            return;
        }
        try {
            destroyExecutor();
            if (mJSHandler != null) {
                mJSExecutor = JSExecutor.create();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    /**
     * Callers can post their own tasks here, for example to run executeJS on the right thread.
     * Returns null once the thread has been stopped.
     */
    @Override
    @Nullable
    public Handler getJSHandler() {
        return mJSHandler;
    }

    /**
     * Main-looper handler built from the constructor's context.
     */
    @Override
    @Nullable
    public Handler getUIHandler() {
        return mUIHandler;
    }


    /**
     * Synchronous evaluation that must run on mJsThread, for example inside a task posted to
     * getJSHandler(); any other thread gets IllegalThreadStateException. Returns null when no
     * executor exists, and JSRuntimeException from execJS reaches the caller.
     */
    @Override
    public String executeJS(String jsCode, String resourceName) {
        if (PatchProxy.isSupport(new Object[]{jsCode, resourceName}, this, changeQuickRedirect, false, "c518ffb87bfcc03022391590f9f12a98", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{jsCode, resourceName}, this, changeQuickRedirect, false, "c518ffb87bfcc03022391590f9f12a98");
        }
        if (Thread.currentThread() != mJsThread) {
            throw new IllegalThreadStateException("can not call executeJS in any thread except in JsThread.");
        } else {
            if (mJSExecutor != null) {
                return mJSExecutor.execJS(jsCode, resourceName);
            }
            return null;
        }
    }


    /**
     * Queues the script and returns immediately. When the task runs, the string result goes to
     * jsResult.onResult on the main looper, or a JSRuntimeException goes to onException there. If
     * the handler is already gone, or the executor is null when the task runs, jsResult is never
     * called. A null jsResult still runs the script and discards the outcome.
     */
    @Override
    public void asyncExecuteJS(final String jsCode, final String resourceName, final StringResult jsResult) throws JSRuntimeException {
        if (PatchProxy.isSupport(new Object[]{jsCode, resourceName, jsResult}, this, changeQuickRedirect, false, "285bec4594d1635d0212b4e75767e29d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{jsCode, resourceName, jsResult}, this, changeQuickRedirect, false, "285bec4594d1635d0212b4e75767e29d");
            return;
        }
        if (mJSHandler != null) {
            mJSHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "72586b6d7311d9fb481c2f540334ef9f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "72586b6d7311d9fb481c2f540334ef9f");
                        return;
                    }
                    if (mJSExecutor != null) {
                        try {
                            // ret is final so the UI-thread Runnable can capture it; execJS itself
                            // runs here on the JS thread.
                            final String ret = mJSExecutor.execJS(jsCode, resourceName);
                            if (jsResult != null) {
                                mUIHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6fcf6a459bf472485c31d9add6282ddc", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6fcf6a459bf472485c31d9add6282ddc");
                                            return;
                                        }
                                        // An exception thrown by the caller's onResult is logged
                                        // with its stack trace instead of propagating on the main
                                        // thread.
                                        try {
                                            jsResult.onResult(ret);
                                        } catch (Exception e) {
                                            MachLog.error(TAG, new String[]{"asyncExecuteJS,mUIHandler.post() error::" + Log.getStackTraceString(e)});
                                        }
                                    }
                                });
                            }
                        } catch (final JSRuntimeException e) {
                            if (jsResult != null) {
                                mUIHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3a36e700e2ab1e036ce8400157b7604b", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3a36e700e2ab1e036ce8400157b7604b");
                                            return;
                                        }
                                        jsResult.onException(e);
                                    }
                                });
                            }

                        }

                    }
                }
            });
        }

    }

    /**
     * Registers directly on the calling thread and does nothing when either the handler or the
     * executor is null; asyncAddJavaScriptInterface is the variant that posts to the JS thread.
     */
    @Override
    public void addJavaScriptInterface(String objectName, JavaScriptInterface object) {
        if (PatchProxy.isSupport(new Object[]{objectName, object}, this, changeQuickRedirect, false, "6b83fbf20ee77d0c1f51a1b35fca3d7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objectName, object}, this, changeQuickRedirect, false, "6b83fbf20ee77d0c1f51a1b35fca3d7e");
            return;
        }
        if (mJSHandler != null && mJSExecutor != null) {
            mJSExecutor.addJavaScriptInterface(objectName, object);
        }
    }


    /**
     * mJSExecutor is read when the posted task runs, not when this is called, so the interface
     * goes to whichever executor exists at that moment, and is skipped if there is none.
     */
    @Override
    public void asyncAddJavaScriptInterface(final String objectName, final JavaScriptInterface object) {
        if (PatchProxy.isSupport(new Object[]{objectName, object}, this, changeQuickRedirect, false, "271bfdc3f185f694894bdbd012db085e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objectName, object}, this, changeQuickRedirect, false, "271bfdc3f185f694894bdbd012db085e");
            return;
        }
        if (mJSHandler != null) {
            mJSHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbc64f06d00169a022bbe3025165a945", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbc64f06d00169a022bbe3025165a945");
                        return;
                    }
                    if (mJSExecutor != null) {
                        mJSExecutor.addJavaScriptInterface(objectName, object);
                    }
                }
            });
        }
    }

    /**
     * Posted counterpart of injectGlobalJSObject: the global is set on the JS thread, on the
     * executor present when the task runs, or skipped if there is none.
     */
    @Override
    public void asyncInjectGlobalJSObject(final String objectName, final Value object) {
        if (PatchProxy.isSupport(new Object[]{objectName, object}, this, changeQuickRedirect, false, "6fa23688b85f1536156a7ae6a40ba702", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objectName, object}, this, changeQuickRedirect, false, "6fa23688b85f1536156a7ae6a40ba702");
            return;
        }
        if (mJSHandler != null) {
            mJSHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a63ec69e4b986a120ca6b7ba782bf8d0", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a63ec69e4b986a120ca6b7ba782bf8d0");
                        return;
                    }
                    if (mJSExecutor != null) {
                        mJSExecutor.injectGlobalJSObject(objectName, object);
                    }
                }
            });
        }
    }

    /**
     * Sets the global immediately on the calling thread; it is a no-op without an executor.
     */
    @Override
    public void injectGlobalJSObject(final String objectName, final Value object) {
        if (PatchProxy.isSupport(new Object[]{objectName, object}, this, changeQuickRedirect, false, "7ba044240a19f8bf26ec3de854076b2d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objectName, object}, this, changeQuickRedirect, false, "7ba044240a19f8bf26ec3de854076b2d");
            return;
        }
        if (mJSExecutor != null) {
            mJSExecutor.injectGlobalJSObject(objectName, object);
        }
    }


    /**
     * Calls methodName on objectName synchronously on the caller's thread and wraps the raw byte[]
     * result in a Value. Returns null without an executor, and JSRuntimeException propagates to
     * the caller.
     */
    @Override
    public Value callJSMethod(String objectName, String methodName, final Value[] args) throws JSRuntimeException {
        if (PatchProxy.isSupport(new Object[]{objectName, methodName, args}, this, changeQuickRedirect, false, "85d1d99b115b3f4fd7db013a4452194e", 4611686018427387904L)) {
            return (Value) PatchProxy.accessDispatch(new Object[]{objectName, methodName, args}, this, changeQuickRedirect, false, "85d1d99b115b3f4fd7db013a4452194e");
        }
        if (mJSExecutor != null) {
            return new Value(mJSExecutor.invokeMethod(objectName, methodName, args));
        }
        return null;
    }


    /**
     * Follows the same path as asyncExecuteJS: the call runs on the JS thread, and either a Value
     * or a JSRuntimeException is delivered to result on the main looper. It is silently dropped
     * when the handler or executor is missing.
     */
    @Override
    public void asyncCallJSMethod(final String objectName, final String methodName, final Value[] args, final JSResult result) {
        if (PatchProxy.isSupport(new Object[]{objectName, methodName, args, result}, this, changeQuickRedirect, false, "a28bec481dc4f010c1f222b9f60d03fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{objectName, methodName, args, result}, this, changeQuickRedirect, false, "a28bec481dc4f010c1f222b9f60d03fd");
            return;
        }
        if (mJSHandler != null) {
            mJSHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb6e3b2de754b4d12f93f701579777b7", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb6e3b2de754b4d12f93f701579777b7");
                        return;
                    }
                    if (mJSExecutor != null) {
                        try {
                            // Raw bytes are passed along unchanged and only wrapped into a Value
                            // inside the UI-thread task.
                            final byte[] ret = mJSExecutor.invokeMethod(objectName, methodName, args);
                            if (result != null) {
                                mUIHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ce554d762c777a8655648b211efdc422", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ce554d762c777a8655648b211efdc422");
                                            return;
                                        }
                                        // Unlike the asyncExecuteJS path, onResult here is not
                                        // wrapped in a catch, so an exception from it propagates
                                        // on the main thread.
                                        result.onResult(new Value(ret));
                                    }
                                });
                            }
                        } catch (final JSRuntimeException e) {
                            if (result != null) {
                                mUIHandler.post(new Runnable() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d369956197fb9ec1bdd52d06304de25", 4611686018427387904L)) {
                                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d369956197fb9ec1bdd52d06304de25");
                                            return;
                                        }
                                        result.onException(e);
                                    }
                                });
                            }

                        }

                    }
                }
            });
        }

    }


    /**
     * Teardown is posted, so it runs after every task already queued on the JS handler. With
     * stopThread the looper quits and both fields become null, so later async calls are dropped
     * and createJSExecutor will not build a new executor. jsResult receives Value(0d) on the JS
     * thread, not the main thread, and only when an executor existed and teardown raised nothing.
     */
    @Override
    public void destroy(final boolean stopThread, final JSResult jsResult) {
        if (PatchProxy.isSupport(new Object[]{(byte) (stopThread ? 1 : 0), jsResult}, this, changeQuickRedirect, false, "b035d7d967aea7b627a6bc42988705d6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (stopThread ? 1 : 0), jsResult}, this, changeQuickRedirect, false, "b035d7d967aea7b627a6bc42988705d6");
            return;
        }
        if (mJSHandler != null) {
            mJSHandler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7e4b3f6ba7d933bbe95c7ff3f65db626", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7e4b3f6ba7d933bbe95c7ff3f65db626");
                        return;
                    }
                    if (mJSExecutor != null) {
                        try {
                            // Lets the script react to teardown by calling destroyed on
                            // defaultObject with null args; a JS error here is ignored so the
                            // executor is still freed.
                            mJSExecutor.invokeMethod("defaultObject", "destroyed", null);
                        } catch (JSRuntimeException e) {
                            // ignored
                        }
                        try {
                            destroyExecutor();
                            if (stopThread && mJsThread != null) {
                                // quit() discards messages still queued behind this one, so tasks
                                // posted after destroy never run.
                                mJsThread.quit();
                                mJSHandler = null;
                                mJsThread = null;
                            }
                            if (jsResult != null) {
                                jsResult.onResult(new Value(0d));
                            }
                        } catch (Exception e) {
                            // ignored
                        }
                    } else if (stopThread && mJsThread != null) {
                        // With no executor there is nothing to free, but the thread is still
                        // stopped when asked, and jsResult is not called on this path.
                        mJsThread.quit();
                        mJSHandler = null;
                        mJsThread = null;
                    }
                }
            });
        }
    }

    /**
     * Fallback cleanup when the object is collected: it frees the executor and quits the thread
     * from the finalizer's thread without posting. Exceptions are ignored, and super.finalize runs
     * in the finally block in every case.
     */
    @Override
    public void finalize() throws Throwable {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "949ae51d4d9ba75aba7907e478cc4872", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "949ae51d4d9ba75aba7907e478cc4872");
            return;
        }
        try {
            destroyExecutor();
            if (mJsThread != null) {
                mJsThread.quit();
                mJSHandler = null;
                mJsThread = null;
            }
        } catch (Exception e) {
            // ignored
        } finally {
            super.finalize();
        }
    }


    /**
     * Frees the native executor and clears the field. It is called from the caller's thread in
     * createJSExecutor, from the JS thread in destroy, and from finalize.
     */
    private void destroyExecutor() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e742bc5bb2067c74266f86a20d3c27b2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e742bc5bb2067c74266f86a20d3c27b2");
            return;
        }
        // The check and the nulling both happen under a lock shared by all instances, so two
        // callers cannot both see the same non-null executor and destroy it twice.
        synchronized (JSExecutor.class) {
            if (mJSExecutor != null) {
                mJSExecutor.destroy();
                mJSExecutor = null;
            }
        }
    }

}
