package com.sankuai.waimai.store.order.prescription.upload;

import com.sankuai.waimai.ugc.image.ImageUploader;

/**
 * Where the upload tasks get their image uploader: from the source set last.
 */
final class ImageServiceLocator {
    static ImageSource uploaderFactory;

    private ImageServiceLocator() {
    }

    static ImageUploader getUploader() {
        return uploaderFactory == null ? null : uploaderFactory.getImage();
    }
}
