package com.sankuai.xm.integration.mediapreviewer.preview.view;

import android.view.View;

/**
 * Told of the taps on a previewed image.
 */
public interface TouchCallback {
    boolean onLongClick(View view);

    void onSingleTap();
}
