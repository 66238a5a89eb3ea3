/*
 * Helpers for the doctor chat that convert typed payloads to and from IM GeneralMessage bodies and
 * write a Bitmap to a PNG file. toGeneralMessage wraps an object's JSON as an envelope with "data"
 * and "type" fields. fromGeneralMessage reads the "data" field back with Gson, so the two must
 * agree on that envelope. Exceptions the methods catch are logged through LogUtil2 and turned into
 * a null return.
 */
package com.sankuai.waimai.store.im.doctor;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.util.DensityUtil;
import com.sankuai.xm.im.message.bean.GeneralMessage;
import com.sankuai.xm.imui.common.util.MessageUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

public final class DoctorMessageUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns null when the payload serializes to null or when any step throws.
     */
    public static <T> GeneralMessage toGeneralMessage(T t, int i) {
        Object[] objArr = {t, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (GeneralMessage) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "");
        }
        JSONObject jsonObject = new JSONObject();
        try {
            String json = DensityUtil.toJson(t);
            if (json == null) {
                return null;
            }
            // Re-parsing the JSON string nests it as an object rather than a quoted string, so
            // fromGeneralMessage can hand the field straight to Gson. For example, an object
            // serializing to {"id":5} with i=3 gives a body holding data {"id":5} and type 3.
            jsonObject.put("data", new JSONObject(json));
            jsonObject.put("type", i);
            // The envelope text is encoded to bytes and wrapped as the message body.
            return MessageUtils.createGeneralMessage(jsonObject.toString().getBytes());
        } catch (Exception e) {
            LogUtil2.logError(e);
            return null;
        }
    }

    /**
     * Writes bitmap as a PNG at dirPath/fileName, creating missing directories and the file first.
     * Returns the written File, or null for a null bitmap or when opening or writing the stream
     * fails.
     */
    public static File saveBitmap(Bitmap bitmap, @NonNull String dirPath, String fileName) {
        Object[] objArr = {bitmap, dirPath, fileName};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (File) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "");
        } else if (bitmap == null) {
            return null;
        } else {
            File dir = new File(dirPath);
            if (!dir.exists()) {
                // The mkdirs result is ignored. If the directory still doesn't exist, the stream
                // open below fails and the method returns null.
                dir.mkdirs();
            }
            File file = new File(dirPath + File.separator + fileName);
            // A createNewFile failure is only logged, because FileOutputStream creates or
            // truncates the file anyway, so the write below decides the outcome.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    LogUtil2.logError(e);
                }
            }
            FileOutputStream fileOutputStream = null;
            try {
                fileOutputStream = new FileOutputStream(file);
                // Quality 100 is passed, which PNG, being lossless, ignores.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                return file;
            } catch (FileNotFoundException e) {
                LogUtil2.logError(e);
                return null;
            } catch (IOException e) {
                LogUtil2.logError(e);
                return null;
            } finally {
                // Closing again here releases the stream when compress or flush throws before the
                // close above.
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        LogUtil2.logError(e);
                    }
                }
            }
        }
    }

    @Nullable
    public static <T> T fromGeneralMessage(GeneralMessage generalMessage, Class<T> cls) {
        Object[] objArr = {generalMessage, cls};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, (Object) null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(objArr, (Object) null, changeQuickRedirect, true, "");
        } else if (generalMessage == null) {
            return null;
        } else {
            if (generalMessage.getData() == null) {
                return null;
            }
            try {
                byte[] data = generalMessage.getData();
                if (data != null) {
                    return DensityUtil.getGson().fromJson(new JSONObject(new String(data, "utf-8")).optString("data"), cls);
                }
            } catch (Exception e) {
                LogUtil2.logError(e);
            }
            return null;
        }
    }
}
