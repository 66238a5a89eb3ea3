/*
 * Serializable record of one picked item: its uri, file path, MIME type, width and height.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.net.Uri;

import java.io.Serializable;

public final class MediaResult implements Serializable {
    public Uri uri;
    public String path;
    public String mimeType;
    public int width;
    public int height;
}
