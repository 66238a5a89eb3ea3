/*
 * Keeps an ImageView placed just below an anchor view and hides it on demand. The constructor
 * measures the image, builds three callbacks and registers the detach callback on the image.
 * updatePosition uses translations to move the image's top-left to the anchor's bottom-left plus
 * offset, and the global-layout callback reruns it after each layout pass. hide makes the image
 * GONE and unregisters that callback; the hide task only calls hide, so it can be queued on the
 * view and dropped when the view detaches.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.views;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AnchoredImageHelper {
    public static ChangeQuickRedirect quickRedirect;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View whose bottom-left corner on screen the image is aligned to; updatePosition dereferences
     * it, so it must be set before the first call.
     */
    public View anchorView;
    // extra x/y shift applied after aligning the image below the anchor
    public int[] offset;
    public ImageView imageView;
    /**
     * Deferred call to hide; on detach it is removed from the image's queue.
     */
    public Runnable hideTask;
    private View.OnAttachStateChangeListener attachListener;
    /**
     * True while layoutListener counts as registered; removeLayoutListener checks and clears it,
     * so a second removal does nothing.
     */
    public boolean listening;
    public ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public AnchoredImageHelper(ImageView imageView) {
        Object[] objArr = {imageView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this constructor, the call goes there and the
        // early return leaves every field below unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4164081a48e59719a8ea4619eab5955a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4164081a48e59719a8ea4619eab5955a");
            return;
        }
        this.offset = new int[2];
        this.hideTask = new Runnable() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "149b0dc7fcb98a1b1f3d461f75869540", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "149b0dc7fcb98a1b1f3d461f75869540");
                } else {
                    AnchoredImageHelper.this.hide();
                }
            }
        };
        this.attachListener = new View.OnAttachStateChangeListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onViewDetachedFromWindow(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "30ec1e248603c04f8864731a55df4356", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "30ec1e248603c04f8864731a55df4356");
                } else {
                    // Drops any hideTask still pending through this view, so a queued hide does
                    // not fire after the image leaves its window.
                    view.removeCallbacks(AnchoredImageHelper.this.hideTask);
                }
            }

            @Override
            public final void onViewAttachedToWindow(View view) {
            }
        };
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onGlobalLayout() {
                Object[] objArr = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "bc4ed0eaf2e59e0d85ff674c7db615c8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "bc4ed0eaf2e59e0d85ff674c7db615c8");
                } else {
                    // Re-align after every layout pass, since layout can move the anchor or the
                    // image.
                    AnchoredImageHelper.this.updatePosition();
                }
            }
        };
        this.imageView = imageView;
        // A spec of 0 is UNSPECIFIED with size 0, so the image measures to its natural size before
        // its first layout.
        this.imageView.measure(0, 0);
        this.imageView.addOnAttachStateChangeListener(this.attachListener);
    }

    public void updatePosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fe1c4373f8ccf2740db9715373db61c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fe1c4373f8ccf2740db9715373db61c3");
            return;
        }
        // Both positions are read in screen coordinates, so the difference holds even when anchor
        // and image have different parents.
        int[] anchorPosOnScreen = new int[2];
        this.anchorView.getLocationOnScreen(anchorPosOnScreen);
        int[] imageViewPosOnScreen = new int[2];
        this.imageView.getLocationOnScreen(imageViewPosOnScreen);
        int verticalDistance = this.anchorView.getHeight();
        // Screen x already includes the current translation, so adding it back gives the new
        // shift; e.g. translation 20, image at 100, anchor at 50, offset 10 gives 20+50-100+10 =
        // -20, putting the image at 60, i.e. 50+10.
        this.imageView.setTranslationX(
                (this.imageView.getTranslationX() + anchorPosOnScreen[0]) - imageViewPosOnScreen[0] + this.offset[0]);
        // Same for y but aimed at the anchor's bottom: translation 0, image at 300, anchor at 200
        // with height 40, offset 8 gives -52, so the image top lands at 248.
        this.imageView.setTranslationY(
                (((this.imageView.getTranslationY() + anchorPosOnScreen[1]) + verticalDistance) - imageViewPosOnScreen[1])
                        + this.offset[1]);
    }

    private void removeLayoutListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c19abc8e8b851828e4bbfcd846b7f0cc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c19abc8e8b851828e4bbfcd846b7f0cc");
        } else if (this.listening) {
            this.imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this.layoutListener);
            this.listening = false;
        }
    }

    public final void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "459ddae2df5b8915fd3b4a82ccb6987d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "459ddae2df5b8915fd3b4a82ccb6987d");
            return;
        }
        // GONE, so the hidden image takes no space.
        this.imageView.setVisibility(View.GONE);
        // A hidden image needs no tracking, so repositioning stops on later layouts.
        removeLayoutListener();
    }

    public final void setImageAlpha(float translucence) {
        Object[] objArr = {Float.valueOf(translucence)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c4bf6729f2fda751cbcf9cce9b6f07d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c4bf6729f2fda751cbcf9cce9b6f07d4");
        } else {
            this.imageView.setAlpha(translucence);
        }
    }
}
