package com.meituan.android.common.horn;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.callfactory.okhttp.OkHttpCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

import okhttp3.OkHttpClient;

/** Horn monitor's helpers: the upload service on Horn's host, retries, and the app's details. */
public final class HornUtils {
    private static final int RETRY_TIMES = 3;
    private static final long RETRY_WAIT_MILLIS = 1000;
    private static HornFetcher.HornService service;

    private HornUtils() {
    }

    /** The text gzipped; null when it can't be. */
    public static byte[] convertGZip(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(text.getBytes("UTF-8"));
        } catch (IOException e) {
            return null;
        }
        return bytes.toByteArray();
    }

    public static synchronized HornFetcher.HornService obtainService() {
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(Horn.getHost())
                    .callFactory(OkHttpCallFactory.create(new OkHttpClient()))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(HornFetcher.HornService.class);
        }
        return service;
    }

    public static int obtainRetryTimes() {
        return RETRY_TIMES;
    }

    /** Waits before the next try: longer as fewer tries are left. */
    public static void sleepForNext(int retryTime) {
        try {
            Thread.sleep(RETRY_WAIT_MILLIS * Math.max(1, RETRY_TIMES - retryTime + 1));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMccmnc(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephony != null ? telephony.getNetworkOperator() : "";
    }

    /** The app's Horn token, from its manifest meta-data "horn_token"; null when none. */
    public static String obtainToken(Context context) {
        try {
            android.os.Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    android.content.pm.PackageManager.GET_META_DATA).metaData;
            return meta != null ? meta.getString("horn_token") : null;
        } catch (Exception e) {
            return null;
        }
    }

    /** The value, or the fallback when it is empty. */
    public static String obtainValue(String value, String fallback) {
        return TextUtils.isEmpty(value) ? fallback : value;
    }
}
