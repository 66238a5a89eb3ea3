/*
 * Contract for uploading the image at a path on a worker thread and returning a result string.
 */
package com.sankuai.waimai.ugc.image;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

public interface ImageUploader {
    @WorkerThread
    String upload(@NonNull Context context, String path, @NonNull ProgressListener listener) throws Exception;
}
