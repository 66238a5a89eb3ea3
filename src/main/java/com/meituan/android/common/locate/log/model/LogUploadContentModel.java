package com.meituan.android.common.locate.log.model;

import android.content.Context;
import android.os.Build;

import com.meituan.android.common.locate.provider.ApplicationInfos;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The content of one uploaded log file, with the app and device it comes from (read once by
 * init).
 */
public class LogUploadContentModel {

    private static volatile String packageName = "";

    private final String content;

    public LogUploadContentModel(String content) {
        this.content = content;
    }

    public static void init(Context context) {
        packageName = context.getPackageName();
    }

    public String getJson() {
        try {
            return new JSONObject()
                    .put("app", packageName)
                    .put("uuid", ApplicationInfos.getUuid())
                    .put("userid", ApplicationInfos.getUserid())
                    .put("os", "android")
                    .put("osVersion", Build.VERSION.RELEASE)
                    .put("content", content)
                    .toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
