// Stand-in for React Native's PromiseImpl: hands a resolve or reject on to two callbacks.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {

    private final Callback resolve;
    private final Callback reject;

    public PromiseImpl(Callback resolve, Callback reject) {
        this.resolve = resolve;
        this.reject = reject;
    }

    @Override
    public void resolve(Object value) {
        if (resolve != null) {
            resolve.invoke(value);
        }
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null);
    }

    @Override
    public void reject(String code, Throwable e) {
        reject(code, e == null ? null : e.getMessage(), e);
    }

    @Override
    public void reject(String code, String message, Throwable e) {
        if (reject != null) {
            WritableNativeMap error = new WritableNativeMap();
            error.putString("code", code);
            error.putString("message", message);
            reject.invoke(error);
        }
    }

    @Override
    public void reject(Throwable e) {
        reject("EUNSPECIFIED", e);
    }

    @Override
    public void reject(String message) {
        reject("EUNSPECIFIED", message, null);
    }
}
