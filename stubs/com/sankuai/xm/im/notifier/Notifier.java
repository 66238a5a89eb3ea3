// Stand-in for the maker's chat SDK (not served): tells the app's listeners and callbacks on the main thread.
package com.sankuai.xm.im.notifier;

import android.os.Handler;
import android.os.Looper;

import com.sankuai.xm.im.Callback;
import com.sankuai.xm.im.message.bean.IMMessage;
import com.sankuai.xm.im.utils.IMLog;

import java.lang.reflect.Proxy;

public final class Notifier {
    private static Handler handler;

    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler().post(runnable);
        }
    }

    public static void post(final NotifierTask task) {
        handler().post(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                IMLog.error(e, "Notifier::post %s", task.listenerType);
            }
        });
    }

    /**
     * The callback, answered on the main thread.
     */
    public static <T> Callback<T> wrapCallback(final Callback<T> callback, IMMessage message, int mode) {
        return new Callback<T>() {
            @Override
            public void onSuccess(final T result) {
                runOnMain(() -> callback.onSuccess(result));
            }

            @Override
            public void onFailure(final int code, final String reason) {
                runOnMain(() -> callback.onFailure(code, reason));
            }
        };
    }

    /**
     * The listener of the interface type, called on the main thread.
     */
    @SuppressWarnings("unchecked")
    public static <T> T wrap(final T listener, Class<T> type, int mode) {
        if (listener == null) {
            return null;
        }
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(listener, args);
            }
            runOnMain(() -> {
                try {
                    method.invoke(listener, args);
                } catch (Exception e) {
                    IMLog.error(e, "Notifier::wrap %s", method.getName());
                }
            });
            return null;
        });
    }
}
