package com.meituan.android.common.locate.provider;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The cell towers that another SIM slot's phone hears, for the locate request ("cell_towers2"
 * for the second slot).
 */
public class DualCellInfoProvider {

    private final DualTelephonyInfoProvider telephonyInfoProvider;

    public DualCellInfoProvider(Context context, DualTelephonyInfoProvider telephonyInfoProvider) {
        this.telephonyInfoProvider = telephonyInfoProvider;
    }

    public void addCellInfoForLocate(JSONObject holder, int slot) throws JSONException {
        RadioInfoProvider.putCells(holder, "cell_towers" + (slot + 1),
                RadioInfoProvider.readCells(telephonyInfoProvider.getTelephonyManager(slot)));
    }
}
