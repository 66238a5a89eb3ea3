package com.dianping.imagemanager.utils.monitor;

import static org.junit.Assert.assertEquals;

import com.dianping.imagemanager.utils.ImageInfoUtils;
import com.dianping.imagemanager.utils.downloadphoto.DownloadedPhoto;

import org.junit.Test;

public class PhotoMonitorTest {

    private static DownloadedPhoto photo(int width, int height, long fileSize, ImageInfoUtils.ImageType type) {
        DownloadedPhoto photo = new DownloadedPhoto();
        photo.width = width;
        photo.height = height;
        photo.fileSize = fileSize;
        photo.imageType = type;
        return photo;
    }

    @Test
    public void anOversizedHeavyPhotoInASmallViewRaisesDimensionFileAndScaleWarnings() {
        PhotoMonitorConfig config = new PhotoMonitorConfig();
        assertEquals(1 | 2 | 4, PhotoMonitor.computeWarningFlags(300, 300, photo(2000, 1000, 400 * 1024, ImageInfoUtils.ImageType.JPEG), config));
        // an animation has the larger file limit, and the scale warning needs both sides too large
        assertEquals(1, PhotoMonitor.computeWarningFlags(700, 300, photo(2000, 1000, 400 * 1024, ImageInfoUtils.ImageType.GIF), config));
        assertEquals(0, PhotoMonitor.computeWarningFlags(300, 300, photo(0, 1000, 400 * 1024, ImageInfoUtils.ImageType.JPEG), config));
    }
}
