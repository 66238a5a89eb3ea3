package com.meituan.passport.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread handler whose callback is held weakly, so pending messages keep no page alive. */
public final class WeakHandlers {

    public static Handler create(Handler.Callback callback) {
        final WeakReference<Handler.Callback> callbackRef = new WeakReference<>(callback);
        return new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                Handler.Callback target = callbackRef.get();
                return target != null && target.handleMessage(msg);
            }
        });
    }
}
