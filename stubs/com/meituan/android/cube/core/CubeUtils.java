// Stand-in for the maker's cube block framework (com.meituan.android.cube.core): helpers of the
// block pages. attach binds a component (such as a list row) to the page of cubeContext, its view
// made for parent.
package com.meituan.android.cube.core;

import android.view.View;
import android.view.ViewGroup;

public final class CubeUtils {
    private CubeUtils() {
    }

    public static View attach(ViewGroup parent, CubeContext cubeContext, f component) {
        return CubeContext.bindComponent(parent, cubeContext, component);
    }
}
