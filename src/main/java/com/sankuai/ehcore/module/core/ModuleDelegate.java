package com.sankuai.ehcore.module.core;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.view.animation.PathInterpolatorCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * 模块的页面容器：装着页面原来的内容视图和一张快照视图，页面前进、后退时以快照做过渡动画；
 * closing 记着页面前进了多少（前进加、后退减）。
 */
public final class ModuleDelegate extends FrameLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int closing;
    public final View contentView;
    public final ImageView snapshotView;
    public final Animation forwardAnimation;
    public final Animation backwardAnimation;

    public ModuleDelegate(Activity activity, View contentView) {
        super(activity);
        this.contentView = contentView;
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        snapshotView = new ImageView(activity);
        snapshotView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        snapshotView.setVisibility(View.INVISIBLE);
        addView(snapshotView);
        addView(contentView);
        forwardAnimation = AnimationUtils.loadAnimation(activity, R.anim.in_from_right);
        forwardAnimation.setDuration(400L);
        forwardAnimation.setInterpolator(PathInterpolatorCompat.create(0.15f, 0, 0.08f, 1.0f));
        forwardAnimation.setAnimationListener(new SnapshotHider(false));
        backwardAnimation = AnimationUtils.loadAnimation(activity, R.anim.exit_from_right);
        backwardAnimation.setDuration(400L);
        backwardAnimation.setInterpolator(PathInterpolatorCompat.create(0.15f, 0, 0.08f, 1.0f));
        backwardAnimation.setAnimationListener(new SnapshotHider(true));
    }

    /**
     * 视图当前画面的快照
     */
    public Bitmap captureBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap cache = view.getDrawingCache();
        Bitmap bitmap = cache == null ? null : Bitmap.createBitmap(cache);
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * 动画结束时收起快照；后退时内容回到快照之上
     */
    private final class SnapshotHider implements Animation.AnimationListener {
        private final boolean backward;

        SnapshotHider(boolean backward) {
            this.backward = backward;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            contentView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            snapshotView.setVisibility(View.INVISIBLE);
            if (backward) {
                contentView.bringToFront();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
