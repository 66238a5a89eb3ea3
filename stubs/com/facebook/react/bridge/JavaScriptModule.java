// Stand-in for React Native's JavaScriptModule: a JavaScript-side interface that Java calls.
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
