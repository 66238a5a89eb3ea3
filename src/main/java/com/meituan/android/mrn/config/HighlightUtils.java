package com.meituan.android.mrn.config;

/** What a page interceptor is given of the link of the page it is asked about. */
public final class HighlightUtils {

    /** An installed bundle is usable when its script is on disk. */
    public static boolean isBundleValid(com.meituan.android.mrn.engine.EngineBundleInfo bundle) {
        return bundle != null && bundle.location != null && new java.io.File(bundle.location).isFile();
    }
}
