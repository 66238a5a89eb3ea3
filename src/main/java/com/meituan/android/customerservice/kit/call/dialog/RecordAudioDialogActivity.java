/*
 * Shows a dialog-style screen built from the cs_voip_dialog_record_audio layout with two handlers:
 * one only closes it, and the other opens the system's application settings list and then closes
 * it.
 */
package com.meituan.android.customerservice.kit.call.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class RecordAudioDialogActivity extends AppCompatActivity {
    /**
     * Patch hook: when PatchProxy.isSupport is true for a method, accessDispatch runs in place of
     * that method's own body, super calls included.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "98e5c803448f0bf212403da0f67a0e38", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.cs_voip_dialog_record_audio);
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "98e5c803448f0bf212403da0f67a0e38");
        }
    }

    /**
     * Closes the dialog with no other effect.
     */
    public void onCancel(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "1e8465c23150a307410a5c939b398f6a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "1e8465c23150a307410a5c939b398f6a");
        } else {
            finish();
        }
    }

    public void onOpenSettingPermission(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "7d2c0e56b643ada1932c95b459e208ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "7d2c0e56b643ada1932c95b459e208ea");
        } else {
            // Opens the general application settings list, not this app's own page; finishing
            // right after means the dialog is gone when the user comes back.
            startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
            finish();
        }
    }
}
