package com.meituan.android.common.dfingerprint.impl;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.meituan.android.common.dfingerprint.DFPManager;
import com.meituan.android.common.dfingerprint.collection.models.HashInfoWithNumber;
import com.meituan.android.common.dfingerprint.collection.utils.AudioHashUtils;
import com.meituan.android.common.dfingerprint.interfaces.IAdditionalEnvCheck;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.TimeZone;

/**
 * Collects the device's fingerprint as JSON: build, screen, locale, time zone, media count, and
 * the app's own environment checks.
 */
public class DfpInfoCollector {

    private final DFPManager manager;

    public DfpInfoCollector(DFPManager manager) {
        this.manager = manager;
    }

    public String collect(IAdditionalEnvCheck envChecker, boolean isInner) {
        Context context = manager.getContext();
        JSONObject json = new JSONObject();
        try {
            json.put("brand", Build.BRAND);
            json.put("model", Build.MODEL);
            json.put("manufacturer", Build.MANUFACTURER);
            json.put("os_version", Build.VERSION.RELEASE);
            json.put("sdk_int", Build.VERSION.SDK_INT);
            json.put("fingerprint", Build.FINGERPRINT);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            json.put("screen", metrics.widthPixels + "x" + metrics.heightPixels + "@" + metrics.densityDpi);
            json.put("locale", context.getResources().getConfiguration().locale.toString());
            json.put("timezone", TimeZone.getDefault().getID());
            json.put("package", context.getPackageName());
            HashInfoWithNumber audio = AudioHashUtils.getAudioHashList(context);
            json.put("audio_number", audio == null ? 0 : audio.number);
            json.put("inner", isInner);
            if (envChecker != null) {
                Map<String, String> env = envChecker.check();
                if (env != null) {
                    json.put("env", new JSONObject(env));
                }
            }
            return json.toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
