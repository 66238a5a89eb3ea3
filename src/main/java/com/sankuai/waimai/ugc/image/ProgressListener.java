/*
 * Receives an integer progress value; BaseImageUploader sends 100 after a successful upload.
 */
package com.sankuai.waimai.ugc.image;

public interface ProgressListener {
    void onProgress(int i);
}
