package com.dianping.imagemanager.image.loader;

import com.dianping.imagemanager.image.cache.ImageDiskCache;
import com.dianping.imagemanager.image.loader.decode.ImageDecoder;
import com.dianping.imagemanager.image.loader.decode.task.ByteArrayDecodeTask;
import com.dianping.imagemanager.image.loader.decode.task.FileDecodeTask;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;
import com.dianping.imagemanager.utils.downloadphoto.ImageRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 默认加载器：在调用线程上先查磁盘缓存，未命中再用 HttpURLConnection 下载，存入磁盘缓存后解码
 */
public final class DefaultImageLoader {

    private static final DefaultImageLoader instance = new DefaultImageLoader();

    public static DefaultImageLoader getInstance() {
        return instance;
    }

    public DownloadedPhoto load(ImageRequest request) {
        if (request.isCacheEnabled()) {
            File file = ImageDiskCache.getFile(request.getCacheType(), request.getCacheKey());
            if (file != null) {
                DownloadedPhoto photo = ImageDecoder.decode(new FileDecodeTask(file.getPath()), request.getDecodeType(),
                        request.url, request.getWidth(), request.getHeight(), request.getDecodeConfig());
                if (photo.success) {
                    photo.source = 1;
                    return photo;
                }
            }
        }
        if (!request.isHttpEnabled()) {
            return new DownloadedPhoto(10003);
        }
        byte[] data;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.url).openConnection();
            try {
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    BaseImageLoader.reportError(code, request.url);
                    return new DownloadedPhoto(code);
                }
                InputStream in = connection.getInputStream();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                data = out.toByteArray();
            } finally {
                connection.disconnect();
            }
        } catch (Exception e) {
            BaseImageLoader.reportError(-1, request.url);
            return new DownloadedPhoto(-1);
        }
        DownloadedPhoto photo = ImageDecoder.decode(new ByteArrayDecodeTask(data), request.getDecodeType(),
                request.url, request.getWidth(), request.getHeight(), request.getDecodeConfig());
        if (photo.success) {
            photo.source = 2;
            if (request.isCacheEnabled()) {
                ImageDiskCache.saveBytes(data, request.getCacheType(), request.getCacheKey());
            }
        }
        return photo;
    }
}
