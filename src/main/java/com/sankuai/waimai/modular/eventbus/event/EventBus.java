/*
 * Connects modules through typed events: objects implementing EventSubscriber sub-interfaces are
 * kept in one set, and createProxy returns a dynamic proxy for a chosen event interface. A method
 * called on that proxy walks the current set, invokes the same method on every subscriber
 * implementing the interface, and hands back the value of the first one that returned normally.
 * Because the handler reads the set at call time, a proxy made before a subscriber registers still
 * reaches it. Each method first asks PatchProxy whether a patch replaces it and, if so, returns
 * the patched result without running its own body.
 */
package com.sankuai.waimai.modular.eventbus.event;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * 事件总线，用来连接各个模块。
 */
public final class EventBus {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Holds each registered subscriber once; membership follows the subscriber's equals and
     * hashCode, and HashSet iteration order is not registration order.
     */
    Set<EventSubscriber> subscribers;

    public EventBus() {

        // When a patch takes over the constructor, the early return leaves subscribers unset.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "971e51edd35fd26e496493379ff16030", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "971e51edd35fd26e496493379ff16030");
            return;
        }
        subscribers = new HashSet<>();
    }

    /**
     * 注册订阅者，可以同时订阅多个事件，不支持重复订阅
     *
     * @param object 订阅者
     */
    public final void register(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, "3435003cd8262783380b092b3cf55c0b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, "3435003cd8262783380b092b3cf55c0b");
            return;
        }
        // Objects that do not implement EventSubscriber are ignored without error, and adding one
        // already present leaves the set unchanged.
        if (object instanceof EventSubscriber) {
            subscribers.add((EventSubscriber) object);
        }
    }

    /**
     * 取消订阅
     *
     * @param object 订阅者
     */
    public final void unregister(Object object) {
        if (PatchProxy.isSupport(new Object[]{object}, this, patchRedirect, false, "6e24852b54271af8d444c8c0e85e9ded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, patchRedirect, false, "6e24852b54271af8d444c8c0e85e9ded");
            return;
        }
        // Removing an object that was never registered changes nothing.
        if (object instanceof EventSubscriber) {
            subscribers.remove(object);
        }
    }

    /**
     * 根据事件类型创建事件代理，事件类型必须是{@link EventSubscriber}的子类。
     * 事件分发给该类型的所有订阅者，个数可以为0到n，返回第一个订阅者的返回值。
     *
     * @param eventType 事件类型
     * @param <T>       事件类型
     * @return 指定事件类型的代理
     */
    public final <T extends EventSubscriber> T createProxy(Class<T> eventType) {
        if (PatchProxy.isSupport(new Object[]{eventType}, this, patchRedirect, false, "31af2baf7d245fe137d72780d4e7a17b", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{eventType}, this, patchRedirect, false, "31af2baf7d245fe137d72780d4e7a17b");
        }
        // Proxy.newProxyInstance accepts only interfaces, so eventType must be an interface such
        // as Reloadable; the proxy implements that one interface and nothing else.
        Class<?>[] classes = new Class<?>[]{eventType};
        EventInvocationHandler<T> handler = new EventInvocationHandler<>(eventType);
        return (T) Proxy.newProxyInstance(eventType.getClassLoader(), classes, handler);
    }

    /**
     * 自定义事件处理器
     */
    public final class EventInvocationHandler<T> implements InvocationHandler {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Dispatch filter: only subscribers that are instances of this type receive a call.
         */
        private Class<T> eventType;

        public EventInvocationHandler(Class<T> type) {

            if (PatchProxy.isSupport(new Object[]{EventBus.this, type}, this, patchRedirect, false, "bb0410d8519fc8435a53e0bbcb73cea8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{EventBus.this, type}, this, patchRedirect, false, "bb0410d8519fc8435a53e0bbcb73cea8");
                return;
            }
            eventType = type;
        }

        /**
         * Dispatches one proxy call; for example, with subscribers A and B implementing Reloadable
         * and C only NewIntentListener, reload() on the Reloadable proxy runs on A and B, skips C,
         * and returns whichever of A or B the set yields first.
         */
        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) {

            if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, patchRedirect, false, "0260879c57882a75194e057e446d58a8", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, patchRedirect, false, "0260879c57882a75194e057e446d58a8");
            }
            try {
                Iterator iterator = subscribers.iterator();
                Object result = null;
                boolean firstMethod = true;
                while (iterator.hasNext()) {
                    EventSubscriber element = (EventSubscriber) iterator.next();
                    if (eventType.isInstance(element)) {
                        // A subscriber that throws is logged and skipped, and since firstMethod
                        // stays true, the next matching subscriber supplies the result instead.
                        try {
                            if (firstMethod) {
                                result = method.invoke(element, args);
                                firstMethod = false;
                            } else {
                                method.invoke(element, args);
                            }
                        } catch (InvocationTargetException e) {
                            Log.e("EventHandler", "Exception::" + e);
                        }
                    }
                }
                // With no matching subscriber, or none that returned normally, the result is null.
                return result;
            } catch (IllegalAccessException e) {
                // These failures end the loop at once, so later subscribers get no call and null
                // is returned.
                Log.e("EventHandler", "Exception::" + e);
            } catch (IllegalArgumentException e) {
                Log.e("EventHandler", "Exception::" + e);
            }
            return null;
        }
    }
}
