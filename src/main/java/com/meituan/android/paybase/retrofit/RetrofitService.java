/*
 * Wraps a service interface in a dynamic proxy so that each call reports its lifecycle to a
 * RequestCallback under a request id. createService builds the real service from getRetrofit and
 * hands it to ServiceInvocationHandler. The handler calls onRequestStart, invokes the real method
 * and enqueues the returned Call; on completion it calls onRequestSuccess or routes the error
 * through reportError, and then onRequestFinal. Subclasses supply the Retrofit instance and
 * handleError, which can consume an error before it reaches onRequestException.
 */
package com.meituan.android.paybase.retrofit;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Callback;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;

public abstract class RetrofitService {

    public static ChangeQuickRedirect redirect;

    abstract public Retrofit getRetrofit();

    /**
     * Return true to mark the error as handled; on false, reportError forwards it to
     * callback.onRequestException.
     */
    abstract public boolean handleError(@NonNull RequestCallback callback, Exception exception);

    public final <S> S createService(Class<S> serviceClass, RequestCallback callback, int requestId) {
        if (PatchProxy.isSupport(new Object[]{serviceClass, callback, requestId}, this, redirect, false, "", 4611686018427387904L)) {
            return (S) PatchProxy.accessDispatch(new Object[]{serviceClass, callback, requestId}, this, redirect, false, "");
        }
        // A missing Retrofit fails here with a NullPointerException before any proxy is built;
        // getRetrofit is called again below, so it should return the same instance each time.
        if (getRetrofit() == null) {
            throw new NullPointerException("Retrofit is not init !");
        }
        // Proxy.newProxyInstance requires serviceClass to be an interface, and the proxy
        // implements only that interface.
        return (S) Proxy.newProxyInstance(
                serviceClass.getClassLoader(),
                new Class<?>[]{serviceClass},
                new ServiceInvocationHandler<>(getRetrofit().create(serviceClass), callback, requestId, this));
    }

    public static final class ServiceInvocationHandler <S> implements InvocationHandler {
        public static ChangeQuickRedirect redirect;

        /**
         * Held weakly so a pending request does not keep the callback, such as an Activity or
         * Fragment, reachable; resolveCallback handles a cleared reference.
         */
        private WeakReference<RequestCallback> callbackRef;
        private S target;
        private RetrofitService errorHandler;
        private int requestId;

        public ServiceInvocationHandler(S target, RequestCallback callback, int requestId, RetrofitService errorHandler) {
            if (PatchProxy.isSupport(new Object[]{target, callback, requestId, errorHandler}, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{target, callback, requestId, errorHandler}, this, redirect, false, "");
                return;
            }
            this.target = target;
            this.callbackRef = new WeakReference<>(callback);
            this.requestId = requestId;
            this.errorHandler = errorHandler;
        }

        /**
         * Errors other than ApiException2 are logged to Analytics with their message and, when the
         * Call has a request, its url. handleError then gets the first chance, and
         * onRequestException runs only if it returns false.
         */
        public static void reportError(ServiceInvocationHandler<?> handler, Call call, RequestCallback callback, Exception exception) {
            if (PatchProxy.isSupport(new Object[]{call, callback, exception}, handler, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{call, callback, exception}, handler, redirect, false, "");
                return;
            }
            if (!(exception instanceof ApiException2)) {
                HashMap<String, Object> params = new Analytics.AnalyseErrorBuilder().params;
                params.put("message", exception.getMessage());
                if (call != null && call.request() != null) {
                    params.put("url", call.request().url());
                }
                Analytics.log("", params);
            }
            if (!handler.errorHandler.handleError(callback, exception)) {
                callback.onRequestException(handler.requestId, exception);
            }
        }

        @NonNull
        private RequestCallback resolveCallback() {
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                return (RequestCallback) PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            }
            RequestCallback callback = callbackRef.get();
            if (callback == null) {
                return new EmptyCallback();
            } else if (callback instanceof Activity && ((Activity) callback).isFinishing()) {
                return new EmptyCallback();
            } else if (callback instanceof Fragment && (!((Fragment) callback).isAdded() || ((Fragment) callback).getActivity().isFinishing())) {
                return new EmptyCallback();
            }
            return callback;
        }

        @Override
        public final Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            if (PatchProxy.isSupport(new Object[]{proxy, method, args}, this, redirect, false, "", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(new Object[]{proxy, method, args}, this, redirect, false, "");
            }
            // Object methods such as equals, hashCode and toString are answered by this handler
            // rather than forwarded to the service.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, args);
            }
            if (PatchProxy.isSupport(new Object[0], this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirect, false, "");
            } else {
                RequestCallback callback = resolveCallback();
                callback.onRequestStart(requestId);
            }
            // Every proxied method must return a Call, or this cast fails; the caller receives
            // this same Call, already enqueued.
            Call call = (Call) method.invoke(target, args);
            call.enqueue(new Callback() {
                public static ChangeQuickRedirect redirect;
                @Override
                public final void onResponse(Call call, Response response) {
                    if (PatchProxy.isSupport(new Object[]{call, response}, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, response}, this, redirect, false, "");
                        return;
                    }
                    RequestCallback innerCallback = resolveCallback();

                    // A non-successful HTTP response becomes a plain Exception carrying the
                    // response message, so it is always logged to Analytics in reportError.
                    if (response.isSuccessful()) {
                        innerCallback.onRequestSuccess(requestId, response.body());
                    } else {
                        Exception exception = new Exception(response.message());
                        reportError(ServiceInvocationHandler.this, call, innerCallback, exception);
                    }
                    // onRequestFinal runs after both the success and the error path, so each
                    // completed request ends with it.
                    innerCallback.onRequestFinal(requestId);
                }

                @Override
                public final void onFailure(Call call, Throwable t) {
                    if (PatchProxy.isSupport(new Object[]{call, t}, this, redirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{call, t}, this, redirect, false, "");
                        return;
                    }
                    // One level of cause is unwrapped, so a wrapped exception is reported as its
                    // cause; a non-Exception Throwable such as an Error is rewrapped as an
                    // Exception with its message.
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        t = cause;
                    }
                    Exception exception = t instanceof Exception ? (Exception) t : new Exception(t.getMessage());
                    RequestCallback innerCallback = resolveCallback();

                    reportError(ServiceInvocationHandler.this, call, innerCallback, exception);
                    innerCallback.onRequestFinal(requestId);
                }
            });

            return call;
        }
    }

    /**
     * The constructor is private, so only RetrofitService creates these, as the fallback from
     * resolveCallback.
     */
    public static final class EmptyCallback implements RequestCallback {
        private EmptyCallback() {
        }

        @Override
        public final void onRequestStart(int requestCode) {
        }

        @Override
        public final void onRequestException(int requestCode, Exception error) {
        }

        @Override
        public final void onRequestSuccess(int requestCode, Object result) {
        }

        @Override
        public final void onRequestFinal(int requestCode) {
        }
    }
}
