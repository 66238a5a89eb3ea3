// Stand-in for the React Native container's developer components (debug menus and overlays that
// an activity shows while developer support is on): this app starts none, so there is nothing to
// release.
package com.meituan.android.mrn.components;

import android.app.Activity;

public final class DevComponentsManager {

    private DevComponentsManager() {
    }

    public static void release(Activity activity) {
    }
}
