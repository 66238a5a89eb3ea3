package com.dianping.imagemanager.utils.downloadphoto;

import android.graphics.Bitmap;

import com.dianping.imagemanager.utils.ImageInfoUtils;

/**
 * A downloaded image as the photo monitor sees it: its pixel size, file size, encoding and how
 * long it took to download (ms). A loader's result also says whether it succeeded (else its error
 * code), where it came from (source 1 disk, 2 network), its bitmap and file.
 */
public class DownloadedPhoto {
    public int width;
    public int height;
    public long fileSize;
    public long downloadTime;
    public ImageInfoUtils.ImageType imageType = ImageInfoUtils.ImageType.UNKNOWN;
    public boolean success;
    public int errorCode;
    public int source;
    public long dataSize;
    public Bitmap bitmap;
    public String filePath;

    public DownloadedPhoto() {
    }

    public DownloadedPhoto(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setCostTime(long costTime) {
        downloadTime = costTime;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
        fileSize = filePath != null ? new java.io.File(filePath).length() : 0;
    }
}
