// Stand-in for the maker's page router (com.sankuai.waimai.router), written from its callers; obfuscated names kept.
// a: the router's entry: a(context) loads the service registrations; a(type), a(type, key) give
// services; a(path, args...) calls the router function registered under the path (an
// implementation of method.Func1..Func9) and answers its result.
package com.sankuai.waimai.router;

import android.content.Context;

import com.sankuai.waimai.router.core.d;
import com.sankuai.waimai.router.service.ServiceLoader;

import java.lang.reflect.Method;
import java.util.List;

public final class a {

    private static final String FUNC_PREFIX = "com.sankuai.waimai.router.method.Func";

    private a() {
    }

    public static void a(Context context) {
        ServiceLoader.init(context, null);
    }

    public static <T> List<T> a(Class<T> type) {
        return Router.getAllServices(type);
    }

    public static <T> T a(Class<T> type, String key) {
        return Router.getService(type, key);
    }

    @SuppressWarnings("unchecked")
    public static <T> T a(String path, Object... args) {
        for (int n = 0; n <= 9; n++) {
            Class<?> func;
            try {
                func = Class.forName(FUNC_PREFIX + n);
            } catch (ClassNotFoundException e) {
                continue;
            }
            Object target = ServiceLoader.load(func).get(path);
            if (target == null) {
                continue;
            }
            for (Method method : func.getMethods()) {
                if (method.getName().equals("call") && method.getParameterTypes().length == args.length) {
                    try {
                        return (T) method.invoke(target, args);
                    } catch (Exception e) {
                        d.b(e);
                        return null;
                    }
                }
            }
        }
        d.a("no router function at %s", path);
        return null;
    }
}
