// Stand-in for React Native's ReactViewGroup, the native view of a JavaScript <View>. With no
// layout engine here, children are placed as in a FrameLayout.
package com.facebook.react.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class ReactViewGroup extends FrameLayout {

    public ReactViewGroup(Context context) {
        super(context);
    }
}
