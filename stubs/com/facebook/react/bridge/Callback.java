// Stand-in for React Native's Callback: a JavaScript function handed to a native method.
package com.facebook.react.bridge;

public interface Callback {

    void invoke(Object... args);
}
