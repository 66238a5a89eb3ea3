// Stand-in for React Native's Promise: the answer a native method gives to JavaScript.
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String code, String message);

    void reject(String code, Throwable e);

    void reject(String code, String message, Throwable e);

    void reject(Throwable e);

    void reject(String message);
}
