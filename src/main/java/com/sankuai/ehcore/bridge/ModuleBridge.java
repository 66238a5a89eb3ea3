/*
 * Turns bridge requests into WebModule calls and reports each outcome to a ResultCallback. show
 * calls onPause, step calls onEvent and transitionTo calls onEventResult; each then calls
 * onSuccess(null) if the module call returns, or logs and calls onError if it throws.
 * transitionDelayed defers transitionTo by posting a DelayedTransition to the shared static
 * handler. Every public method first checks Robust's PatchProxy and skips its own body when a
 * patch handles the call.
 */
package com.sankuai.ehcore.bridge;

import android.os.Handler;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.WebModule;
import com.sankuai.ehcore.tools.EhLogger;

public final class ModuleBridge {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built with the no-argument constructor when the class is initialised, so it binds to the
     * Looper of the thread that first touches ModuleBridge; that thread must have a Looper, or the
     * Handler constructor throws.
     */
    private static Handler mainHandler = new Handler();

    public static void show(WebModule module, ResultCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{module, callback}, null, changeQuickRedirect, true,
                "d0f70d174b1d5952b487cf834d9b030e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, callback}, null, changeQuickRedirect, true,
                    "d0f70d174b1d5952b487cf834d9b030e");
            return;
        }
        // A null module throws inside the try and ends as onError; if callback.onSuccess itself
        // throws, the catch also calls onError, so one callback can see both calls.
        try {
            module.onPause();
            callback.onSuccess(null);
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
            callback.onError();
        }
    }

    public static void step(WebModule module, int dir, ResultCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{module, dir, callback}, null,
                changeQuickRedirect, true, "aabcbdfe476853a6549dcb5c7d3cc7a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, dir, callback}, null, changeQuickRedirect, true,
                    "aabcbdfe476853a6549dcb5c7d3cc7a9");
            return;
        }
        try {
            module.onEvent(dir);
            callback.onSuccess(null);
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
            callback.onError();
        }
    }

    /**
     * Runs {@link #transitionTo} on the handler after a short delay.
     */
    public static void transitionDelayed(WebModule module, int dr, boolean useAnimation, ResultCallback<Void> callback) {
        if (PatchProxy.isSupport(new Object[]{module, dr, useAnimation ? (byte) 1 : (byte) 0, callback}, null,
                changeQuickRedirect, true, "7017ac36d04603b7226efc6b73e78b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, dr, useAnimation ? (byte) 1 : (byte) 0, callback}, null,
                    changeQuickRedirect, true, "7017ac36d04603b7226efc6b73e78b85");
            return;
        }

        // The 20 ms delay is fixed, so the callback fires after this method has returned, on the
        // handler's Looper, never synchronously.
        mainHandler.postDelayed(DelayedTransition.create(module, dr, useAnimation, callback), 20);
    }

    public static void transitionTo(WebModule module, int dr, boolean useAnimation, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{module, dr, useAnimation ? (byte) 1 : (byte) 0, callback}, null,
                changeQuickRedirect, true, "95c07460c6f4b979380bda9a4d2bf60f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module, dr, useAnimation ? (byte) 1 : (byte) 0, callback}, null,
                    changeQuickRedirect, true, "95c07460c6f4b979380bda9a4d2bf60f");
            return;
        }
        try {
            // dr and useAnimation are passed through unchecked; any range rule is WebModule's to
            // enforce.
            module.onEventResult(dr, useAnimation);
            callback.onSuccess(null);
        } catch (Exception e) {
            EhLogger.error(e.getMessage());
            callback.onError();
        }
    }

    /**
     * Completion signal for a bridge call; in this class onSuccess always receives null, and
     * onError carries no detail because the message goes only to EhLogger.
     */
    public interface ResultCallback<T> {

        void onSuccess(T result);

        void onError();
    }
}
