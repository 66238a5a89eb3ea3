// Stand-in for the maker's image loader (com.sankuai.meituan.mtimageloader): its settings; the
// context is the application's.
package com.sankuai.meituan.mtimageloader.config;

import android.content.Context;

import com.meituan.android.singleton.AppContextHolder;

public final class ImageLoaderConfig {

    private ImageLoaderConfig() {
    }

    public static Context getContext() {
        return AppContextHolder.context;
    }
}
