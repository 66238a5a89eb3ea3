/*
 * Defines the single capability of handing out a non-null ImageUploader.
 */
package com.sankuai.waimai.store.order.prescription.upload;

import android.support.annotation.NonNull;

import com.sankuai.waimai.ugc.image.ImageUploader;

public interface ImageSource {
    @NonNull
    ImageUploader getImage();
}
