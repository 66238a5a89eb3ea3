package com.sankuai.ehcore.util;

/**
 * 容器相关：模块和页面的 key、所在容器的名字和版本
 */
public final class ContainerUtils {

    private ContainerUtils() {
    }

    /**
     * 对象的 key：类名加身份哈希，同一对象总是同一个 key
     */
    public static String getKey(Object object) {
        return object == null ? "null" : object.getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(object));
    }

    /**
     * 模块状态的 key：每个模块一份
     */
    public static String getContainerKey(Object module) {
        return getKey(module);
    }

    public static String getContainer() {
        return "knb";
    }

    public static String getContainerVersion() {
        return "";
    }
}
