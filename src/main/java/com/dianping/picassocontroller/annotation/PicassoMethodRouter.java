package com.dianping.picassocontroller.annotation;

import com.dianping.jscore.Value;
import com.dianping.picassocontroller.vc.ViewContext;
import com.google.gson.Gson;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 脚本调用原生模块的路由：模块名对应其 {@link AnnotatedMethodDispatcher}，按方法名调用
 */
public final class PicassoMethodRouter {

    private static final ConcurrentHashMap<String, AnnotatedMethodDispatcher> modules = new ConcurrentHashMap<>();
    private static final Gson gson = new Gson();

    /**
     * 调用模块方法；未注册的模块返回 false
     */
    public static Value dispatch(ViewContext viewContext, String moduleName, String methodName, Value params, String callbackId) {
        AnnotatedMethodDispatcher dispatcher = modules.get(moduleName);
        if (dispatcher == null) {
            return new Value(false);
        }
        return dispatcher.invokeMethod(viewContext, methodName, params, callbackId);
    }

    /**
     * 把脚本传来的值（字符串、数字、布尔、JSON 对象或数组）转成方法参数的类型
     */
    public static Object convertValue(Object value, Class type) {
        if (value == null || type.isInstance(value)) {
            return value;
        }
        return gson.fromJson(value.toString(), type);
    }
}
