package com.sankuai.meituan.location.collector.utils;

import java.lang.reflect.Method;

/**
 * Calls a public method that the platform class may or may not have (vendor telephony methods).
 */
public final class ReflectUtils {

    private ReflectUtils() {
    }

    /** Calls the named method with the arguments (int arguments as int); throws when it is missing. */
    public static Object invokeMethod(Object target, String name, Object... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        for (int i = 0; i < args.length; i++) {
            types[i] = args[i] instanceof Integer ? int.class : args[i].getClass();
        }
        Method method = target.getClass().getMethod(name, types);
        method.setAccessible(true);
        return method.invoke(target, args);
    }

    public static int invokeIntMethod(Object target, String name) throws Exception {
        return ((Number) invokeMethod(target, name)).intValue();
    }
}
