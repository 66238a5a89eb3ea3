/*
 * Contract for a lifecycle-aware component that restores saved Bundle state and exposes a name and
 * lookup key.
 */
package com.sankuai.waimai.store.base.vessel;

import android.os.Bundle;

import com.sankuai.waimai.store.base.LifecycleCallback;

public interface Vessel extends LifecycleCallback {
    void restoreState(Bundle state);

    String getVesselName();

    String getVesselKey();
}
