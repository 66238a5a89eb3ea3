package com.dianping.imagemanager.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 根据图片数据的文件头判断图片的编码类型
 */
public final class ImageInfoUtils {

    /**
     * 图片的编码类型
     */
    public enum ImageType {
        UNKNOWN, JPEG, PNG, WEBP, ANIMATED_WEBP, GIF
    }

    /**
     * The header needs at most 21 bytes: a WebP's extended chunk tells at byte 20 whether it is
     * animated.
     */
    private static final int HEADER_LENGTH = 21;

    private ImageInfoUtils() {
    }

    /**
     * 读取文件头判断编码类型，读取失败时为 UNKNOWN
     */
    public static ImageType getImageType(String path) {
        if (path == null) {
            return ImageType.UNKNOWN;
        }
        byte[] header = new byte[HEADER_LENGTH];
        int length = 0;
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            int read;
            while (length < header.length && (read = in.read(header, length, header.length - length)) > 0) {
                length += read;
            }
        } catch (IOException e) {
            return ImageType.UNKNOWN;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        return getImageType(header, length);
    }

    public static ImageType getImageType(byte[] data) {
        return data == null ? ImageType.UNKNOWN : getImageType(data, data.length);
    }

    private static ImageType getImageType(byte[] data, int length) {
        if (length >= 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 && (data[2] & 0xff) == 0xff) {
            return ImageType.JPEG;
        }
        if (length >= 4 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return ImageType.PNG;
        }
        if (length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8') {
            return ImageType.GIF;
        }
        if (length >= 12 && data[0] == 'R' && data[1] == 'I' && data[2] == 'F' && data[3] == 'F'
                && data[8] == 'W' && data[9] == 'E' && data[10] == 'B' && data[11] == 'P') {
            // An extended ("VP8X") file marks animation in the flags byte after the chunk header.
            boolean extended = length >= 16 && data[12] == 'V' && data[13] == 'P' && data[14] == '8' && data[15] == 'X';
            if (extended && length >= 21 && (data[20] & 0x02) != 0) {
                return ImageType.ANIMATED_WEBP;
            }
            return ImageType.WEBP;
        }
        return ImageType.UNKNOWN;
    }
}
