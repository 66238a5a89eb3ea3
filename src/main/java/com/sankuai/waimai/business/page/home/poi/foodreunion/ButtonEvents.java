package com.sankuai.waimai.business.page.home.poi.foodreunion;

import android.text.TextUtils;

import com.meituan.android.singleton.AppContextHolder;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;

/**
 * Fetches a feed card's picture into the image loader's cache while the feed's answer is still
 * being read, so the card shows it at once. Every kind of picture (picType) is fetched at the
 * feed's picture width.
 */
public final class ButtonEvents {

    private static final ButtonEvents INSTANCE = new ButtonEvents();

    public static ButtonEvents getInstance() {
        return INSTANCE;
    }

    public void preloadPicture(String url, int picType) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ImageConfig.ImageLoadRequest request = ImageLoader.newBuilder();
        request.context = AppContextHolder.context;
        request.url = url;
        request.resizeWidth(FeedPicConfig.getGoodsFeedPicWidth()).fetch(null);
    }
}
