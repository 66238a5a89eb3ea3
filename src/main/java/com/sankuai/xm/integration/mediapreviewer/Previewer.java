package com.sankuai.xm.integration.mediapreviewer;

import android.content.Context;

import java.util.List;

/**
 * Opens a preview of chat images.
 */
public interface Previewer {
    void preview(Context context, PreviewParams params, List<ImageUris> imageUris);
}
