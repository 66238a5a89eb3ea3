/*
 * A FrameLayout that hosts a page view built by a KnbPageDelegate, with a full-size ImageView
 * stacked behind it. A bitmap of the earlier content can stay on screen while the live page slides
 * in or the snapshot slides out. adjustOffset updates scrollPosition, captures the current page
 * into the snapshot and hides the live view. transitionTo then either starts the enter or exit
 * animation or swaps visibility at once. The animation listeners finish the swap, and canScroll
 * refuses deltas that would take scrollPosition below zero.
 */
package com.sankuai.ehwebview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.flashbuy.R;

/**
 * 功能描述：knb页面容器，切换时以快照视图做过渡动画<br>
 */
public final class KnbWebContainer extends FrameLayout {

    /**
     * The constructor, the listeners and the methods all forward to PatchProxy when it reports
     * support, and then skip their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 偏移量
     */
    public int scrollPosition;

    /**
     * 进入动画
     */
    public Animation enterAnimation;

    /**
     * 退出动画
     */
    public Animation exitAnimation;

    /**
     * web容器
     */
    public WebView webView;

    /**
     * knb委托
     */
    public KnbPageDelegate knbPage;

    /**
     * web视图
     */
    public View knbView;

    /**
     * 快照视图
     */
    private ImageView snapshotView;

    /**
     * @param context 上下文
     */
    @SuppressWarnings("All")
    public KnbWebContainer(final Context context, KnbPageDelegate knbPage) {
        // Java requires super to come first, before the PatchProxy check. A patched constructor
        // then returns with the fields below left at their defaults.
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, knbPage}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, knbPage}, this, changeQuickRedirect, false, "");
            return;
        }

        scrollPosition = 0;
        this.knbPage = knbPage;
        // The view is inflated with no parent, and initContainer adds it as a child, so this must
        // run before that call.
        knbView = knbPage.onCreateView(LayoutInflater.from(context), null);
        webView = knbPage.getWebView();
        this.setId(R.id.eh_layout);
        initContainer();
    }

    /**
     * @return knb视图
     */
    @SuppressWarnings("all")
    public final View getKnbView() {
        return knbView;
    }

    /**
     * 获取快照视图
     *
     * @param knbWebContainer knbWeb容器
     * @return 快照视图
     */
    public static ImageView getSnapshotView(KnbWebContainer knbWebContainer) {
        // A static accessor through which the anonymous animation listeners read the private
        // snapshot field.
        return knbWebContainer.snapshotView;
    }

    /**
     * initContainer
     */
    @SuppressWarnings("All")
    private void initContainer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            return;
        }

        // The snapshot fills the container and starts invisible. Adding it before knbView puts it
        // underneath in drawing order until bringToFront changes that.
        snapshotView = new ImageView(getContext());
        snapshotView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        snapshotView.setVisibility(View.INVISIBLE);
        this.addView(snapshotView);
        this.addView(knbView);

        enterAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.in_from_right);
        // The 400 ms duration and the cubic Bézier easing with control points (0.15, 0) and (0.08,
        // 1) replace whatever the loaded animation resource set. Both animations use the same
        // values.
        enterAnimation.setDuration(400L);
        enterAnimation.setInterpolator(PathInterpolatorCompat.create(0.15f, 0, 0.08f, 1.0f));
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressWarnings("all")
            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The enter animation runs on knbView, which adjustOffset hid, so the view is made
                // visible as it starts sliding in over the snapshot.
                knbView.setVisibility(View.VISIBLE);
            }

            @SuppressWarnings("all")
            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                    return;
                }
                // Once the page has covered the container, the snapshot is hidden again.
                getSnapshotView(KnbWebContainer.this).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        exitAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.exit_from_right);
        exitAnimation.setDuration(400L);
        exitAnimation.setInterpolator(PathInterpolatorCompat.create(0.15f, 0, 0.08f, 1.0f));

        exitAnimation.setAnimationListener(new Animation.AnimationListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @SuppressWarnings("all")
            @Override
            public void onAnimationStart(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                    return;
                }
                // The exit animation runs on the snapshot, so it is raised above the page to slide
                // away while the live view shows beneath it.
                getSnapshotView(KnbWebContainer.this).bringToFront();
                knbView.setVisibility(View.VISIBLE);
            }

            @SuppressWarnings("all")
            @Override
            public void onAnimationEnd(Animation animation) {
                if (PatchProxy.isSupport(new Object[]{animation}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{animation}, this, changeQuickRedirect, false, "");
                    return;
                }
                getSnapshotView(KnbWebContainer.this).setVisibility(View.INVISIBLE);
                // Restores the normal stacking, with the live page on top for later transitions.
                knbView.bringToFront();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 调整偏移
     *
     * @param delta 差值
     */
    @SuppressWarnings("all")
    public final void adjustOffset(int delta) {
        if (PatchProxy.isSupport(new Object[]{delta}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{delta}, this, changeQuickRedirect, false, "");
            return;
        }
        // scrollPosition is a running sum: starting from 0, deltas +1, +1 and -1 leave it at 1.
        scrollPosition += delta;
        if (delta > 0) {
            // For a positive delta the snapshot stays below knbView, which the enter animation
            // later slides over it.
            snapshotView.setImageBitmap(captureView(knbView));
            snapshotView.setVisibility(View.VISIBLE);
        } else if (delta < 0) {
            snapshotView.setImageBitmap(captureView(knbView));
            snapshotView.setVisibility(View.VISIBLE);
            // For a negative delta the snapshot is raised on top, ready for the exit animation to
            // move it off.
            snapshotView.bringToFront();
        }

        // The live view is hidden in every case, including a zero delta, until transitionTo or an
        // animation listener shows it again.
        knbView.setVisibility(View.INVISIBLE);
    }

    /**
     * @param newOffset 偏移量
     * @param oldOffset 前偏移量
     * @param animate   是否动画
     */
    @SuppressWarnings("all")
    public final void transitionTo(int newOffset, int oldOffset, boolean animate) {
        if (PatchProxy.isSupport(new Object[]{newOffset, oldOffset, animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{newOffset, oldOffset, animate ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, "");
            return;
        }
        if (newOffset > 0) {
            // Moving forward resets the web content to its top before it is shown.
            webView.scrollTo(0, 0);
            if (animate) {
                knbView.startAnimation(enterAnimation);
            } else {
                knbView.setVisibility(View.VISIBLE);
                snapshotView.setVisibility(View.INVISIBLE);
            }
        } else if (newOffset < 0) {
            if (animate) {
                snapshotView.startAnimation(exitAnimation);
            } else {
                // Without animation the swap happens at once and ends in the same state the exit
                // listener leaves.
                knbView.setVisibility(View.VISIBLE);
                snapshotView.setVisibility(View.INVISIBLE);
                knbView.bringToFront();
            }
        }
    }

    /**
     * @param delta 差值
     * @return 是否可以
     */
    @SuppressWarnings("all")
    public final boolean canScroll(int delta) {
        // With scrollPosition 1, delta -1 gives 0 and is allowed, while delta -2 gives -1 and is
        // refused.
        if (scrollPosition + delta < 0) {
            return false;
        }

        return true;
    }

    /**
     * 绘制视图
     *
     * @param view 视图
     * @return bitmap
     */
    @SuppressWarnings("all")
    private Bitmap captureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (Bitmap) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
        }
        view.setDrawingCacheEnabled(true);
        // The cached bitmap is copied before destroyDrawingCache releases it, so the snapshot does
        // not depend on the cache.
        Bitmap cache = view.getDrawingCache(true);
        // RGB_565 drops alpha and uses two bytes per pixel instead of the four of ARGB_8888.
        Bitmap bitmap = cache == null ? null : cache.copy(Bitmap.Config.RGB_565, false);//don't need alpha
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        if (bitmap == null) {//防空
            // When no cache could be built, a blank bitmap is returned instead of null. Math.max
            // keeps it at least 1x1 because createBitmap rejects zero sizes, so an unmeasured 0x0
            // view gets a 1x1 bitmap.
            bitmap = Bitmap.createBitmap(Math.max(view.getWidth(), 1), Math.max(view.getHeight(), 1), Bitmap.Config.RGB_565);
        }
        return bitmap;
    }
}
