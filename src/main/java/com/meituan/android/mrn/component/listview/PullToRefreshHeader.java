/*
 * Header view for a pull-to-refresh list that swaps and animates two images as the user drags,
 * refreshes and finishes. Callers report the drag ratio through onPull, then call onRefreshing and
 * onRefreshComplete; reset and onRefreshComplete scroll the owning PullToRefreshBase back to 0.
 * The pull image steps through the first-pull, second-pull and completed drawables of a
 * LoadingDrawables, while a two-value state records whether full height was reached. The frame
 * image holds the refreshing drawable and is shown during refresh. Visibility flags and a custom
 * pull image set from outside limit which of these steps run.
 */
package com.meituan.android.mrn.component.listview;

import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class PullToRefreshHeader extends MRNListLoadingView {

    /**
     * As in LoadingDrawables, every method here, the posted runnables included, first offers its
     * call to PatchProxy and skips its own body when PatchProxy takes it.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * STATE_PULL means the pull image is below full height; STATE_RELEASE means full height was
     * reached during the current drag. onPull switches between the two, and reset and
     * onRefreshComplete return to STATE_PULL.
     */
    private static int STATE_PULL = 1;
    private static int STATE_RELEASE = 2;
    private ImageView pullImageView;
    private ImageView frameImageView;
    private PullToRefreshBase pullLayout;
    private int state;
    /**
     * These flags record whether the caller last set each image to VISIBLE. When a flag is false,
     * the lifecycle methods keep that image hidden or leave it alone instead of showing it.
     */
    private boolean pullVisible;
    private boolean frameVisible;
    /**
     * Set once a non-null image arrives through setPullImageDrawable and never cleared in this
     * class. From then on onPull does nothing, and setPullImageState only rewinds the image
     * instead of swapping drawables.
     */
    private boolean customPullImage;
    /**
     * Starts as a default instance with the 40 dp size and null drawables, until setLoadingData
     * replaces it.
     */
    private LoadingDrawables loadingData;

    public PullToRefreshHeader(PullToRefreshBase layout, PullToRefreshBase.Mode mode, TypedArray typedArray) {
        super(layout.getContext());
        Object[] objArr = {layout, mode, typedArray};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "473e5881dfd50cce0387263452ca8121", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "473e5881dfd50cce0387263452ca8121");
            return;
        }
        this.pullVisible = true;
        this.frameVisible = true;
        this.customPullImage = false;
        this.loadingData = new LoadingDrawables();
        this.pullLayout = layout;
        // Inflating with this as the root attaches the layout's children to the header itself and
        // returns this, so the two lookups below search inside this view.
        ViewGroup contentView = (ViewGroup) LayoutInflater.from(layout.getContext()).inflate(R.layout.mrn_component_listview_pull_to_refresh_header, this);
        this.pullImageView = (ImageView) contentView.findViewById(R.id.pull_to_refresh_image);
        this.frameImageView = (ImageView) contentView.findViewById(R.id.refreshing_image);
        // Runs before any loading data is set, so the images start with the default size and null
        // drawables; it also scrolls the layout to 0 during construction.
        reset();
    }

    /**
     * Returns the header to its idle look. The state goes to STATE_PULL, and the pull image is
     * stopped and shown as the first-pull drawable at full size if visible. The layout scrolls to
     * 0, and the frame image is stopped and hidden.
     */
    @Override
    public final void reset() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "863c64fe8bfeac89e23fbc93f45fac14", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "863c64fe8bfeac89e23fbc93f45fac14");
            return;
        }
        this.state = STATE_PULL;
        setImageAnimating(this.pullImageView, false);
        if (this.pullVisible) {
            setPullImageState(false);
            this.pullImageView.setVisibility(View.VISIBLE);
        } else {
            this.pullImageView.setVisibility(View.INVISIBLE);
        }
        this.pullLayout.smoothScrollTo(0);
        setImageAnimating(this.frameImageView, false);
        this.frameImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * Swaps the pull image for the frame image: it stops the pull animation and starts the
     * refreshing one, either its frames or the rotation from LoadingDrawables. Each half is
     * skipped when its visibility flag is off.
     */
    @Override
    public final void onRefreshing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f674b1c8db029aee075cd23a002787cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f674b1c8db029aee075cd23a002787cd");
            return;
        }
        if (this.pullVisible) {
            this.pullImageView.setVisibility(View.INVISIBLE);
            setImageAnimating(this.pullImageView, false);
        }
        if (this.frameVisible) {
            this.frameImageView.setVisibility(View.VISIBLE);
            setImageAnimating(this.frameImageView, true);
        }
    }

    /**
     * Returns to STATE_PULL and shows the completed drawable before scrolling back. The scroll is
     * delayed only when completedDrawable is a frame animation; otherwise, or when the pull image
     * is hidden, it happens at once. The frame image is stopped and hidden in every case.
     */
    @Override
    public final void onRefreshComplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b82b73296f873c07dcba263c78685cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b82b73296f873c07dcba263c78685cf");
            return;
        }
        this.state = STATE_PULL;
        setImageAnimating(this.pullImageView, false);
        if (this.pullVisible) {
            setPullImageState(true);
            if (this.loadingData.completedDrawable instanceof AnimationDrawable) {
                AnimationDrawable completedAnimation = (AnimationDrawable) this.loadingData.completedDrawable;
                setImageAnimating(this.pullImageView, true);
                int numberOfFrames = completedAnimation.getNumberOfFrames();
                int duration = completedAnimation.getDuration(0);
                // One playthrough is the frame count times the first frame's duration, which
                // equals the total when frames share a duration, as loadDrawables gives each 100
                // ms; 6 frames give a 600 ms delay.
                int completedAnimationDuration = numberOfFrames * duration;
                // scroll back only after the completion animation has played
                postDelayed(new Runnable() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "61e3fc17996d29c398ab87aed5c992df", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "61e3fc17996d29c398ab87aed5c992df");
                            return;
                        }
                        pullLayout.smoothScrollTo(0);
                    }
                }, completedAnimationDuration);
            } else {
                this.pullLayout.smoothScrollTo(0);
            }
            this.pullImageView.setVisibility(View.VISIBLE);
        } else {
            this.pullImageView.setVisibility(View.INVISIBLE);
            this.pullLayout.smoothScrollTo(0);
        }
        setImageAnimating(this.frameImageView, false);
        this.frameImageView.setVisibility(View.INVISIBLE);
    }

    /**
     * The pull image's height is drawableHeight times scale. In STATE_PULL below full height, the
     * first-pull drawable is shown at that partial height. At or above full height, the
     * second-pull drawable is shown at full size and animated, and the state becomes
     * STATE_RELEASE. Dropping back below full height in STATE_RELEASE restores the first-pull
     * image and STATE_PULL. With a 120 px height, scale 0.5 gives 60 px, while scale 1.0 gives
     * 120, which is not below 120, so the image switches.
     */
    @Override
    public final void onPull(float scale) {
        Object[] objArr = {Float.valueOf(scale)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8430ea6f68d653f97ea0df6241ab03d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8430ea6f68d653f97ea0df6241ab03d2");
        } else if (this.pullVisible && !this.customPullImage) {
            float down1DrawableHeight = this.loadingData.drawableHeight * scale;
            if (STATE_PULL == this.state) {
                if (down1DrawableHeight < this.loadingData.drawableHeight) {
                    this.pullImageView.setImageDrawable(this.loadingData.downOneDrawable);
                    setDown1DrawableHeight((int) down1DrawableHeight);
                } else {
                    // New full-size params replace the partial height that was set while pulling.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.loadingData.drawableWidth, this.loadingData.drawableHeight);
                    this.pullImageView.setLayoutParams(layoutParams);
                    this.pullImageView.setImageDrawable(this.loadingData.downTwoDrawable);
                    setImageAnimating(this.pullImageView, true);
                    this.state = STATE_RELEASE;
                }
            } else if (STATE_RELEASE == this.state && down1DrawableHeight < this.loadingData.drawableHeight) {
                setPullImageState(false);
                this.state = STATE_PULL;
            }
        }
    }

    /**
     * Replaces the frame image's drawable directly; a later setLoadingData sets it back to
     * refreshingDrawable.
     */
    @Override
    public final void setFrameImageBackground(Drawable drawable) {
        Object[] objArr = {drawable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fae43d417f47c3d7555d16b6e30b7da2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fae43d417f47c3d7555d16b6e30b7da2");
        } else {
            this.frameImageView.setImageDrawable(drawable);
        }
    }

    /**
     * Only VISIBLE turns frameVisible on; INVISIBLE and GONE both turn it off, so onRefreshing
     * will not show the frame image.
     */
    @Override
    public final void setFrameImageVisibility(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cf919690ad73c77b824268a4ed080764", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cf919690ad73c77b824268a4ed080764");
            return;
        }
        if (visibility == View.VISIBLE) {
            this.frameVisible = true;
        } else {
            this.frameVisible = false;
        }
        this.frameImageView.setVisibility(visibility);
    }

    /**
     * A null drawable is ignored and leaves customPullImage as it was.
     */
    @Override
    public final void setPullImageDrawable(Drawable pullImageDrawable) {
        Object[] objArr = {pullImageDrawable};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "135a8f704ba0be8c28d31e51700e45ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "135a8f704ba0be8c28d31e51700e45ca");
        } else if (pullImageDrawable != null) {
            this.customPullImage = true;
            this.pullImageView.setImageDrawable(pullImageDrawable);
        }
    }

    /**
     * Same rule as setFrameImageVisibility, applied to the pull image and pullVisible.
     */
    @Override
    public final void setPullImageVisibility(int visibility) {
        Object[] objArr = {Integer.valueOf(visibility)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3095143632aa173be7d2d884d8de583", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3095143632aa173be7d2d884d8de583");
            return;
        }
        if (visibility == View.VISIBLE) {
            this.pullVisible = true;
        } else {
            this.pullVisible = false;
        }
        this.pullImageView.setVisibility(visibility);
    }

    /**
     * Installs new drawables and a new size on both images, then calls reset so the pull image is
     * rebuilt at the new size and the state is back to STATE_PULL. It expects a non-null
     * loadingData and both images already holding layout params, as they do after inflation.
     */
    public final void setLoadingData(LoadingDrawables loadingData) {
        Object[] objArr = {loadingData};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "88e834e8b38822cf36f701c714c36929", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "88e834e8b38822cf36f701c714c36929");
            return;
        }
        this.loadingData = loadingData;
        this.pullImageView.setImageDrawable(loadingData.downOneDrawable);
        this.frameImageView.setImageDrawable(loadingData.refreshingDrawable);
        int drawableWidth = loadingData.drawableWidth;
        int drawableHeight = loadingData.drawableHeight;
        ViewGroup.LayoutParams pullParams = this.pullImageView.getLayoutParams();
        // The existing params objects are edited in place; for the pull image, reset then installs
        // new params anyway through setPullImageState.
        pullParams.width = drawableWidth;
        pullParams.height = drawableHeight;
        ViewGroup.LayoutParams frameParams = this.frameImageView.getLayoutParams();
        frameParams.width = drawableWidth;
        frameParams.height = drawableHeight;
        reset();
    }

    /**
     * Only the height changes; the width stays as the last params set it.
     */
    private void setDown1DrawableHeight(int height) {
        Object[] objArr = {Integer.valueOf(height)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "02a79d5114d1373f66717f7400fd567d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "02a79d5114d1373f66717f7400fd567d");
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.pullImageView.getLayoutParams();
        layoutParams.height = height;
        this.pullImageView.setLayoutParams(layoutParams);
    }

    /**
     * Restores the pull image to full size, bottom-aligned with the refreshing image, undoing any
     * partial height from onPull. With a custom pull image, the drawable is kept and, if it is a
     * frame animation, stopped and rewound to frame 0. Otherwise true picks completedDrawable and
     * false picks downOneDrawable.
     */
    private void setPullImageState(boolean completed) {
        Object[] objArr = {Byte.valueOf(completed ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0a0737d6f5b1141a775a4c781c2c4cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0a0737d6f5b1141a775a4c781c2c4cde");
            return;
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.loadingData.drawableWidth, this.loadingData.drawableHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.refreshing_image);
        this.pullImageView.setLayoutParams(layoutParams);
        if (this.customPullImage) {
            Drawable pullImageDrawable = this.pullImageView.getDrawable();
            if (pullImageDrawable instanceof AnimationDrawable) {
                AnimationDrawable pullAnimationDrawable = (AnimationDrawable) pullImageDrawable;
                pullAnimationDrawable.stop();
                pullAnimationDrawable.selectDrawable(0);
                return;
            }
            return;
        }
        this.pullImageView.setImageDrawable(completed ? this.loadingData.completedDrawable : this.loadingData.downOneDrawable);
    }

    /**
     * A frame animation on either image is stopped first, then started again through post when
     * animating is true. Other drawables are animated only on the frame image, using the rotation
     * from loadingData. Stopping clears any view animation, and a null refreshAnimation leaves the
     * image still. A non-frame drawable on the pull image is left alone.
     */
    private void setImageAnimating(ImageView imageView, boolean animating) {
        Object[] objArr = {imageView, Byte.valueOf(animating ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "50c46a26eb66b2f34e6de45f03f6649a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "50c46a26eb66b2f34e6de45f03f6649a");
            return;
        }
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            final AnimationDrawable animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.stop();
            if (animating) {
                post(new Runnable() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void run() {
                        Object[] objArr2 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "32902c8dda4496a9adaf1dd4fb294a91", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "32902c8dda4496a9adaf1dd4fb294a91");
                            return;
                        }
                        animationDrawable.start();
                    }
                });
                return;
            }
            return;
        }
        // non-frame drawables on the refreshing image are animated by rotation
        if (imageView == this.frameImageView) {
            imageView.clearAnimation();
            RotateAnimation refreshAnimation = this.loadingData.refreshAnimation;
            if (animating && refreshAnimation != null) {
                imageView.startAnimation(refreshAnimation);
            }
        }
    }
}
