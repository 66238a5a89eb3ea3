// Stand-in for the maker's chat SDK (not served): wraps an adapter of the chat screens so that an exception in it is
// logged instead of crashing the screen; a failing method answers its type's default.
package com.sankuai.xm.imui.annotation;

import com.sankuai.xm.imui.common.util.LogUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;

public final class UIAnnotationWrapper {
    private static final UIAnnotationWrapper instance = new UIAnnotationWrapper();

    public static UIAnnotationWrapper getInstance() {
        return instance;
    }

    public <T> Object newSafeInterface(Class<T> type, final T target) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                LogUtils.logException(e.getCause());
                Class<?> returnType = method.getReturnType();
                if (returnType == boolean.class) {
                    return false;
                }
                if (returnType.isPrimitive() && returnType != void.class) {
                    return 0;
                }
                return null;
            }
        });
    }
}
