/*
 * Plain record of one media entry; MediaFilter reads its uri to check the type and its size to
 * compare against the limits.
 */
package com.sankuai.xm.integration.mediapicker.picchooser;

import android.net.Uri;

public final class MediaItem {
    public long id;
    public long width;
    public Uri uri;
    public long duration;
    public String path;
    public String mimeType;
    public String displayName;
    public int mediaType;
    public long size;
    public long dateModified;
}
