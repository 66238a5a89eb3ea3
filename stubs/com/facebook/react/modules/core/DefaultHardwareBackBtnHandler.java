// Stand-in for React Native's DefaultHardwareBackBtnHandler: back presses JavaScript leaves alone.
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {

    void invokeDefaultOnBackPressed();
}
