package com.meituan.android.identifycardrecognizer.compress;

/**
 * The outcome of compressing an image file.
 */
public interface CompressCallback {

    /** The compressed image is at outputPath (the input itself when it was small enough). */
    void onSuccess(String inputPath, String outputPath);

    void onFailure(String inputPath, Exception e);
}
