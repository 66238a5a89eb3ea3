// Stand-in for React Native's DevSupportManager: the developer menu and settings of an engine.
package com.facebook.react.devsupport.interfaces;

import com.facebook.react.modules.debug.interfaces.DeveloperSettings;

public interface DevSupportManager {

    boolean getDevSupportEnabled();

    void setDevSupportEnabled(boolean isDevSupportEnabled);

    DeveloperSettings getDevSettings();

    void handleReloadJS();

    void showDevOptionsDialog();

    void toggleRemoteJSDebug(boolean isRemoteJSDebugEnabled);

    void togglePerfMonitor(boolean isPerfMonitorEnabled);

    void toggleElementInspector(boolean isElementInspectorEnabled);
}
