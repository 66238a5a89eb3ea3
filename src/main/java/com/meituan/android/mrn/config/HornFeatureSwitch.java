/*
 * Keeps a process-wide switch that starts enabled and can be changed through setEnabled or by a
 * Horn callback for the "mrn_android_feature" key. The callback only takes effect after
 * registerHornCallback has run. Until a parseable payload arrives, isEnabled reports true or the
 * last value set.
 */
package com.meituan.android.mrn.config;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.common.horn.HornCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class HornFeatureSwitch {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * volatile makes a value written on one thread visible to isEnabled on another.
     */
    private static volatile boolean enabled = true;

    /**
     * Returns the stored value so a caller can set it and use it in one expression.
     */
    public static boolean setEnabled(boolean enableDeleteBundleWhenJSError) {
        enabled = enableDeleteBundleWhenJSError;
        return enableDeleteBundleWhenJSError;
    }

    public static void registerHornCallback() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "3e18bcc4a8a7eef68754d8be07b2dbc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "3e18bcc4a8a7eef68754d8be07b2dbc9");
            return;
        }
        Horn.register("mrn_android_feature", new HornCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(boolean isSuccess, String data) {
                if (PatchProxy.isSupport(new Object[]{isSuccess ? (byte) 1 : (byte) 0, data}, this, patchRedirect, false, "b8dc4f4b58ec7ebff3eb0aa32787c6e8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{isSuccess ? (byte) 1 : (byte) 0, data}, this, patchRedirect, false, "b8dc4f4b58ec7ebff3eb0aa32787c6e8");
                    return;
                }
                // Failed or empty deliveries leave the current value unchanged.
                if (isSuccess && !TextUtils.isEmpty(data)) {
                    try {
                        // Any parse failure is swallowed and the previous value is kept. This
                        // includes a non-object payload, or a missing key, where get returns null
                        // and getAsBoolean throws.
                        JsonObject result = new JsonParser().parse(data).getAsJsonObject();
                        setEnabled(result.get("enableDeleteBundleWhenJSError").getAsBoolean());
                    } catch (Throwable ignore) {
                    }

                }
            }
        });
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
