// Stand-in for the maker's chat SDK (not served): the view of a still image preview, which shows a placeholder first.
package com.sankuai.xm.integration.mediapreviewer.preview.base;

public interface ImagePreviewContract {
    interface PreviewImageView extends PreviewContract.PreviewView {
        /**
         * fitWidth: the image is taller than the screen, so it is fitted to the width.
         */
        void showPlaceholder(String path, boolean fitWidth);
    }
}
