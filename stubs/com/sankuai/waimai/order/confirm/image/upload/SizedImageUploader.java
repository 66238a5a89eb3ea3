// Stand-in for the maker's order image upload library (not served): posts an image, scaled to fit
// its size, to an upload path of the app's API host (the API stand-in in tests) and hands the
// answer's JSON to BaseImageUploader.
package com.sankuai.waimai.order.confirm.image.upload;

import android.content.Context;

import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.ugc.image.BaseImageUploader;
import com.sankuai.waimai.ugc.image.ProgressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SizedImageUploader extends BaseImageUploader {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public SizedImageUploader(int maxWidth, int maxHeight, String uploadPath) {
        super(maxWidth, maxHeight, uploadPath);
    }

    @Override
    public String uploadBytes(Context context, String uploadPath, byte[] imageBytes, int quality, ProgressListener listener) {
        if (imageBytes == null) {
            return null;
        }
        String base = NetConstants.getInstance().getBaseUrl();
        String url = base + (base.endsWith("/") && uploadPath.startsWith("/") ? uploadPath.substring(1) : uploadPath);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), imageBytes)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return response.body() == null ? null : response.body().string();
        } catch (Exception e) {
            return null;
        }
    }
}
