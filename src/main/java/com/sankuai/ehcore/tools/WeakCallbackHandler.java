/*
 * A main-thread Handler that forwards each message to a Handler.Callback held only through a
 * WeakReference, so a queued message does not keep the callback reachable. Once the callback has
 * been garbage-collected, incoming messages are dropped without effect.
 */
package com.sankuai.ehcore.tools;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

/**
 * 以WeakReference持有Callback的Handler实现类，在主线程上分发消息
 */
public final class WeakCallbackHandler<T extends Handler.Callback> extends Handler {
    public static ChangeQuickRedirect changeQuickRedirect;

    private WeakReference<T> callbackRef;

    public WeakCallbackHandler(T callback) {
        // Binding to the main Looper makes handleMessage run on the UI thread, regardless of which
        // thread creates the handler or posts messages.
        super(Looper.getMainLooper());
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, "80c4228f99bad524bcfdf2b2b29e6bd4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, "80c4228f99bad524bcfdf2b2b29e6bd4");
        } else {
            this.callbackRef = new WeakReference<>(callback);
        }
    }

    @Override
    public final void handleMessage(Message msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, "1da3baaea4869e16295531a170522a6f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, "1da3baaea4869e16295531a170522a6f");
        } else {
            // The reference is read once per message; a null result means the callback was
            // collected, and the message is ignored.
            Callback absBaseWebView = callbackRef.get();
            if (absBaseWebView != null) {
                absBaseWebView.handleMessage(msg);
            }
        }
    }
}
