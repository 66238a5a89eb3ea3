/*
 * Builds, shows and removes a loading skeleton inside a caller's ViewGroup. Builder.setData parses
 * the JSON config into a SkeletonParser and prepares the content view, which is a
 * SkeletonShimmerView for type 1 or a sized ImageView for type 2. build() creates the
 * SkeletonView, which inflates a root layout, and then show() puts the content into the root and
 * attaches the root to the container; for type 1 the content is first wrapped in an
 * EHShimmerLayout. ShimmerRedrawListener passes parsed data to the shimmer view, and each redraw
 * of that view calls startShimmer through ShimmerInvalidateCallback. fadeOutAndRemove fades the
 * root out and then detaches everything.
 */
package com.sankuai.ehcore.skeleton.view;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.JsonElement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.skeleton.bean.StyleContentInfo;
import com.sankuai.ehcore.skeleton.util.SkeletonParser;
import com.sankuai.ehcore.tools.EhLogger;
import com.sankuai.ehcore.util.DensityUtil;
import com.sankuai.ehcore.util.JsonUtils;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SkeletonView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "com.sankuai.ehcore.skeleton.view.c";

    private ViewGroup container;                // 主容器
    private FrameLayout contentFrame;          // 配置内容包裹层
    private View skeletonView;                 // View 类型的骨骼屏
    /**
     * Parsed configuration from Builder.setData. getType2 picks the mode, 1 for the shimmer view
     * and 2 for the background image, and the parser also supplies the background color.
     */
    private SkeletonParser skeletonInfo;

    /**
     * Copied onto the EHShimmerLayout's animated flag in createShimmerSkeletonView.
     */
    private boolean animated;
    private boolean titleHidden;
    /**
     * Fade-out length in milliseconds for fadeOutAndRemove; Builder defaults it to 300.
     */
    private int fadeDuration;
    /**
     * Passed to EHShimmerLayout.setShimmerDuration; Builder defaults it to 1800.
     */
    private int shimmerDuration;
    /**
     * Title spacer height in dp, applied in show only when the title is not hidden.
     */
    private int titleHeight;

    // 布局和rootView引用
    private ViewGroup skeletonRoot;

    /**
     * These static accessors let the anonymous animation listener in fadeOutAndRemove reach this
     * instance's views.
     */
    public static FrameLayout getContentFrame(SkeletonView mSkeletonView) {
        return mSkeletonView.contentFrame;
    }

    public static ViewGroup getSkeletonRoot(SkeletonView mSkeletonView) {
        return mSkeletonView.skeletonRoot;
    }

    public static ViewGroup getContainer(SkeletonView mSkeletonView) {
        return mSkeletonView.container;
    }

    private SkeletonView(Builder builder) {
        // Every PatchProxy guard in this file works the same way: when isSupport is true,
        // accessDispatch handles the call and the body below is skipped.
        if (PatchProxy.isSupport(new Object[]{builder}, this, changeQuickRedirect, false, "e71b89ca633562b2b3fc4b517f438ae5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{builder}, this, changeQuickRedirect, false, "e71b89ca633562b2b3fc4b517f438ae5");
            return;
        }
        container = builder.container;
        skeletonView = builder.contentView;
        // The container is passed only so matching layout params are generated; attachToRoot is
        // false, so the root joins the container only in show().
        skeletonRoot = (ViewGroup) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_skeleton, container, false);
        contentFrame = (FrameLayout) skeletonRoot.findViewById(R.id.content_skeleton);
        animated = builder.animated;
        titleHidden = builder.titleHidden;
        skeletonInfo = builder.skeletonInfo;
        fadeDuration = builder.fadeDuration;
        shimmerDuration = builder.shimmerDuration;
        titleHeight = builder.titleSpaceHeight;
    }

    // 动画未运行且 Drawable 已附着时启动 Shimmer 动画
    public static void startShimmer(EHShimmerLayout view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "9a646b1d5da595c82f38a4ddab665eca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "9a646b1d5da595c82f38a4ddab665eca");
            return;
        }
        // Each of the next two checks may also hand control to PatchProxy and return before the
        // animator is touched.
        if (PatchProxy.isSupport(new Object[0], view, EHShimmerLayout.changeQuickRedirect, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], view, EHShimmerLayout.changeQuickRedirect, false, "93da7a4f0c4610dff4d7c0f5df3bc1d9");
            return;
        }
        EHShimmerLayout.ShimmerDrawable drawable = view.shimmerDrawable;
        if (PatchProxy.isSupport(new Object[0], drawable, EHShimmerLayout.ShimmerDrawable.changeQuickRedirect, false, "7cf421d4a3a8854d14e23d5167dd09bc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], drawable, EHShimmerLayout.ShimmerDrawable.changeQuickRedirect, false, "7cf421d4a3a8854d14e23d5167dd09bc");
            return;
        }
        // A missing animator, a shimmer that is already running, or a drawable with no callback
        // (not attached to a view) leaves things as they are, so repeated invalidations do not
        // restart the animation.
        if (drawable.animator != null && !drawable.isShimmerStarted() && drawable.getCallback() != null) {
            drawable.animator.start();
        }
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "913688fb7b06dd31a96ae862c714e372", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "913688fb7b06dd31a96ae862c714e372");
            return;
        }
        // Any exception while building the views is swallowed; build() still returns this
        // instance, and if the failure comes before container.addView, the skeleton never appears.
        try {
            View skeletonView = null;
            // 解析骨架屏内容根试图容器
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d11ed5d43178e62a3a56a100f4f462c", 4611686018427387904L)) {
                skeletonView = (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d11ed5d43178e62a3a56a100f4f462c");
            } else if (1 == skeletonInfo.getType2()) {
                // 骨架屏Shimmer模式 如果不展示title 需要隐藏
                if (titleHidden) {
                    skeletonRoot.findViewById(R.id.title_skeleton).setVisibility(View.GONE);
                } else {
                    // The spacer's params are read, changed and set back, so the new height
                    // triggers a layout pass.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (skeletonRoot.findViewById(R.id.title_space).getLayoutParams());
                    layoutParams.height = DensityUtil.dpToPx(container.getContext(), titleHeight);
                    skeletonRoot.findViewById(R.id.title_space).setLayoutParams(layoutParams);
                }
                skeletonView = createShimmerSkeletonView();
            } else if (2 == skeletonInfo.getType2()) {
                if (this.skeletonView instanceof ImageView) {
                    com.squareup.picasso.Picasso picasso = com.squareup.picasso.Picasso.with(container.getContext());
                    SkeletonParser parser = this.skeletonInfo;
                    String imageUrl;
                    if (PatchProxy.isSupport(new Object[0], parser, SkeletonParser.changeQuickRedirect, false, "8433dc7e877e8943d22a0caebdde2d02", 4611686018427387904L)) {
                        imageUrl = (String) PatchProxy.accessDispatch(new Object[0], parser, SkeletonParser.changeQuickRedirect, false, "8433dc7e877e8943d22a0caebdde2d02");
                    } else {
                        // The image URL is the "data" element of the parser's styleData, with an
                        // empty string as the fallback.
                        imageUrl = JsonUtils.getString(JsonUtils.getElement(parser.styleData, "data"), "");
                    }
                    picasso.load(imageUrl).into((ImageView) this.skeletonView);
                    // 背景图模式 隐藏title区域 并设置背景色
                    skeletonRoot.findViewById(R.id.title_skeleton).setVisibility(View.GONE);
                    contentFrame.setBackgroundColor(this.skeletonInfo.getBackgroundColor());
                }
                // For type 2, the builder's content view is used as it is, even when it is not an
                // ImageView.
                skeletonView = this.skeletonView;
            }
            // If getType2 is neither 1 nor 2, skeletonView is still null here, so
            // ViewGroup.addView throws and the catch ends show without attaching skeletonRoot.
            contentFrame.addView(skeletonView);
            // The root is attached last, after its content is in place.
            container.addView(skeletonRoot);
        } catch (Throwable e) {
            // 构建骨架屏失败时忽略异常
        }
    }

    public final void fadeOutAndRemove() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "aef23e4f6b55b83563036430c4428022", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "aef23e4f6b55b83563036430c4428022");
            return;
        }
        // Linear alpha goes from fully opaque to transparent over fadeDuration ms, which is 300 by
        // default.
        final AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(fadeDuration);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "da100a40f55179eeffed8935d7f1df2d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "da100a40f55179eeffed8935d7f1df2d");
                    return;
                }
                // This runs only after the fade ends, so the root stays visible for the whole
                // animation. The content frame is emptied first, then the root is detached from
                // the container.
                getContentFrame(SkeletonView.this).removeAllViews();
                getContainer(SkeletonView.this).removeView(getSkeletonRoot(SkeletonView.this));
                EhLogger.info("核心路径: 删除骨架屏视图", "");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });
        // The animation runs on skeletonRoot, so it is visible only if show() attached the root.
        skeletonRoot.startAnimation(alphaAnimation);
    }

    // View 类型骨骼屏展示
    private EHShimmerLayout createShimmerSkeletonView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0e804ad9e39c60ef13318246002882e5", 4611686018427387904L)) {
            return (EHShimmerLayout) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0e804ad9e39c60ef13318246002882e5");
        }
        // Inflated against contentFrame so the layout params match, but not attached; show() adds
        // the returned layout to contentFrame.
        EHShimmerLayout shimmerLayout = (EHShimmerLayout) LayoutInflater.from(container.getContext()).inflate(R.layout.layout_shimmer, contentFrame, false);
        // Only a SkeletonShimmerView, which setData creates for type 1, is wrapped; for any other
        // view an empty shimmer layout is returned.
        if (skeletonView instanceof SkeletonShimmerView) {
            SkeletonShimmerView view = (SkeletonShimmerView) skeletonView;
            // From now on, each redraw of the shimmer view calls startShimmer on this layout,
            // unless PatchProxy supplies the listener instead.
            view.setOnInvalidateListener(PatchProxy.isSupport(new Object[]{shimmerLayout}, null, ShimmerInvalidateCallback.changeQuickRedirect, true, "d30865905afb9b840779b58da3f3a8a8", 4611686018427387904L)
                    ? (SkeletonShimmerView.ShimmerInvalidateListener) PatchProxy.accessDispatch(new Object[]{shimmerLayout}, null, ShimmerInvalidateCallback.changeQuickRedirect, true, "d30865905afb9b840779b58da3f3a8a8")
                    : new ShimmerInvalidateCallback(shimmerLayout));
            // The wrapper takes the inner view's layout params, when they are set, so it occupies
            // the same space.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp != null) {
                shimmerLayout.setLayoutParams(lp);
            }
            shimmerLayout.animated = animated;
            shimmerLayout.setShimmerDuration(shimmerDuration);
            shimmerLayout.setBackgroundColor(skeletonInfo.getBackgroundColor());
            shimmerLayout.addView(view);
        }
        return shimmerLayout;
    }

    /**
     * Collects the container and the JSON configuration. setData should run before build: build
     * checks only the flags, while show reads skeletonInfo, so without setData the null access is
     * caught in show and nothing appears.
     */
    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;

        // 数据定义
        ViewGroup container;
        View contentView;
        SkeletonParser skeletonInfo;
        private Map<String, JsonElement> animParams;

        /**
         * Public and set by callers; it stays 0 otherwise.
         */
        public int titleSpaceHeight;
        int fadeDuration;
        int shimmerDuration;

        public boolean animated;
        /**
         * Caller switch; build returns null when it is false.
         */
        public boolean enabled;
        public boolean titleHidden;

        /**
         * Cleared by setData when there is no usable "data" element, which makes build return
         * null.
         */
        private boolean valid;

        public Builder(ViewGroup mContainer) {
            if (PatchProxy.isSupport(new Object[]{mContainer}, this, changeQuickRedirect, false, "6433159f67f85f21d1909296673eda88", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{mContainer}, this, changeQuickRedirect, false, "6433159f67f85f21d1909296673eda88");
                return;
            }
            animated = true;
            enabled = true;
            valid = true;
            titleHidden = false;
            fadeDuration = 300;
            shimmerDuration = 1800;
            this.container = mContainer;
        }

        public final Builder setData(JsonElement data) {
            if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, "ab3447fd477bf3598503380b15a7879a", 4611686018427387904L)) {
                return (Builder) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, "ab3447fd477bf3598503380b15a7879a");
            }
            // The "data" element decides whether a skeleton is configured at all. If it is null or
            // its string form is empty, the log records the fallback to a plain loading state.
            final JsonElement styleData = JsonUtils.getElement(data, "data");
            if (styleData == null || TextUtils.isEmpty(styleData.toString())) {
                EhLogger.info("核心路径: 直走loading方式", "没有发现骨架屏数据");
                valid = false;
                return this;
            }
            // The parser receives the whole data object, not just styleData.
            skeletonInfo = new SkeletonParser(container.getContext(), data);
            if (1 == skeletonInfo.getType2()) {
                // Type 1 creates a SkeletonShimmerView with the configured corner; it gets its
                // content when the parser reports positions through ShimmerRedrawListener.
                contentView = new SkeletonShimmerView(container.getContext(), skeletonInfo.getCorner());
                skeletonInfo.parse(new ShimmerRedrawListener(contentView));
                // Animation overrides are read only when anim.type is 1, with the current values
                // passed as fallbacks. For example, anim {type:1, hd:500, d:1200} gives a 500 ms
                // fade and a 1200 ms shimmer, while any other type keeps 300 and 1800.
                animParams = JsonUtils.toMap(JsonUtils.getElement(data, "anim"));
                int animType = JsonUtils.getInt(animParams.get("type"), 0);
                if (animType == 1) {
                    // 淡入淡出动画时长
                    fadeDuration = JsonUtils.getInt(animParams.get("hd"), fadeDuration);
                    shimmerDuration = JsonUtils.getInt(animParams.get("d"), shimmerDuration);
                }
            } else if (valid && 2 == skeletonInfo.getType2()) {
                // 背景图显示模式
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                FrameLayout.LayoutParams imgParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                JsonElement pattern = JsonUtils.getElement(data, "conf");
                // The size is set only when both width and height differ from -1, and each is
                // converted from dp. For example, conf {width:360, height:200} gives those dp
                // sizes; if either is missing, the image wraps its content.
                if (JsonUtils.getInt(JsonUtils.getElement(pattern, "width"), -1) != -1 &&
                        JsonUtils.getInt(JsonUtils.getElement(pattern, "height"), -1) != -1) {
                    imgParams.width = DensityUtil.dpToPx(container.getContext(), JsonUtils.getInt(JsonUtils.getElement(pattern, "width"), 0));
                    imgParams.height = DensityUtil.dpToPx(container.getContext(), JsonUtils.getInt(JsonUtils.getElement(pattern, "height"), 0));
                }
                // Margins need both x and y. Otherwise the image is centered in the frame; for
                // example, a conf with x but no y ignores x and centers the image.
                if (JsonUtils.getInt(JsonUtils.getElement(pattern, "x"), -1) != -1 &&
                        JsonUtils.getInt(JsonUtils.getElement(pattern, "y"), -1) != -1) {
                    imgParams.leftMargin = DensityUtil.dpToPx(container.getContext(), JsonUtils.getInt(JsonUtils.getElement(pattern, "x"), 0));
                    imgParams.topMargin = DensityUtil.dpToPx(container.getContext(), JsonUtils.getInt(JsonUtils.getElement(pattern, "y"), 0));
                } else {
                    imgParams.gravity = Gravity.CENTER;
                }
                imageView.setLayoutParams(imgParams);
                contentView = imageView;
            }
            return this;
        }

        public final SkeletonView build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a33789ec563fcd33f6319718145a45c4", 4611686018427387904L)) {
                return (SkeletonView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a33789ec563fcd33f6319718145a45c4");
            }
            // Below API 21 (Lollipop), no skeleton is built.
            if (isLowVersion()) {
                return null;
            }
            // Both flags must be true. A successful build has already shown the skeleton, and the
            // returned instance is the handle for fadeOutAndRemove.
            if (enabled & valid) {
                SkeletonView skeletonView = new SkeletonView(this);
                skeletonView.show();
                return skeletonView;
            }
            return null;
        }

        private static boolean isLowVersion() {
            return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
        }
    }

    /**
     * Parser callback for type 1 that hands the parsed positions and style data to the shimmer
     * view.
     */
    public static final class ShimmerRedrawListener implements SkeletonParser.ParseCallback {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A weak reference, so the pending parse callback does not keep the view alive; once the
         * view is collected, onParsed does nothing.
         */
        private WeakReference<View> viewRef;

        public ShimmerRedrawListener(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "6f9aff5bdd56e8082a96d843a0958a70", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "6f9aff5bdd56e8082a96d843a0958a70");
                return;
            }
            viewRef = new WeakReference<>(view);
        }

        @Override
        public final void onParsed(List<ArrayList<Integer>> mPostistion, HashMap<Integer, StyleContentInfo> mSkeletonData) {
            if (PatchProxy.isSupport(new Object[]{mPostistion, mSkeletonData}, this, changeQuickRedirect, false, "20e0e432123d6e1c7180f44b56fa6940", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{mPostistion, mSkeletonData}, this, changeQuickRedirect, false, "20e0e432123d6e1c7180f44b56fa6940");
                return;
            }
            final View mView = viewRef.get();
            if (mView != null && mView instanceof SkeletonShimmerView) {
                final SkeletonShimmerView view = (SkeletonShimmerView) mView;
                if (PatchProxy.isSupport(new Object[]{mPostistion, mSkeletonData}, view, SkeletonShimmerView.changeQuickRedirect, false, "4129ce866be75cc896b8657d8f9d529a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{mPostistion, mSkeletonData}, view, SkeletonShimmerView.changeQuickRedirect, false, "4129ce866be75cc896b8657d8f9d529a");
                    return;
                }
                // The data is stored before invalidate, so the redraw uses it, and the listener
                // then starts the shimmer. If onParsed runs before createShimmerSkeletonView
                // installs the listener, invalidateListener is null and only the redraw happens.
                view.positions = mPostistion;
                view.skeletonData = mSkeletonData;
                view.invalidate();
                if (view.invalidateListener != null) {
                    view.invalidateListener.onInvalidate();
                }
                EhLogger.debug("触发 Shimmer 重绘");
            }
        }
    }

}
