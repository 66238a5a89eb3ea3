/*
 * Builds and holds the images a pull-to-refresh header shows at each stage: two pull stages,
 * refreshing and completed. It also holds the pixel size they are drawn at and an optional spin
 * for the refreshing image. create reads all of this from a JS-side ReadableMap. It hands each
 * image key to loadDrawables, which turns a list of resource names into one drawable or a frame
 * animation by calling loadDrawable for each name. PullToRefreshHeader reads the package-visible
 * fields directly, and nothing in this class changes them after create returns.
 */
package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.imagehelper.ResourceDrawableIdHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LoadingDrawables {

    /**
     * Checked at the top of every method here: when PatchProxy.isSupport accepts the call,
     * PatchProxy.accessDispatch handles it and the method's own body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * 40 dp converted to pixels with the screen density and truncated by the cast; at density 3
     * this is 120. It is computed once, when the class loads.
     */
    public static final int DEFAULT_SIZE = (int) PixelUtil.toPixelFromDIP(40.0F);

    /**
     * Each of the four drawables is null when its key is absent, its list is empty, or its only
     * image fails to load.
     */
    Drawable downOneDrawable;

    Drawable downTwoDrawable;

    /**
     * Of the four, only this one is built as a looping animation when it has several frames; the
     * other three play once.
     */
    Drawable refreshingDrawable;

    Drawable completedDrawable;

    /**
     * Pixel size applied to both header images; it stays DEFAULT_SIZE unless the config overrides
     * it.
     */
    int drawableWidth;

    int drawableHeight;

    /**
     * Spin used for a refreshing image that is not a frame animation; it stays null unless
     * isRefreshingRotate is true.
     */
    RotateAnimation refreshAnimation;

    public LoadingDrawables() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c5ae4d88accc10a08867a363e89adc5d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c5ae4d88accc10a08867a363e89adc5d");
            return;
        }
        // Only the size gets a default; the drawables and refreshAnimation stay null, and this
        // bare instance is what create returns for a null config.
        this.drawableWidth = DEFAULT_SIZE;
        this.drawableHeight = DEFAULT_SIZE;
    }

    public static LoadingDrawables create(Context context, ReadableMap config) {
        Object[] objArr = {context, config};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bb2362866a53dd937916d9471c4b4fe2", 4611686018427387904L)) {
            return (LoadingDrawables) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bb2362866a53dd937916d9471c4b4fe2");
        }
        LoadingDrawables loadingDrawables = new LoadingDrawables();
        if (config == null) {
            return loadingDrawables;
        }
        loadingDrawables.downOneDrawable = loadDrawables(context, config, "down1Drawables", false);
        loadingDrawables.downTwoDrawable = loadDrawables(context, config, "down2Drawables", false);
        // Only refreshingDrawables is passed true, so it loops: the header starts it in
        // onRefreshing and stops it in onRefreshComplete.
        loadingDrawables.refreshingDrawable = loadDrawables(context, config, "refreshingDrawables", true);
        loadingDrawables.completedDrawable = loadDrawables(context, config, "completedDrawables", false);
        if (config.hasKey("drawableWidth")) {
            // Config sizes are in dp; for example 24.5 at density 2 gives 49 px, and any fraction
            // is dropped by the int cast.
            loadingDrawables.drawableWidth = (int) PixelUtil.toPixelFromDIP(config.getDouble("drawableWidth"));
        }
        if (config.hasKey("drawableHeight")) {
            loadingDrawables.drawableHeight = (int) PixelUtil.toPixelFromDIP(config.getDouble("drawableHeight"));
        }
        boolean refreshingRotate = false;
        if (config.hasKey("isRefreshingRotate")) {
            refreshingRotate = config.getBoolean("isRefreshingRotate");
        }
        if (refreshingRotate) {
            // Pivot type 1 is relative-to-self, so 0.5f turns the image about its own centre. It
            // makes one full turn every 800 ms at even speed and repeats until the view's
            // animation is cleared.
            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, 1, 0.5f, 1, 0.5f);
            rotateAnimation.setDuration(800);
            rotateAnimation.setInterpolator(new LinearInterpolator());
            rotateAnimation.setRepeatCount(Animation.INFINITE);
            loadingDrawables.refreshAnimation = rotateAnimation;
        }
        return loadingDrawables;
    }

    /**
     * A missing key, a null array or an empty list all give null, and one entry gives that single
     * image, which may itself be null. Several entries give an AnimationDrawable at 100 ms per
     * frame, which loops only when isComponent is true.
     */
    private static Drawable loadDrawables(Context context, ReadableMap config, String key, boolean isComponent) {
        Object[] objArr = {context, config, key, isComponent ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0a6b46aafa6b83dcbd4847fc6b0de765", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0a6b46aafa6b83dcbd4847fc6b0de765");
        }
        if (config.hasKey(key)) {
            final ReadableArray array = config.getArray(key);
            if (array == null) {
                return null;
            }
            String[] uris = array.toArrayList().toArray(new String[0]);
            if (uris == null || uris.length <= 0) {
                return null;
            }
            if (uris.length == 1) {
                return loadDrawable(context, uris[0]);
            }
            AnimationDrawable drawables = new AnimationDrawable();
            drawables.setOneShot(!isComponent);
            // Entries that fail to load are skipped, so three names with one bad entry give a
            // two-frame animation; if all fail, the animation has no frames.
            for (String uri : uris) {
                Drawable drawable = loadDrawable(context, uri);
                if (drawable != null) {
                    drawables.addFrame(drawable, 100);
                }
            }
            return drawables;
        }
        return null;
    }

    /**
     * Resolves the name to a resource id through ResourceDrawableIdHelper, then loads it. A lookup
     * that matches no resource ends in NotFoundException, which is printed and turned into a null
     * result.
     */
    private static Drawable loadDrawable(Context context, String uri) {
        Object[] objArr = {context, uri};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6aaeaf7b98b1a7e44afebcbec015c78b", 4611686018427387904L)) {
            return (Drawable) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6aaeaf7b98b1a7e44afebcbec015c78b");
        }
        Drawable drawable = null;
        int id = ResourceDrawableIdHelper.getInstance().getResourceDrawableId(context, uri);
        try {
            drawable = context.getResources().getDrawable(id);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return drawable;
    }
}
