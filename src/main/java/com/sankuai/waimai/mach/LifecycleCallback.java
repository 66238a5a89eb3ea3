/*
 * Callback with three lifecycle hooks: start, stop and destroy.
 */
package com.sankuai.waimai.mach;

public interface LifecycleCallback {

    void onStart();

    void onStop();

    void onDestroy();
}
