// Stand-in for React Native's UIBlock: work that runs on the UI thread with the engine's views.
package com.facebook.react.uimanager;

public interface UIBlock {

    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
