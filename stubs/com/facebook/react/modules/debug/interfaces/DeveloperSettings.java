// Stand-in for React Native's DeveloperSettings.
package com.facebook.react.modules.debug.interfaces;

public interface DeveloperSettings {

    boolean isFpsDebugEnabled();

    boolean isAnimationFpsDebugEnabled();

    boolean isJSDevModeEnabled();

    boolean isJSMinifyEnabled();

    boolean isElementInspectorEnabled();

    boolean isRemoteJSDebugEnabled();

    void setRemoteJSDebugEnabled(boolean remoteJSDebugEnabled);
}
