/*
 * Returns a boolean UI-test switch named paramName from the JSON in the "uitestcustom" query
 * parameter of the Intent's data URI. Outside debug mode, and on any missing input, it returns
 * false.
 */
package com.meituan.android.legwork.utils;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class TestParamUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean readTestBoolean(Intent intent, String paramName) {
        Object[] objArr = {intent, paramName};
        ChangeQuickRedirect changeQuickRedirect = TestParamUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "cd965c14a4c63bab8140ea8dab46802c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "cd965c14a4c63bab8140ea8dab46802c");
        }
        if (!LegworkApp.debugMode
                || intent == null
                || TextUtils.isEmpty(paramName)
                || intent.getData() == null) {
            return false;
        }

        String custom = intent.getData().getQueryParameter("uitestcustom");
        if (TextUtils.isEmpty(custom)) {
            return false;
        }

        try {
            JSONObject customJson = new JSONObject(custom);
            // optBoolean returns false for an absent or non-boolean key.
            return customJson.optBoolean(paramName);
        } catch (Exception e) {
            // Malformed JSON is logged with its stack trace and yields false instead of throwing.
            LogUtils.logError("QA", Log.getStackTraceString(e));
            return false;
        }
    }
}
