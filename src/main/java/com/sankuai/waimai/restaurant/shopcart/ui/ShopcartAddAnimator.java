/*
 * Plays an add-to-cart effect by placing a badge image at the start view's screen position inside
 * a full-size FrameLayout overlay. FlyToCartAnimation then moves the badge by the offset to a
 * point near the destination view's top-right corner. The animation's start callback shows the
 * badge and starts the cart image's frame animation. Its end callback hides the badge, clears the
 * shared badgeView field if it still holds that badge, and posts the overlay's removal followed by
 * a scale animation on the destination. badgeView is the only state shared between calls, and each
 * call replaces it.
 */
package com.sankuai.waimai.restaurant.shopcart.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

public final class ShopcartAddAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static hook read by every patch check in this class, including the status-bar lookup; when
     * PatchProxy.isSupport accepts it, accessDispatch runs instead of the body.
     */
    public static ChangeQuickRedirect redirectHolder;
    @Nullable
    ImageView badgeView;
    private Activity activity;

    public ShopcartAddAnimator(Activity activity) {
        Object[] objArr = {activity};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "17efb600529edcfb096dd4fee842ce9d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "17efb600529edcfb096dd4fee842ce9d");
            return;
        }
        this.badgeView = null;
        this.activity = activity;
    }

    /**
     * 播放加购动效
     *
     * @param startView      动画的起始view
     * @param destView       终点位置的参考view
     * @param rootContainer  动效载体
     * @return 是否成功
     */
    public final boolean playAddAnimation(View startView, final View destView, ViewGroup rootContainer) {
        Object[] objArr = {startView, destView, rootContainer};
        ChangeQuickRedirect changeQuickRedirect = redirectHolder;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "288a01f1f0ca2057681a676c27d7346e", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "288a01f1f0ca2057681a676c27d7346e")).booleanValue();
        }
        // Either view missing returns false; otherwise the method returns true, even when an
        // exception in the try block has only been logged.
        if (startView == null || destView == null) {
            return false;
        }
        try {
            int[] startPosition = new int[2];
            startView.getLocationOnScreen(startPosition);

            int[] destPosition = new int[2];
            destView.getLocationOnScreen(destPosition);
            // Target x is the destination's right edge minus 16dp and target y is its top plus the
            // red-dot margin; for example, left 300, width 100 and 16dp = 32px at density 2 give x
            // = 368.
            destPosition[0] += destView.getWidth() - DisplayUtils.dp2px(this.activity, 16.0f);
            destPosition[1] += this.activity.getResources().getDimensionPixelOffset(R.dimen.wm_shopcart_reddot_top_margin);
            // The field is replaced on every call. The end callback hides its own badge and sets
            // the field back to null if it still holds that badge.
            this.badgeView = new ImageView(this.activity);
            this.badgeView.setImageResource(R.drawable.wm_common_food_list_count);

            final FrameLayout container = new FrameLayout(this.activity);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

            // 状态栏高度
            int statusBarHeight;
            // Status bar height comes from the system dimen status_bar_height and falls back to 0
            // when the context or its resources are null or the identifier is not found.
            Context context = this.activity;
            Object[] objArr1 = {context};
            if (PatchProxy.isSupport(objArr1, null, redirectHolder, true, "4d1281818d520aec531f128e1ead7743", 4611686018427387904L)) {
                statusBarHeight = (Integer) PatchProxy.accessDispatch(objArr1, null, redirectHolder, true, "4d1281818d520aec531f128e1ead7743");
            } else if (context != null) {
                Resources resources = context.getResources();
                if (resources != null) {
                    int identifier = resources.getIdentifier("status_bar_height", "dimen", "android");
                    if (identifier > 0) {
                        statusBarHeight = resources.getDimensionPixelSize(identifier);
                    } else {
                        statusBarHeight = 0;
                    }
                } else {
                    statusBarHeight = 0;
                }
            } else {
                statusBarHeight = 0;
            }
            // The overlay's left margin is the start x, and its top margin is the start view's
            // screen y minus the status bar height, for example 500 − 48 = 452.
            params.setMargins(startPosition[0], (startPosition[1]) - statusBarHeight, 0, 0);
            container.addView(this.badgeView, params);
            // With no container given, the overlay goes onto the activity window's decor view at
            // full width and height.
            if (rootContainer == null) {
                rootContainer = (ViewGroup) this.activity.getWindow().getDecorView();
            }
            // Final copy so the end callback and its posted Runnable can remove the overlay from
            // this same container.
            final ViewGroup container1 = rootContainer;
            rootContainer.addView(container, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            // 20dp in pixels and the x/y offsets from start to target are passed to
            // FlyToCartAnimation; with start x 100 and target x 368, relativeX is 268.
            int containerParentWidth = DisplayUtils.dp2px(this.activity, 20.0f);
            // 起始的坐标距离小圆点起始坐标的x轴距离
            int relativeX = destPosition[0] - startPosition[0];
            // 起始的坐标距离小圆点起始坐标的y轴距离
            int relativeY = destPosition[1] - startPosition[1];

            final Animation anim = AnimationUtils.loadAnimation(this.activity, R.anim.wm_shopcart_scale);
            // The end callback uses this local copy, so it hides this call's badge even if a later
            // call has already replaced the field.
            final ImageView badge = this.badgeView;
            FlyToCartAnimation animation = new FlyToCartAnimation(containerParentWidth, relativeX, relativeY) {
                public ChangeQuickRedirect animationRedirect;

                @Override
                public final void onAnimationStart(Animation animation) {
                    Object[] objArr2 = {animation};
                    ChangeQuickRedirect changeQuickRedirect2 = animationRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "910d6d9c8bda163ec5f135930b23be7a", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "910d6d9c8bda163ec5f135930b23be7a");
                        return;
                    }
                    // Shows whatever badge the field holds when the animation starts, and runs the
                    // cart image's frame animation when its drawable is an AnimationDrawable.
                    if (ShopcartAddAnimator.this.badgeView != null) {
                        ShopcartAddAnimator.this.badgeView.setVisibility(View.VISIBLE);
                    }
                    ImageView img = (ImageView) destView.findViewById(R.id.img_shop_cart);
                    if (img != null && img.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) img.getDrawable()).start();
                    }
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    Object[] objArr2 = {animation};
                    ChangeQuickRedirect changeQuickRedirect2 = animationRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "3b7717368115b9bd39f7a70d8ad0391f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "3b7717368115b9bd39f7a70d8ad0391f");
                        return;
                    }
                    if (badge != null) {
                        badge.setVisibility(View.GONE);
                        // Clears the field only when no later call has put a different badge in
                        // it.
                        if (ShopcartAddAnimator.this.badgeView == badge) {
                            ShopcartAddAnimator.this.badgeView = null;
                        }
                    }
                    // Removal of the overlay and the destination's scale animation are posted to
                    // run after this callback returns, not inside it.
                    container1.post(new Runnable() {
                        public ChangeQuickRedirect runnableRedirect;

                        @Override
                        public final void run() {
                            Object[] objArr2 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect2 = runnableRedirect;
                            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "1e94040e4f3d09150ec070c903974d6a", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "1e94040e4f3d09150ec070c903974d6a");
                                return;
                            }
                            container1.removeView(container);
                            ImageView img1 = (ImageView) destView.findViewById(R.id.img_shop_cart);
                            // The scale animation plays only when the cart image exists and is not
                            // an AnimationDrawable, because that drawable already ran its frames
                            // in the start callback.
                            if (img1 != null && !(img1.getDrawable() instanceof AnimationDrawable)) {
                                destView.startAnimation(anim);
                            }
                        }
                    });
                }
            };
            // Starting the animation on the badge hands all remaining work to the start and end
            // callbacks above.
            this.badgeView.startAnimation(animation);
        } catch (Exception e) {
            LogUtils2.logException(e);
        }
        return true;
    }
}
