/*
 * Looks up page interceptors in two static maps guarded by the class lock. One map holds
 * interceptors registered by name; the other caches interceptors loaded through ServiceLoader by
 * service name. findInterceptor checks the name map first, then the service cache, then
 * ServiceLoader.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InterceptorRegistry {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Filled only by findInterceptor; nothing shown here ever removes an entry.
     */
    private static Map<String, PageInterceptor> serviceInterceptors = new HashMap<>();
    private static Map<String, PageInterceptor> interceptorsByName = new HashMap<>();

    public synchronized static void registerInterceptor(String name, PageInterceptor interceptor) {
        if (PatchProxy.isSupport(new Object[]{name, interceptor}, null, patchRedirect, true, "794c985e17f816f17da71f6521e7f5e6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name, interceptor}, null, patchRedirect, true, "794c985e17f816f17da71f6521e7f5e6");
            return;
        }
        // Null or empty names are ignored, so they can never be registered. Registering a name
        // again replaces the earlier interceptor, and a null interceptor is stored as given.
        if (TextUtils.isEmpty(name)) {
            return;
        }
        interceptorsByName.put(name, interceptor);
    }

    public synchronized static void unregisterInterceptor(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, null, patchRedirect, true, "3f8c4458022af8c88b26eb7e0eb7e921", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{name}, null, patchRedirect, true, "3f8c4458022af8c88b26eb7e0eb7e921");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            return;
        }
        interceptorsByName.remove(name);
    }

    public synchronized static PageInterceptor findInterceptor(String name, String serviceName) {
        if (PatchProxy.isSupport(new Object[]{name, serviceName}, null, patchRedirect, true, "80523327898c42af6b514ec16bfac29b", 4611686018427387904L)) {
            return (PageInterceptor) PatchProxy.accessDispatch(new Object[]{name, serviceName}, null, patchRedirect, true, "80523327898c42af6b514ec16bfac29b");
        }
        // Using containsKey means a name registered with null returns null here instead of falling
        // through to the service lookup.
        if (!TextUtils.isEmpty(name) && interceptorsByName.containsKey(name)) {
            return interceptorsByName.get(name);
        }
        if (!TextUtils.isEmpty(serviceName)) {
            if (serviceInterceptors.containsKey(serviceName)) {
                return serviceInterceptors.get(serviceName);
            } else {
                // If ServiceLoader is not initialized, nothing is cached, so a later call can
                // still load the interceptor once it is.
                if (ServiceLoader.isInitialized()) {
                    List<PageInterceptor> interceptors = ServiceLoader.load(PageInterceptor.class, serviceName);
                    if (interceptors != null && interceptors.size() > 0) {
                        // Only the first loaded implementation is used. It is cached, so later
                        // calls for the same service name return it without loading again.
                        PageInterceptor interceptor = interceptors.get(0);
                        serviceInterceptors.put(serviceName, interceptor);
                        return serviceInterceptors.get(serviceName);
                    }
                }
            }
        }
        // Reached when both keys are empty, when nothing matches, or when loading yields nothing;
        // such misses are not cached.
        return null;
    }
}
