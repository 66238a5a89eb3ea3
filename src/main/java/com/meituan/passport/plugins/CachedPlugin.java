package com.meituan.passport.plugins;

import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;

import java.nio.charset.Charset;
import java.util.UUID;

import rx.Observable;

/** The device's fingerprint, worked out once from the build of the device. */
public class CachedPlugin {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Observable<String> cacheObservable;
    private String fingerprint;

    public synchronized String getFingerprint() {
        if (fingerprint == null) {
            String device = Build.MANUFACTURER + "/" + Build.MODEL + "/" + Build.FINGERPRINT;
            fingerprint = UUID.nameUUIDFromBytes(device.getBytes(Charset.forName("UTF-8"))).toString();
        }
        return fingerprint;
    }
}
