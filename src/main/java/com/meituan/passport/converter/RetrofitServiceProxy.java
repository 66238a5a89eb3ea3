/*
 * Wraps a Retrofit instance so that the services it creates report Observable errors through a
 * shared ErrorHandler. create builds the Retrofit service and hides it behind a JDK dynamic proxy,
 * whose RetrofitServiceProxy$1 handler does the wrapping.
 */
package com.meituan.passport.converter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.reflect.Proxy;

public final class RetrofitServiceProxy {
    public static ChangeQuickRedirect patchRedirect;
    public ErrorHandler errorHandler;
    public com.sankuai.meituan.retrofit2.Retrofit retrofit;

    public RetrofitServiceProxy(Retrofit retrofit) {
        Object[] objArr = {retrofit};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3625ff656dbf8b5e4ea0bd8445222148", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3625ff656dbf8b5e4ea0bd8445222148");
            return;
        }
        // Starts with the shared ErrorHandler.instance; the field is public and may be reassigned.
        this.errorHandler = ErrorHandler.instance;
        this.retrofit = retrofit;
    }

    /** The service of the interface, whose observables tell their errors through the error handler. */
    public <T> T create(Class<T> service) {
        // service must be an interface, as Proxy.newProxyInstance requires. Each call builds a new
        // Retrofit service and a new proxy.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                new RetrofitServiceProxy$1(this, retrofit.create(service)));
    }
}
