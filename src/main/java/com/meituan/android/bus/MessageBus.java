package com.meituan.android.bus;

import android.os.Handler;
import android.os.Looper;

import com.meituan.android.bus.annotation.Subscribe;
import com.meituan.android.bus.annotation.SubscriberMethodInfo;
import com.meituan.android.bus.annotation.ThreadMode;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's event bus: a registered object's @Subscribe methods of one parameter receive each
 * posted event that is an instance of that parameter's type, on the thread their mode asks for.
 */
public final class MessageBus {

    private static final MessageBus INSTANCE = new MessageBus();

    private final Map<Object, List<SubscriberMethodInfo>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService background = Executors.newCachedThreadPool();

    public static MessageBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        List<SubscriberMethodInfo> methods = new ArrayList<>();
        for (Method method : subscriber.getClass().getMethods()) {
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            if (subscribe != null && method.getParameterTypes().length == 1) {
                SubscriberMethodInfo info = new SubscriberMethodInfo();
                info.methodName = method.getName();
                info.eventType = method.getParameterTypes()[0];
                info.threadMode = subscribe.threadMode();
                methods.add(info);
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public synchronized boolean isRegistered(Object subscriber) {
        return subscribers.containsKey(subscriber);
    }

    public void post(final Object event) {
        if (event == null) {
            return;
        }
        Map<Object, List<SubscriberMethodInfo>> copy;
        synchronized (this) {
            copy = new LinkedHashMap<>(subscribers);
        }
        boolean onMain = Looper.myLooper() == Looper.getMainLooper();
        for (final Map.Entry<Object, List<SubscriberMethodInfo>> entry : copy.entrySet()) {
            for (final SubscriberMethodInfo info : entry.getValue()) {
                if (!info.eventType.isInstance(event)) {
                    continue;
                }
                Runnable call = new Runnable() {
                    @Override
                    public void run() {
                        invoke(entry.getKey(), info, event);
                    }
                };
                ThreadMode mode = info.threadMode;
                if (mode == ThreadMode.MAIN && !onMain) {
                    mainHandler.post(call);
                } else if (mode == ThreadMode.ASYNC || (mode == ThreadMode.BACKGROUND && onMain)) {
                    background.execute(call);
                } else {
                    call.run();
                }
            }
        }
    }

    private static void invoke(Object subscriber, SubscriberMethodInfo info, Object event) {
        try {
            subscriber.getClass().getMethod(info.methodName, info.eventType).invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
