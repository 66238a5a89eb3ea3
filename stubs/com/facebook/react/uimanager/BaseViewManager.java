// Stand-in for React Native's BaseViewManager: a view manager with a plain layout node, and the
// z order that every view takes.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.uimanager.annotations.ReactProp;

public abstract class BaseViewManager<T extends View, C extends LayoutShadowNode> extends ViewManager<T, C> {

    @ReactProp(name = "zIndex")
    public void setZIndex(T view, float zIndex) {
        view.setZ(zIndex);
    }
}
