// Stand-in for React Native's NativeViewHierarchyManager: finds an engine's view by its tag.
package com.facebook.react.uimanager;

import android.util.SparseArray;
import android.view.View;

public class NativeViewHierarchyManager {

    private final SparseArray<View> views = new SparseArray<>();

    void addView(int tag, View view) {
        views.put(tag, view);
    }

    void dropView(int tag) {
        views.remove(tag);
    }

    public View resolveView(int tag) {
        View view = views.get(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }
}
