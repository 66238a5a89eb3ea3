// Stand-in for the maker's fragment navigation library (com.sankuai.meituan.library), written from
// its callers: a container view shows one page (a fragment, named by its class) at a time; going
// to another page keeps the one before on the back stack.
package com.sankuai.meituan.library;

import android.view.View;
import android.view.ViewParent;

import java.util.Map;
import java.util.WeakHashMap;

public final class Navigation {
    private static final Map<View, NavigationController> CONTROLLERS = new WeakHashMap<>();

    private Navigation() {
    }

    /** The controller of the container that holds the view; the view itself when it holds none. */
    public static synchronized NavigationController findController(View view) {
        View current = view;
        while (current != null) {
            NavigationController controller = CONTROLLERS.get(current);
            if (controller != null) {
                return controller;
            }
            ViewParent parent = current.getParent();
            current = parent instanceof View ? (View) parent : null;
        }
        NavigationController controller = new NavigationController(view);
        CONTROLLERS.put(view, controller);
        return controller;
    }
}
