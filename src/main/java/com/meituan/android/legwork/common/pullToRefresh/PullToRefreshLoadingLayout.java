/*
 * Header or footer view for a pull-to-refresh list that drives a pull image, a refreshing image
 * and an optional status text through LoadingView overrides. The constructor inflates a footer
 * layout with a status text for PULL_UP_TO_REFRESH, or a header layout otherwise. It then measures
 * the static pull image once, reads the pull animation's intrinsic height and calls a() to reset.
 * a(float) grows the pull image with the given scale until full height, then swaps in the animated
 * drawable and moves from MODE_PULL to MODE_RELEASE. b() hides the pull image and starts the
 * refreshing animation.
 */
package com.meituan.android.legwork.common.pullToRefresh;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.internal.LoadingView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class PullToRefreshLoadingLayout extends LoadingView {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * MODE_PULL means below full image height with the static image scaled; MODE_RELEASE means the
     * animated drawable is showing. The field state holds one of the two.
     */
    private static int MODE_PULL = 1;
    private static int MODE_RELEASE = 2;
    private int state;
    /**
     * These two flags mirror the last visibility given to the setters, true only for 0 (VISIBLE).
     * a() and b() use them so they never reveal an image the caller hid.
     */
    private boolean pullImageVisible;
    private boolean frameImageVisible;
    /**
     * Set once a non-null drawable reaches setPullImageDrawable and never cleared. It disables
     * height scaling in a(float), and it makes resetPullImage rewind the given animation instead
     * of restoring the default image.
     */
    private boolean hasCustomPullImage;
    private ImageView refreshingImage;
    private ImageView pullImage;
    /**
     * Found only in the footer layout, so for the header it stays null and setStatusText skips it.
     */
    @Nullable
    private TextView statusText;
    private Drawable pullAnimation;
    /**
     * Natural height of the default pull image; it is the full-height mark for the scale in
     * a(float).
     */
    private int pullImageMeasuredHeight;
    /**
     * Intrinsic height of the pull animation; it is used as the fixed image height once
     * MODE_RELEASE begins.
     */
    private int pullAnimationHeight;

    @SuppressLint({"NewApi"})
    public PullToRefreshLoadingLayout(Context context, com.handmark.pulltorefresh.library.b.a mode, TypedArray attrs) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context, mode, attrs}, this, changeRedirect, false, "34383354485c48b0ce4cbac7582e56a8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, mode, attrs}, this, changeRedirect, false, "34383354485c48b0ce4cbac7582e56a8");
            return;
        }
        this.pullImageVisible = true;
        this.frameImageVisible = true;
        this.hasCustomPullImage = false;
        ViewGroup frame = null;
        if (mode == com.handmark.pulltorefresh.library.b.a.PULL_UP_TO_REFRESH) {
            frame = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.legwork_pull_to_refresh_footer, this);
            this.statusText = (TextView) frame.findViewById(R.id.tv_text);
        } else {
            frame = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.legwork_pull_to_refresh_header, this);
        }
        this.pullImage = (ImageView) frame.findViewById(R.id.pull_to_refresh_image);
        this.pullImage.setImageResource(R.drawable.legwork_pull_image);
        ViewGroup.LayoutParams lp = this.pullImage.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // Measuring before any layout pass, with the height unconstrained, gives the image's
        // natural height for the thresholds in a(float).
        this.pullImage.measure(View.MeasureSpec.makeMeasureSpec(lp.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.UNSPECIFIED));
        this.pullImageMeasuredHeight = this.pullImage.getMeasuredHeight();
        this.pullAnimation = getResources().getDrawable(R.drawable.legwork_pull_animation);
        this.pullAnimationHeight = this.pullAnimation.getIntrinsicHeight();
        this.refreshingImage = (ImageView) frame.findViewById(R.id.refreshing_image);
        this.refreshingImage.setImageResource(R.drawable.legwork_refreshing_center_animation);
        // Starts the view in its MODE_PULL look, with the refreshing image hidden.
        a();
    }

    @Override
    public final void a() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "7f7912af4edddc5c4a3c564cb7a02e02", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "7f7912af4edddc5c4a3c564cb7a02e02");
            return;
        }
        // Returns to MODE_PULL, stops both animations and hides the refreshing image, so a new
        // pull starts from the static image.
        this.state = MODE_PULL;
        updateAnimation(this.pullImage, false);
        if (this.pullImageVisible) {
            resetPullImage();
            this.pullImage.setVisibility(View.VISIBLE);
        } else {
            this.pullImage.setVisibility(View.INVISIBLE);
        }
        updateAnimation(this.refreshingImage, false);
        this.refreshingImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void b() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "bd1f6effea897a673704168b7dcb2f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "bd1f6effea897a673704168b7dcb2f58");
            return;
        }
        // Only images flagged visible are switched, so a pull or refreshing image the caller hid
        // stays hidden.
        if (this.pullImageVisible) {
            this.pullImage.setVisibility(View.INVISIBLE);
            updateAnimation(this.pullImage, false);
        }
        if (this.frameImageVisible) {
            this.refreshingImage.setVisibility(View.VISIBLE);
            updateAnimation(this.refreshingImage, true);
        }
        setStatusText(getResources().getString(R.string.legwork_loading));
    }

    @Override
    public final void a(float scaleOfLayout) {
        if (PatchProxy.isSupport(new Object[]{Float.valueOf(scaleOfLayout)}, this, changeRedirect, false, "734dc524ba5614241a907ac53888e187", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Float.valueOf(scaleOfLayout)}, this, changeRedirect, false, "734dc524ba5614241a907ac53888e187");
        } else if (this.pullImageVisible && !this.hasCustomPullImage) {
            // Runs only while the pull image is visible and not custom. Example: with a 60 px
            // image, scale 0.5 gives 30 px, so the image is cut to 30 px and MODE_PULL stays.
            // Scale 1.2 gives 72 px, which switches to the animation and MODE_RELEASE.
            float showHeight = scaleOfLayout * this.pullImageMeasuredHeight;
            if (MODE_PULL == this.state) {
                if (showHeight < this.pullImageMeasuredHeight) {
                    setPullImageHeight((int) showHeight);
                    setStatusText(getResources().getString(R.string.legwork_loading_pull_begin));
                    return;
                }
                // The height is fixed to the animation's own height, not the scaled value, so
                // further pulling past full height changes nothing.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, this.pullAnimationHeight);
                this.pullImage.setLayoutParams(lp);
                this.pullImage.setImageDrawable(this.pullAnimation);
                updateAnimation(this.pullImage, true);
                this.state = MODE_RELEASE;
                setStatusText(getResources().getString(R.string.legwork_loading_pull_release));
            } else if (MODE_RELEASE == this.state && showHeight < this.pullImageMeasuredHeight) {
                resetPullImage();
                this.state = MODE_PULL;
            }
        }
    }

    private void setStatusText(String status) {
        if (PatchProxy.isSupport(new Object[]{status}, this, changeRedirect, false, "805d89fab779a86eaf91d0e56bf63288", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, changeRedirect, false, "805d89fab779a86eaf91d0e56bf63288");
        } else if (this.statusText != null) {
            this.statusText.setText(status);
        }
    }

    @Override
    public final void setFrameImageBackground(Drawable drawable) {
        if (PatchProxy.isSupport(new Object[]{drawable}, this, changeRedirect, false, "b7ad9a9cfc61d671a74585c1927623eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{drawable}, this, changeRedirect, false, "b7ad9a9cfc61d671a74585c1927623eb");
        } else {
            this.refreshingImage.setImageDrawable(drawable);
        }
    }

    @Override
    public final void setFrameImageVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeRedirect, false, "0d57553223079c156ddf5ef0d64c16bf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeRedirect, false, "0d57553223079c156ddf5ef0d64c16bf");
            return;
        }
        // Only 0 counts as visible; INVISIBLE and GONE both clear the flag.
        if (visibility == 0) {
            this.frameImageVisible = true;
        } else {
            this.frameImageVisible = false;
        }
        this.refreshingImage.setVisibility(visibility);
    }

    @Override
    public final void setPullImageDrawable(Drawable imageDrawable) {
        if (PatchProxy.isSupport(new Object[]{imageDrawable}, this, changeRedirect, false, "5c6730f2ea984ecccf26f31da72759b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageDrawable}, this, changeRedirect, false, "5c6730f2ea984ecccf26f31da72759b6");
        } else if (imageDrawable != null) {
            this.hasCustomPullImage = true;
            this.pullImage.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public final void setPullImageVisibility(int visibility) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(visibility)}, this, changeRedirect, false, "af29440e48be9f521e59c82d8b11744f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(visibility)}, this, changeRedirect, false, "af29440e48be9f521e59c82d8b11744f");
            return;
        }
        // Same rule as setFrameImageVisibility.
        if (visibility == 0) {
            this.pullImageVisible = true;
        } else {
            this.pullImageVisible = false;
        }
        this.pullImage.setVisibility(visibility);
    }

    private void setPullImageHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(height)}, this, changeRedirect, false, "2aa53579b2bff3d1b556c8654046397e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(height)}, this, changeRedirect, false, "2aa53579b2bff3d1b556c8654046397e");
            return;
        }
        ViewGroup.LayoutParams lp = this.pullImage.getLayoutParams();
        // Only the height of the image's current params changes, so the alignment rule set by
        // resetPullImage is kept.
        lp.height = height;
        this.pullImage.setLayoutParams(lp);
    }

    private void resetPullImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "8c9b0fd7062dd78319c5d50bb1a0c0a9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "8c9b0fd7062dd78319c5d50bb1a0c0a9");
            return;
        }
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Rule 8 is RelativeLayout.ALIGN_BOTTOM, so the pull image shares its bottom edge with the
        // refreshing image and grows upward as setPullImageHeight raises its height.
        lp.addRule(8, R.id.refreshing_image);
        this.pullImage.setLayoutParams(lp);
        // A custom image is rewound to its first frame rather than replaced; only the default
        // image is reloaded from the resource.
        if (this.hasCustomPullImage) {
            Drawable drawable = this.pullImage.getDrawable();
            if (drawable instanceof AnimationDrawable) {
                AnimationDrawable anim = (AnimationDrawable) drawable;
                anim.stop();
                anim.selectDrawable(0);
                return;
            }
            return;
        }
        this.pullImage.setImageResource(R.drawable.legwork_pull_image);
    }

    private void updateAnimation(ImageView imageView, boolean reStart) {
        if (PatchProxy.isSupport(new Object[]{imageView, new Byte(reStart ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "d7ea87cf09019dbe786169eef1067e19", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, new Byte(reStart ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, "d7ea87cf09019dbe786169eef1067e19");
            return;
        }
        Drawable drawable = imageView.getDrawable();
        // Drawables that are not AnimationDrawable are left untouched. Stopping first makes
        // start() restart the animation even when it was already running.
        if (drawable instanceof AnimationDrawable) {
            AnimationDrawable anim = (AnimationDrawable) drawable;
            anim.stop();
            if (reStart) {
                anim.start();
            }
        }
    }
}
