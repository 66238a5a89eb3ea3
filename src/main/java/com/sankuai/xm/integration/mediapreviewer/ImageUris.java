/*
 * Mutable holder for five alternative URIs of one image; each public field starts null.
 */
package com.sankuai.xm.integration.mediapreviewer;

import android.net.Uri;

public final class ImageUris {

    public Uri cacheUri;

    public Uri fullUri;

    public Uri previewUri;

    public Uri rawUri;

    public Uri thumbnailUri;
}
