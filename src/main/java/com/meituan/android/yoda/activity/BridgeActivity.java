/*
 * Bridges a URI-launched request to the Yoda confirmation flow and reports the outcome as a JSON
 * event through JsHandlerRegistry. onCreate reads requestCode, action and env from the launching
 * Intent's data URI and seeds one JSONObject with action and requestCode. It then installs a
 * NetEnvPlugin that returns env and a button adapter, initializes PluginManager, and starts
 * confirmation. Whichever callback fires (verify, error or cancel) adds its result fields to that
 * same object, publishes it, and finishes the activity 500 ms later through the main-thread
 * handler. Each method first asks PatchProxy for a redirect and, if one exists, dispatches to it
 * and skips its own body.
 */
package com.meituan.android.yoda.activity;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.dianping.titans.js.JsHandlerRegistry;
import com.meituan.android.yoda.YodaCallbackWrapper;
import com.meituan.android.yoda.YodaConfirm;
import com.meituan.android.yoda.plugins.NetEnvPlugin;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BridgeActivity extends AppCompatActivity {
    /**
     * Consulted by every PatchProxy.isSupport call in this class; when it offers a redirect, the
     * method's own logic is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "62522f91ff4141120d8d96dc7da1cbe6");
            return;
        }
        this.handler = null;
    }

    /**
     * Created on the main looper in onCreate; scheduleFinish relies on it being set, so it must
     * not run before onCreate.
     */
    private Handler handler;

    /**
     * The delay posted is the fixed 500L literal, not the j argument, so callers passing other
     * values still get a 500 ms wait.
     */
    public static void scheduleFinish(BridgeActivity bridgeActivity, long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(500L)}, bridgeActivity, changeQuickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(500L)}, bridgeActivity, changeQuickRedirect, false, "30750e7fee8df9ef88c2bc5cc232ac44");
        } else {
            bridgeActivity.handler.postDelayed(bridgeActivity::finish, 500L);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        int parsedEnv;
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "91e8489f5d851bdc730493e99eb267b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "91e8489f5d851bdc730493e99eb267b7");
            return;
        }
        // Exceptions from the superclass onCreate are logged and swallowed, so URI handling below
        // still runs.
        try {
            super.onCreate(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Both fields start empty and stay so when the Intent has no data URI.
        String action = "";
        String requestCode = action;
        Uri data = getIntent().getData();
        this.handler = new Handler(Looper.getMainLooper());
        final JSONObject jSONObject = new JSONObject();
        if (data != null) {
            requestCode = data.getQueryParameter("requestCode");
            action = data.getQueryParameter("action");
            try {
                // A missing "env" parameter gives parseInt a null, which throws; that case and any
                // non-numeric value fall to 1, e.g. "env=3" gives 3, "env=abc" gives 1.
                parsedEnv = Integer.parseInt(data.getQueryParameter("env"));
            } catch (Exception e) {
                e.printStackTrace();
                parsedEnv = 1;
            }
        } else {
            parsedEnv = 1;
        }
        // A missing, unparseable or zero "env" falls back to environment 1
        final int env = parsedEnv != 0 ? parsedEnv : 1;
        // An absent or empty action is replaced, so the published event always carries an action
        // key.
        if (TextUtils.isEmpty(action)) {
            action = "yoda_default_callback";
        }
        // action and requestCode are put before the flow starts so every later publish, success or
        // failure, carries them.
        try {
            jSONObject.put("action", action);
            jSONObject.put("requestCode", requestCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Without a requestCode nothing is published and no finish is scheduled; the method just
        // returns.
        if (TextUtils.isEmpty(requestCode)) {
            return;
        }
        try {
            // The plugin and adapter are installed before PluginManager.init, and init runs before
            // startConfirm; the anonymous plugin captures the final env computed above.
            PluginManager.getInstance().setNetEnvPlugin(new NetEnvPlugin() { // from class: com.meituan.android.yoda.activity.BridgeActivity.1
                @Override
                public final int getNetEnv() {
                    return env;
                }
            });
            PluginManager.getInstance().setButtonAdapter(ButtonAdapter.create());
            PluginManager.getInstance().init();
            YodaConfirm.getInstance(this, new YodaCallbackWrapper() { // from class: com.meituan.android.yoda.activity.BridgeActivity.2
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.meituan.android.yoda.YodaCallbackWrapper
                public final void onVerify(String str3, String str4) {
                    if (PatchProxy.isSupport(new Object[]{str3, str4}, this, changeQuickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str3, str4}, this, changeQuickRedirect, false, "ca4f9dd4914c9500839c779d5920dc98");
                        return;
                    }
                    // Result codes used here: 0 success, 1 cancel, 2 error or exception; success
                    // also adds the verifier's responseCode from the second argument.
                    try {
                        jSONObject.put("responseCode", str4);
                        jSONObject.put("code", 0);
                        jSONObject.put("message", "success");
                        JsHandlerRegistry.publish(jSONObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Finishing is delayed rather than immediate, letting the published event go
                    // out before the activity closes.
                    BridgeActivity.scheduleFinish(BridgeActivity.this, 500L);
                }

                @Override // com.meituan.android.yoda.YodaCallbackWrapper
                public final void onError(String str3, com.meituan.android.yoda.retrofit.Error error) {
                    if (PatchProxy.isSupport(new Object[]{str3, error}, this, changeQuickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str3, error}, this, changeQuickRedirect, false, "ad4d830a1b934d5e1bb9f9edf95b1412");
                        return;
                    }
                    // errorCode and message come straight from the Error object; any exception
                    // while building or publishing is logged, and finish is still scheduled.
                    try {
                        jSONObject.put("code", 2);
                        jSONObject.put("errorCode", error.code);
                        jSONObject.put("message", error.message);
                        JsHandlerRegistry.publish(jSONObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BridgeActivity.scheduleFinish(BridgeActivity.this, 500L);
                }

                @Override // com.meituan.android.yoda.YodaCallbackWrapper
                public final void onCancel(String str3) {
                    if (PatchProxy.isSupport(new Object[]{str3}, this, changeQuickRedirect, false, "d80e0751ea60934c5307f426f842c3cf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{str3}, this, changeQuickRedirect, false, "d80e0751ea60934c5307f426f842c3cf");
                        return;
                    }
                    // Cancel carries only code 1 and a fixed message on top of action and
                    // requestCode.
                    try {
                        jSONObject.put("code", 1);
                        jSONObject.put("message", "cancel");
                        JsHandlerRegistry.publish(jSONObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    BridgeActivity.scheduleFinish(BridgeActivity.this, 500L);
                }
            }).startConfirm(requestCode);
        } catch (Exception e) {
            // Any failure while setting up plugins or starting confirmation is reported as code 2
            // with message "exception", and the activity finishes at once, not after a delay.
            e.printStackTrace();
            try {
                jSONObject.put("code", 2);
                jSONObject.put("message", "exception");
                JsHandlerRegistry.publish(jSONObject);
            } catch (JSONException publishError) {
                publishError.printStackTrace();
            }
            finish();
        }
    }

    /**
     * Restore failures are logged and ignored so a bad saved state cannot stop the activity.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "f125f98a6d3c967dfad8ecd94d6d851d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "f125f98a6d3c967dfad8ecd94d6d851d");
            return;
        }
        try {
            super.onRestoreInstanceState(bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same handling as the single-argument overload, for the variant that also gets a
     * PersistableBundle.
     */
    @Override
    public void onRestoreInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        if (PatchProxy.isSupport(new Object[]{bundle, persistableBundle}, this, changeQuickRedirect, false, "14de68c8174e64c1eb48e81414ad86f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bundle, persistableBundle}, this, changeQuickRedirect, false, "14de68c8174e64c1eb48e81414ad86f1");
            return;
        }
        try {
            super.onRestoreInstanceState(bundle, persistableBundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Apart from the redirect check the method body is empty, so calling it mainly forces this
     * class to be loaded and statically initialized.
     */
    public static void warmUp() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "5dfedc7944947dabf21cae1d23a5c5cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "5dfedc7944947dabf21cae1d23a5c5cc");
        }
    }
}
