package com.meituan.android.mrn.config;

/** What a page interceptor is given of the link of the page it is asked about. */
public final class HighlightUtils {
}
