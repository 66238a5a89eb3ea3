/*
 * Builds a timestamped JPG path in the shared Pictures directory, wraps paths in file Uris, and
 * registers image files with the MediaStore. getPicturePath checks that storage is mounted, then
 * clears the way for the new file; getPictureUri wraps its result, and getImageUri checks its
 * input before calling insertImageToMediaStore. Each method first asks PatchProxy about
 * changeQuickRedirect and, when isSupport agrees, returns the accessDispatch result instead of
 * running its body. Failures come back as an empty string or a null Uri.
 */
package com.sankuai.waimai.foundation.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.io.File;

public final class MediaFileUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static String toFileUri(String localFile) {
        Object[] objArr = {localFile};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d679e21a5711ab10097e3e95d253686c", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d679e21a5711ab10097e3e95d253686c");
        }
        return "file://" + localFile;
    }

    public static String getPicturePath(Context context) {
        boolean z = true;
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "05ceed4744c569a1505e7ac01cd31346", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "05ceed4744c569a1505e7ac01cd31346");
        }
        Object[] mountedArgs = new Object[0];
        ChangeQuickRedirect mountedRedirect = changeQuickRedirect;
        boolean storageMounted;
        if (PatchProxy.isSupport(mountedArgs, null, mountedRedirect, true, "d8aee610ec40af9fbca32764986afa28", 4611686018427387904L)) {
            storageMounted = ((Boolean) PatchProxy.accessDispatch(mountedArgs, null, mountedRedirect, true, "d8aee610ec40af9fbca32764986afa28")).booleanValue();
        } else {
            String externalStorageState = Environment.getExternalStorageState();
            // Only the exact state "mounted" (Environment.MEDIA_MOUNTED) counts; read-only or null
            // states reach the error toast.
            storageMounted = externalStorageState != null && externalStorageState.equals("mounted");
        }
        if (storageMounted && context != null) {
            // Stays empty if the directory lookup below throws; the catch then lets "" be returned
            // with no toast.
            String picturePath = "";
            try {
                // With currentTimeMillis at 123 the name is PIC_123.JPG, so two calls in the same
                // millisecond get the same path.
                String str2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + File.separator + "PIC_" + System.currentTimeMillis() + ".JPG";
                // Set before the preparation step, so an exception there still returns the built
                // path.
                picturePath = str2;
                Object[] objArr2 = {str2};
                ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                // Make sure the target file can be written: parent directory exists and no stale file is left
                if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect3, true, "1347b93e962a7fde5a90b1dbcefb032c", 4611686018427387904L)) {
                    z = ((Boolean) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect3, true, "1347b93e962a7fde5a90b1dbcefb032c")).booleanValue();
                } else if (!TextUtils.isEmpty(str2)) {
                    File file = new File(str2);
                    // An existing directory at this path can't serve as the file target.
                    if (file.isDirectory()) {
                        z = false;
                    } else {
                        if (file.getParentFile() != null && !file.getParentFile().exists()) {
                            file.getParentFile().mkdirs();
                        }
                        // A leftover file is removed so the caller starts with no file; if the
                        // delete fails the path is rejected.
                        if (file.exists() && !file.delete()) {
                            z = false;
                        }
                    }
                } else {
                    z = false;
                }
                if (!z) {
                    ToastUtils.showToast(context, R.string.wm_platform_system_error_read_file);
                    return "";
                }
            } catch (Exception e) {
            }
            return picturePath;
        } else {
            ToastUtils.showToast(context, R.string.wm_platform_system_error_read_file);
            return "";
        }
    }

    public static Uri getImageUri(Context context, String str) {
        Object[] objArr = {context, str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "7dec8562389dba0a83587515ad8cce9e", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "7dec8562389dba0a83587515ad8cce9e");
        } else if (TextUtils.isEmpty(str) || context == null) {
            return null;
        } else {
            return insertImageToMediaStore(context, str);
        }
    }

    /**
     * Puts the absolute path in the "_data" column (MediaStore DATA) and returns the new content
     * Uri, or null when insert returns null or anything throws, such as a null context or path.
     */
    @Nullable
    public static Uri insertImageToMediaStore(Context context, String bitmapPath) {
        Object[] objArr = {context, bitmapPath};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "a2e802eacd587117d537bcc5f5a523e7", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "a2e802eacd587117d537bcc5f5a523e7");
        }
        try {
            File file = new File(bitmapPath);
            ContentResolver cr = context.getContentResolver();
            ContentValues values = new ContentValues(1);
            values.put("_data", file.getAbsolutePath());
            return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (Exception e) {
            return null;
        }
    }

    public static Uri getPictureUri(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "0e923572c9ad34cab865886caf209e8f", 4611686018427387904L)) {
            return (Uri) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "0e923572c9ad34cab865886caf209e8f");
        } else if (TextUtils.isEmpty(getPicturePath(context))) {
            return null;
        } else {
            // getPicturePath runs a second time here, preparing a fresh timestamped path, so the
            // Uri wraps that path, not the one tested above.
            return Uri.fromFile(new File(getPicturePath(context)));
        }
    }
}
