/*
 * Reports whether the current pairing of the Robust APK hash and the value from d.a().a(context)
 * is being seen for the first time, recording each pairing as an empty marker file in the cache
 * directory's kitefly_info folder. It returns true only when both values are non-empty and no
 * marker for them exists yet. On that path it clears every earlier marker and creates the new one.
 */
package com.meituan.android.common.kitefly.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.uuid.d;

import java.io.File;

public class CommonInfoUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String PARENT_DIR = "/kitefly_info";

    /**
     * 初始化
     */
    public static boolean init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9", 6917529027641081856L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "fa9204297bc121d990714e048818acb9");
        }
        try {
            String apkVersion = RobustApkHashUtils.readRobustApkHash(context);
            String uuid = d.a().a(context);
            if (TextUtils.isEmpty(apkVersion)) {
                return false;
            }
            if (TextUtils.isEmpty(uuid)) {
                return false;
            }
            // apk hash + uuid marks this install; the marker file exists only once per combination
            String fileName = apkVersion + ":" + uuid;
            File file = new File(context.getCacheDir() + PARENT_DIR, fileName);
            // An existing marker means this pairing was already recorded, so the call returns
            // false and leaves the folder untouched.
            if (file.exists()) {
                return false;
            }
            File parent = file.getParentFile();
            parent.mkdirs();
            // Every older marker is deleted before the new one is created, so a later change to
            // either value makes init return true again.
            File[] files = parent.listFiles();
            if (files != null) {
                for (File oldFile : files) {
                    oldFile.delete();
                }
            }
            file.createNewFile();
            return true;
        } catch (Throwable e) {
        }
        // Any Throwable, including a failed createNewFile, also ends here with false.
        return false;
    }

}
