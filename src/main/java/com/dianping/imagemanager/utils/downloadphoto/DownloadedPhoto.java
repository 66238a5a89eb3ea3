package com.dianping.imagemanager.utils.downloadphoto;

import com.dianping.imagemanager.utils.ImageInfoUtils;

/**
 * A downloaded image as the photo monitor sees it: its pixel size, file size, encoding and how
 * long it took to download (ms).
 */
public class DownloadedPhoto {
    public int width;
    public int height;
    public long fileSize;
    public long downloadTime;
    public ImageInfoUtils.ImageType imageType = ImageInfoUtils.ImageType.UNKNOWN;
}
