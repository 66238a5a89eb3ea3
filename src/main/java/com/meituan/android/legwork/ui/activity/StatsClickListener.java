/*
 * Click listener that reports a statistics event carrying the activity's cityId and userId plus a
 * one-entry map, then moves the activity to a step chosen from its addressType. The listener and
 * the activity's redirect each get a PatchProxy check first, and if either claims the call, both
 * the report and the step change are skipped.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public final class StatsClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final AddAddressActivity activity;

    private StatsClickListener(AddAddressActivity addAddressActivity) {
        this.activity = addAddressActivity;
    }

    public static View.OnClickListener create(AddAddressActivity addAddressActivity) {
        if (PatchProxy.isSupport(new Object[]{addAddressActivity}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{addAddressActivity}, null, patchRedirect, true, "");
        }
        return new StatsClickListener(addAddressActivity);
    }

    @Override
    public final void onClick(View view) {
        // Default step; it stays 1 unless addressType is 1.
        int i = 1;
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "");
            return;
        }
        AddAddressActivity addAddressActivity = this.activity;
        if (PatchProxy.isSupport(new Object[]{view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, addAddressActivity, AddAddressActivity.changeQuickRedirect, false, "");
            return;
        }
        // A new map is built on every click, so no two reports share the same map.
        Map<String, Object> hashMap = new HashMap<>();
        hashMap.put("", addAddressActivity.cityId);
        if (addAddressActivity.isEditAddress) {
            StatisticsReporter.reportWithParams(addAddressActivity, "", "", addAddressActivity.cityId, addAddressActivity.userId, hashMap);
        } else {
            StatisticsReporter.reportWithParams(addAddressActivity, "", "", addAddressActivity.cityId, addAddressActivity.userId, hashMap);
        }
        // addressType 1 selects step 2; any other value, such as 0 or 2, keeps step 1.
        if (addAddressActivity.addressType == 1) {
            i = 2;
        }
        // Reached on both the edit and the new-address paths, after the report has been sent.
        addAddressActivity.setStep(i);
    }
}
