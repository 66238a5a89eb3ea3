/*
 * Activity that handles a tapped push notification: it reports the click, forwards the user to the
 * push's target and then closes itself. onCreate chooses a path by intent action. The
 * dpmtpush.action.oppopush action has its "detail" extra rewrapped into a URI. The
 * click-notification action carries a ready-made intent to relaunch. Any other action reads
 * "detail" from the intent's data URI. Both URI paths parse the detail JSON into a VIEW intent
 * bound to this package, clicks are reported to PushDispatcher as callback code 201, and
 * isExportedActivity gates the relaunched intent.
 */
package com.dianping.base.push.pushservice;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import org.json.JSONObject;

public class HWPushDetailActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = new Object[]{savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = HWPushDetailActivity.changeQuickRedirect;
        // Robust hot-patch hook: a loaded patch replaces this method body
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4db5cd06a52f502747879583144f2521", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4db5cd06a52f502747879583144f2521");
            return;
        }
        // After the parent onCreate, every path ends in finish, so this activity never stays on
        // screen.
        super.onCreate(savedInstanceState);
        Intent intent;
        Intent targetIntent = null;
        try {
            Uri uri;
            intent = getIntent();
            String action = intent.getAction();
            String tag = HWPushDetailActivity.class.getSimpleName();
            // If the intent has no action, this call throws, and the outer catch leaves
            // targetIntent null, so nothing is opened.
            if (action.equals("dpmtpush.action.oppopush")) {
                Bundle data = intent.getExtras();
                Object[] objArr2 = new Object[]{data};
                ChangeQuickRedirect changeQuickRedirect2 = HWPushDetailActivity.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ad40cf6ee2e0560a1de54d097a0fe84f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ad40cf6ee2e0560a1de54d097a0fe84f");
                } else if (data != null) {
                    for (String key : data.keySet()) {
                        Object value = data.get(key);
                        tag = HWPushDetailActivity.class.getSimpleName();
                        String.format("%s %s (%s)", new Object[]{key, value.toString(), value.getClass().getName()});
                    }
                }
                // The decoded "detail" extra becomes the detail query parameter of a dpmtpush URI,
                // so this branch reaches the same parsing code below as the data-URI branch.
                uri = new Uri.Builder().scheme("dpmtpush").appendPath("push").appendQueryParameter("detail", Uri.decode(data.get("detail").toString())).build();
            } else if (action.equals("com.dianping.dpmtpush.CLICK_NOTIFICATION")) {
                // This branch relaunches the embedded "realIntent" and returns early, skipping the
                // detail parsing below; if there is no embedded intent it only finishes.
                Intent i = (Intent) intent.getParcelableExtra("realIntent");
                if (i != null) {
                    try {
                        String jsonMsg = BundleUtils.getString(intent, "jsonMsg");
                        Object[] objArr3 = new Object[]{this, Integer.valueOf(201), jsonMsg};
                        ChangeQuickRedirect changeQuickRedirect3 = HWPushDetailActivity.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "f5ff075824f645f3a3fcbd70de70705d", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "f5ff075824f645f3a3fcbd70de70705d");
                        } else {
                            JSONObject rapportData = new JSONObject();
                            try {
                                JSONObject dataJson = new JSONObject(jsonMsg);
                                rapportData.put("groupid", dataJson.optString("groupid", ""));
                                rapportData.put("pushmsgid", dataJson.optString("pushmsgid", ""));
                                // Clicks reported from this branch default to channel type 1 when
                                // "pushchannel" is absent; the detail path below defaults to 4.
                                rapportData.put("type", dataJson.optInt("pushchannel", 1));
                            } catch (Exception e) {
                                Log.e(HWPushDetailActivity.class.getSimpleName(), e.toString());
                            }
                            PushDispatcher.getInstance(getApplicationContext()).dispatch(PushCallbackBuilder.build(getApplicationContext(), 201, rapportData));
                        }
                        // Pinning the package, clearing the selector and masking out the URI grant
                        // flags limit the embedded intent to this app's activities and stop it
                        // passing URI permissions on.
                        i.setPackage(getPackageName());
                        i.setSelector(null);
                        i.setFlags(i.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                        // The intent is started only if it resolves to an exported activity;
                        // otherwise the click has been reported but nothing opens.
                        if (isExportedActivity(i)) {
                            startActivity(i);
                        }
                    } catch (Throwable th) {
                        Log.e(HWPushDetailActivity.class.getSimpleName(), th.toString());
                    }
                }
                finish();
                return;
            } else {
                // For all other actions, the detail JSON is expected in the launch intent's data
                // URI.
                uri = intent.getData();
            }
            tag = HWPushDetailActivity.class.getSimpleName();
            String detail = uri.getQueryParameter("detail");
            // An absent or empty detail parameter means no report and no target, so the activity
            // just finishes.
            if (!TextUtils.isEmpty(detail)) {
                JSONObject rapportData = new JSONObject();
                try {
                    JSONObject detailJson = new JSONObject(detail);
                    if (detailJson.has("detail")) {
                        detailJson = detailJson.getJSONObject("detail");
                    }
                    targetIntent = new Intent("android.intent.action.VIEW", Uri.parse(detailJson.getString("url")));
                    targetIntent.setPackage(getPackageName());
                    rapportData.put("groupid", detailJson.optString("groupid", ""));
                    rapportData.put("pushmsgid", detailJson.optString("pushmsgid", ""));
                    rapportData.put("type", detailJson.optInt("pushchannel", 4));
                } catch (Exception e) {
                    Log.e(HWPushDetailActivity.class.getSimpleName(), e.toString());
                }
                // The report is dispatched even when parsing failed part-way, so rapportData may
                // be empty or partly filled.
                PushDispatcher.getInstance(getApplicationContext()).dispatch(PushCallbackBuilder.build(this, 201, rapportData));
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // Any failure before this point clears the target, so a half-built intent is never
            // started.
            targetIntent = null;
        }
        if (targetIntent != null) {
            try {
                startActivity(targetIntent);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Resolves the intent with no flags and returns true only when some activity matches and its
     * activityInfo is marked exported; returns false when nothing resolves.
     */
    private boolean isExportedActivity(Intent intent) {
        ResolveInfo info = getPackageManager().resolveActivity(intent, 0);
        return info != null && info.activityInfo != null && info.activityInfo.exported;
    }
}
