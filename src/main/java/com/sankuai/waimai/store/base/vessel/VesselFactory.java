/*
 * Creates a non-null Vessel bound to an activity, and applies a white background to that activity.
 */
package com.sankuai.waimai.store.base.vessel;

import android.support.annotation.NonNull;

import com.sankuai.waimai.store.base.SCBaseActivity;

public interface VesselFactory {
    @NonNull
    Vessel createVessel(@NonNull SCBaseActivity activity);

    void applyWhiteBackground(@NonNull SCBaseActivity activity);
}
