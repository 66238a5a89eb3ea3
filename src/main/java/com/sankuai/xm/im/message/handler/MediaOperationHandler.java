package com.sankuai.xm.im.message.handler;

import android.text.TextUtils;
import android.util.Base64;

import com.sankuai.xm.base.BaseRequest2;
import com.sankuai.xm.base.util.FileUtils;
import com.sankuai.xm.file.bean.FileInfoBean;
import com.sankuai.xm.im.http.ApiUrls;
import com.sankuai.xm.im.message.bean.ImageMessage;
import com.sankuai.xm.im.message.bean.MediaMessage;
import com.sankuai.xm.network.httpurlconnection.HttpConnectionManager;
import com.sankuai.xm.network.httpurlconnection.JsonCallback;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

/**
 * The file side of media messages: checks the local file, uploads it through the file API, or
 * takes over the file of a forwarded message.
 */
public final class MediaOperationHandler {
    public interface StatusCallback {
        /**
         * 10 the file can be uploaded, 11 it can't be read, 12 it is being prepared.
         */
        void onStatusChanged(MediaMessage message, int status);
    }

    public interface UploadCallback {
        /**
         * 1 uploading, 3 waiting, 5 stored elsewhere.
         */
        void onStatusChanged(MediaMessage message, int status);

        void onProgress(MediaMessage message, double current, double total);

        void onSuccess(MediaMessage message, FileInfoBean file);

        void onFailure(MediaMessage message, int code, String reason);
    }

    public interface ForwardCallback {
        void onSuccess(MediaMessage message, FileInfoBean file);

        void onFailure(MediaMessage message, int code, String reason);
    }

    public final void check(MediaMessage message, StatusCallback callback) {
        String path = message.getPath();
        boolean readable = !TextUtils.isEmpty(path) && new File(path).canRead();
        callback.onStatusChanged(message, readable ? 10 : 11);
    }

    private static void applyUrl(MediaMessage message, String url) {
        message.setUrl(url);
        if (message instanceof ImageMessage) {
            ImageMessage image = (ImageMessage) message;
            image.setNormalUrl(url);
            image.setOriginUrl(url);
            if (TextUtils.isEmpty(image.getThumbnailUrl())) {
                image.setThumbnailUrl(url);
            }
        }
    }

    /**
     * Posts the file's name and Base64 bytes; the answer's data.url is where it can be fetched.
     */
    public final void upload(final MediaMessage message, final UploadCallback callback) {
        final File file = new File(message.getPath());
        HashMap<String, Object> params = new HashMap<>();
        try {
            params.put("name", FileUtils.getFileName(file.getPath()));
            params.put("data", Base64.encodeToString(Files.readAllBytes(file.toPath()), Base64.NO_WRAP));
        } catch (Exception e) {
            callback.onFailure(message, 10019, e.toString());
            return;
        }
        callback.onStatusChanged(message, 1);
        BaseRequest2 request = new BaseRequest2(ApiUrls.getUrl(501), params, new JsonCallback() {
            @Override
            public void onSuccess(JSONObject json) {
                JSONObject data = json.optJSONObject("data");
                String url = data == null ? null : data.optString("url", null);
                if (TextUtils.isEmpty(url)) {
                    callback.onFailure(message, 10019, "no url in upload answer");
                    return;
                }
                FileInfoBean info = new FileInfoBean();
                info.url = url;
                info.size = file.length();
                applyUrl(message, url);
                callback.onProgress(message, info.size, info.size);
                callback.onSuccess(message, info);
            }

            @Override
            public void onFailure(int code, String reason) {
                callback.onFailure(message, code, reason);
            }
        });
        HttpConnectionManager.getInstance().execute(request, 0L);
    }

    /**
     * A message whose file is already stored at a url keeps that url.
     */
    public final void forward(MediaMessage message, ForwardCallback callback) {
        if (TextUtils.isEmpty(message.getUrl())) {
            callback.onFailure(message, 10011, "no file to forward");
            return;
        }
        FileInfoBean info = new FileInfoBean();
        info.url = message.getUrl();
        callback.onSuccess(message, info);
    }
}
