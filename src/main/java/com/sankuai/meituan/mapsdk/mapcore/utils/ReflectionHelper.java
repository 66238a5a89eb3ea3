/*
 * Reflection helpers: a static factory builds an object from a class name and a constructor
 * signature, and a field reader walks a target's class chain. forObject stores the target in one
 * shared instance and returns it, so getFieldValue must be called on that result before any other
 * forObject call replaces the target. Failures in both paths are printed, logged through MapLog
 * and returned as null instead of thrown.
 */
package com.sankuai.meituan.mapsdk.mapcore.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * <p>反射工具类</p>
 *
 */
public final class ReflectionHelper {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Overwritten by every forObject call; the helper holds no other per-call state.
     */
    private Object target;

    /**
     * A single shared instance, so two callers holding it at the same time both read fields of
     * whichever target was set last.
     */
    private static final ReflectionHelper INSTANCE = new ReflectionHelper();

    /**
     * 反射返回反射帮助类
     *
     * @param target 反射的对象
     */
    public static ReflectionHelper forObject(Object target) {
        if (PatchProxy.isSupport(new Object[]{target},
                null, patchRedirect, true, "3954385ebda9a212c00db36c832464af",
                4611686018427387904L)) {
            return (ReflectionHelper) PatchProxy.accessDispatch(new Object[]{target},
                    null, patchRedirect, true, "3954385ebda9a212c00db36c832464af");
        }

        // Null is rejected here because getFieldValue calls target.getClass() without checking it.
        if (target == null) {
            throw new NullPointerException("传入反射对象为空");
        }
        INSTANCE.target = target;
        return INSTANCE;
    }

    /**
     * 创建实例
     *
     * @param path       类路径
     * @param classTypes 构造方法的参数类型
     * @param objects    构造方法的参数
     * @return 实例
     */
    public static Object newInstance(String path, Class<?>[] classTypes, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{path, classTypes, objects},
                null, patchRedirect, true, "685fb65a53ec8a6d3fc32acac8e90301",
                4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{path, classTypes, objects},
                    null, patchRedirect, true, "685fb65a53ec8a6d3fc32acac8e90301");
        }

        try {
            Class<?> clazz = Class.forName(path);
            // classTypes must list the parameter types exactly and in order: a (String, int)
            // constructor needs {String.class, int.class}, and Integer.class would not match.
            Constructor<?> declaredConstructor = clazz.getDeclaredConstructor(classTypes);
            // This also lets private constructors be used.
            declaredConstructor.setAccessible(true);
            return declaredConstructor.newInstance(objects);
        } catch (Exception e) {
            e.printStackTrace();
            MapLog.d(e.toString());
        }
        // Reached on any failure, such as an unknown class, no matching constructor, or a
        // constructor that throws.
        return null;
    }

    /**
     * 获取成员变量值
     *
     * @param fieldName 成员变量名称
     * @return 该变量的值
     */
    public Object getFieldValue(String fieldName) {
        if (PatchProxy.isSupport(new Object[]{fieldName},
                this, patchRedirect, false, "5152c6a18ec3e7df19f1b65828bde961",
                4611686018427387904L)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{fieldName},
                    this, patchRedirect, false, "5152c6a18ec3e7df19f1b65828bde961");
        }

        // TextUtils.isEmpty rejects both null and empty names before any lookup.
        if (TextUtils.isEmpty(fieldName)) {
            throw new IllegalArgumentException("传入fieldName为空");
        }
        Object value = null;
        Class<?> clazz = target.getClass();
        // Searches from the target's own class up to, but not including, Object, so private fields
        // declared in superclasses are found too.
        while (clazz != Object.class) {
            try {
                Field declaredField = clazz.getDeclaredField(fieldName);
                declaredField.setAccessible(true);
                // The first hit is returned, so when several classes declare this name the one
                // nearest the target's own class wins. With no hit at all, null is returned.
                return declaredField.get(target);
            } catch (Exception e) {
                // A miss at one level (NoSuchFieldException) is expected; it is only logged before
                // the search moves on to the superclass.
                e.printStackTrace();
                MapLog.d(e.toString());
            }
            clazz = clazz.getSuperclass();
        }
        return value;
    }
}
