/*
 * Compresses a local image to fit a width and height bound, passes the bytes to a subclass's
 * uploadBytes, and reads an image URL out of the JSON reply. The constructor fixes the bounds and
 * upload path once, and upload reuses them for every call. upload returns null on no network, an
 * empty reply, an error code with a message, or a missing data object or url. It reports progress
 * 100 only on success. A JSONException from a reply that is not valid JSON propagates to the
 * caller.
 */
package com.sankuai.waimai.ugc.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.NetworkUtils;
import com.sankuai.waimai.platform.utils.ImageCompressor;

import org.json.JSONObject;

public abstract class BaseImageUploader implements ImageUploader {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int maxWidth;
    private int maxHeight;
    private String uploadPath;

    public BaseImageUploader(int maxWidth, int maxHeight, String uploadPath) {
        Object[] objArr = {new Integer(maxWidth), new Integer(maxHeight), uploadPath};
        ChangeQuickRedirect changeQuickRedirect = BaseImageUploader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7f5cca7d900a68193308963c2f9a4ea5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7f5cca7d900a68193308963c2f9a4ea5");
            return;
        }
        // A width or height of zero or less falls back to 640, and a null or empty path falls back
        // to the default comment upload path.
        this.maxWidth = maxWidth > 0 ? maxWidth : 640;
        this.maxHeight = maxHeight > 0 ? maxHeight : 640;
        this.uploadPath = (uploadPath == null || uploadPath.length() <= 0) ? "/comment/picture/upload" : uploadPath;
    }

    /**
     * Subclasses send the bytes to uploadPath and return the raw response text; upload treats a
     * null or empty result as failure.
     */
    public abstract String uploadBytes(Context context, String uploadPath, byte[] imageBytes, int quality, ProgressListener listener);

    @Override
    public final String upload(@NonNull Context context, String imagePath, @NonNull ProgressListener listener) throws Exception {
        Object[] objArr = {context, imagePath, listener};
        ChangeQuickRedirect changeQuickRedirect = BaseImageUploader.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "37c1907f55f619f08b54ac284fe0a5c2", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "37c1907f55f619f08b54ac284fe0a5c2");
        } else if (!NetworkUtils.isNetworkAvailable(AppContextHolder.appContext)) {
            return null;
        } else {
            // Quality is always 95 here; it is only forwarded to uploadBytes.
            int quality = 95;
            byte[] bytes = ImageCompressor.compressToBytes(imagePath, this.maxWidth, this.maxHeight);
            String responseStr = uploadBytes(context, this.uploadPath, bytes, quality, listener);
            if (TextUtils.isEmpty(responseStr)) {
                return null;
            }
            JSONObject json = new JSONObject(responseStr);
            int code = json.optInt("code");
            String msg = json.optString("msg");
            // A nonzero code with an empty msg does not fail here. For example, code 1 with msg ""
            // goes on to the data and url checks.
            if (code != 0 && !TextUtils.isEmpty(msg)) {
                return null;
            }
            JSONObject jData = json.optJSONObject("data");
            if (jData == null) {
                return null;
            }
            String url = jData.optString("url");
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // No progress is reported on any failure path, so a listener may never see 100.
            listener.onProgress(100);
            return url;
        }
    }
}
