package com.sankuai.waimai.addrsdk.manager;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the host's city picker. The chosen city comes back to the map page's onActivityResult as
 * a "resultData" JSON string.
 */
public final class AddressDialogManager {
    public static final String ACTION_SELECT_CITY = "com.sankuai.waimai.addrsdk.SELECT_CITY";
    public static final int REQUEST_CODE_SELECT_CITY = 1001;
    private static final AddressDialogManager INSTANCE = new AddressDialogManager();

    public static AddressDialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * Does nothing when the host has no city picker.
     */
    public void selectCity(Activity activity) {
        Intent intent = new Intent(ACTION_SELECT_CITY).setPackage(activity.getPackageName());
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_CODE_SELECT_CITY);
        }
    }
}
