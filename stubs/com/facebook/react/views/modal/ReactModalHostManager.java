// Stand-in for React Native's ReactModalHostManager, the manager of a JavaScript <Modal>: with no
// dialog window here, its children are held in place as in a <View>.
package com.facebook.react.views.modal;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.views.view.ReactViewGroup;

public class ReactModalHostManager extends ViewGroupManager<ReactViewGroup> {

    @Override
    public String getName() {
        return "RCTModalHostView";
    }

    @Override
    protected ReactViewGroup createViewInstance(ThemedReactContext reactContext) {
        return new ReactViewGroup(reactContext);
    }
}
