// Stand-in for React Native's ReactShadowNode: the layout node behind a view. Layout is not
// computed here; the node keeps its context and whether it changed.
package com.facebook.react.uimanager;

import com.facebook.react.bridge.Dynamic;

public class ReactShadowNode {

    private ThemedReactContext themedContext;
    private boolean updated;

    public void setThemedContext(ThemedReactContext themedContext) {
        this.themedContext = themedContext;
    }

    public final ThemedReactContext getThemedContext() {
        return themedContext;
    }

    public void markUpdated() {
        updated = true;
    }

    public boolean hasUpdates() {
        return updated;
    }

    public boolean isVirtual() {
        return false;
    }

    public void setWidth(Dynamic width) {
    }

    public void setHeight(Dynamic height) {
    }
}
