/*
 * Starts image loads through the image loader held by ConfigManager: animated images with a play
 * count, animated images at a given size, and still images with placeholder and error values. Each
 * method builds one request chain that ends with into(imageView). Any exception thrown during the
 * call, including one from a null view or a missing ConfigManager, is caught and reported to
 * Analytics. All three use the same scene name, so a report does not show which method failed.
 */
package com.meituan.android.paycommon.lib.utils;

import android.widget.ImageView;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class WebpImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加载 gif 动画，可通过 Tag(R.id.pay__gif_play_count) 设置播放次数，异常时上报埋点
     * 
     * @param url
     *            要加载的Url
     * @param imageView
     *            目标 imageView
     */
    public static void loadGif(String url, ImageView imageView) {
        if (PatchProxy.isSupport(new Object[]{url, imageView}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, imageView}, null, changeQuickRedirect, true, "");
            return;
        }
        try {
            // The play count stays 0 unless the view's pay__gif_play_count tag holds an Integer; a
            // tag of another type, such as the string "3", is ignored.
            int playCount = 0;
            if (imageView.getTag(R.id.pay__gif_play_count) instanceof Integer) {
                playCount = (Integer) imageView.getTag(R.id.pay__gif_play_count);
            }
            ConfigManager.getInstance().getImageLoader().load(url).playCount(playCount).into(imageView);
        } catch (Exception e) {
            // Only exceptions thrown within this call are reported, and nothing is rethrown, so
            // the caller sees no failure.
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "WebpImageLoader_load").add("message", e.getMessage()).params);
        }
    }

    /**
     * 按指定尺寸加载 gif 动画，可通过 Tag(R.id.pay__gif_play_count) 设置播放次数，异常时上报埋点
     * 
     * @param url
     *            加载的Url
     * @param imageView
     *            目标 imageView
     * @param width
     *            加载的Gif的宽度
     * @param height
     *            加载的Gif的高度
     */
    public static void loadGifWithSize(String url, ImageView imageView, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{url, imageView, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{url, imageView, new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, "");
            return;
        }
        try {
            int playCount = 0;
            if (imageView.getTag(R.id.pay__gif_play_count) instanceof Integer) {
                playCount = (Integer) imageView.getTag(R.id.pay__gif_play_count);
            }
            // Width and height go on the same request before the play count; the tag lookup works
            // as in loadGif.
            ConfigManager.getInstance().getImageLoader().load(url).width(width).height(height).playCount(playCount).into(imageView);
        } catch (Exception e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "WebpImageLoader_load").add("message", e.getMessage()).params);
        }
    }


    /** Loads a picture, showing placeholder until it comes and error if it can't. */
    public static void load(String url, ImageView imageView, int placeholder, int error) {
        // Unlike the two animated loaders, this method has no redirect check and reads no play
        // count tag; placeholder and error are passed straight to the request.
        try {
            ConfigManager.getInstance().getImageLoader().load(url).placeholder(placeholder).error(error).into(imageView);
        } catch (Exception e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "WebpImageLoader_load").add("message", e.getMessage()).params);
        }
    }
}
