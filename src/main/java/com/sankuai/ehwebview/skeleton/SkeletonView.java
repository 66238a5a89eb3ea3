/*
 * Overlays a placeholder skeleton on a parent ViewGroup while content loads and removes it with a
 * fade. Params collects the parent, content view and background colour, and the constructor copies
 * them once and inflates the skeleton layout without attaching it. show builds the inner content
 * by the shared SkeletonConfig2 type, a shimmer wrapper for "1" or an image loaded into an
 * ImageView for "2", then attaches the skeleton to the parent. hideWithFade, called directly or
 * through SkeletonHelper.hide, detaches both after a 300 ms fade. The type is read when show runs,
 * so a parse must finish before then to take effect.
 */
package com.sankuai.ehwebview.skeleton;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.ehcore.skeleton.view.EHShimmerLayout;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class SkeletonView {
    public static ChangeQuickRedirect patchRedirect;

    private static final String TAG = "com.sankuai.ehwebview.skeleton.b";

    /**
     * 承载skeletonLayout的容器
     */
    private ViewGroup parent;

    /**
     * 加载骨架包装的View
     */
    private View contentView;

    /**
     * 骨架布局
     */
    private ViewGroup skeletonLayout;

    /**
     * Inner frame that receives the content; hideWithFade empties it.
     */
    private FrameLayout contentSkeleton;

    private int backgroundColor;

    private boolean shimmerEnabled;

    /**
     * Later changes to the Params object do not reach this view, since its fields are copied here.
     */
    public SkeletonView(SkeletonView.Params param) {
        Object[] objArr = {param};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1a7c70d47a6b7469c089ab24123788dd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1a7c70d47a6b7469c089ab24123788dd");
            return;
        }

        parent = param.parent;
        contentView = param.view;
        // Inflating against parent with attachToRoot false resolves the layout's root size
        // attributes without adding it yet; show attaches it.
        skeletonLayout = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_skeleton, parent, false);
        contentSkeleton = skeletonLayout.findViewById(R.id.content_skeleton);
        backgroundColor = param.backgroundColor;
        shimmerEnabled = param.shimmerEnabled;
    }

    /**
     * These static accessors take the view as an argument and hand its private views to code
     * outside this class.
     */
    public static FrameLayout getContentSkeleton(SkeletonView skeletonView){
        return skeletonView.contentSkeleton;
    }

    public static ViewGroup getSkeletonLayout(SkeletonView skeletonView){
        return skeletonView.skeletonLayout;
    }

    public static ViewGroup getParent(SkeletonView skeletonView){
        return skeletonView.parent;
    }

    public final void show() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4f835589e0367ae8bd474b89c402d718", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr,this, changeQuickRedirect, false, "4f835589e0367ae8bd474b89c402d718");
            return;
        }
        // Content goes into the inner frame before the skeleton is attached. Any exception is
        // swallowed: a content view that already has a parent, or a null view from an unknown
        // type, makes addView throw, and the skeleton is then never attached.
        try {
            contentSkeleton.addView(getContentView());
            parent.addView(skeletonLayout);
        } catch (Throwable e) {
        }
    }

    private View getContentView() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr,this, changeQuickRedirect, false, "cf5370d9d6e57ac231673e468e934f4c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr,this, changeQuickRedirect, false, "cf5370d9d6e57ac231673e468e934f4c");
        }

        // The type comes from the shared configuration, not from Params, so every SkeletonView
        // shown after a parse uses the same type.
        final String stype = SkeletonConfig2.getInstance().type;
        final View view;
        if("1".equals(stype)){
            view = getShimmerLayout(contentView);
        } else if("2".equals(stype)){
            // Only an ImageView gets the image, the hidden title and the background colour; any
            // other view is shown as given, without shimmer.
            if(contentView instanceof ImageView){
                // Picasso loads asynchronously, so the image may arrive after the skeleton is
                // already visible.
                com.squareup.picasso.Picasso.with(parent.getContext()).load(SkeletonConfig2.getInstance().imageUrl).into((ImageView) contentView);
                skeletonLayout.findViewById(R.id.title_skeleton).setVisibility(View.GONE);
                contentSkeleton.setBackgroundColor(backgroundColor);
            }
            view = contentView;
        } else{
            // An unknown type yields null, which makes the addView in show throw and be swallowed.
            view = null;
        }
        return view;
    }

    private EHShimmerLayout getShimmerLayout(View child) {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr,this, changeQuickRedirect, false, "2a76b47676de6936404de9d1b9de2cdb", 4611686018427387904L)) {
            return (EHShimmerLayout) PatchProxy.accessDispatch(objArr,this, changeQuickRedirect, false, "2a76b47676de6936404de9d1b9de2cdb");
        }
        // Inflated against contentSkeleton without attaching, so the shimmer layout's own size
        // attributes are read; show adds the returned wrapper.
        EHShimmerLayout shimmerLayout = (EHShimmerLayout) LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_shimmer, contentSkeleton, false);
        // The wrapper takes the content's layout params so it occupies the space the content
        // would.
        ViewGroup.LayoutParams lp = contentView.getLayoutParams();
        if (lp != null) {
            shimmerLayout.setLayoutParams(lp);
        }
        shimmerLayout.setBackgroundColor(backgroundColor);
        shimmerLayout.addView(child);
        return shimmerLayout;
    }

    public final void hideWithFade() {

        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "98240c20e3a0faf59fc3b80f4e249eee", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr,this, changeQuickRedirect, false, "98240c20e3a0faf59fc3b80f4e249eee");
            return;
        }

        // Fades the whole skeleton from opaque to transparent linearly over 300 ms; removal waits
        // for onAnimationEnd so the fade stays visible.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        alphaAnimation.setDuration(300);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Object[] objArr = {animation};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e9e4e6823ec0fe967ebaaf2065297dc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr,this, changeQuickRedirect, false, "8e9e4e6823ec0fe967ebaaf2065297dc");
                    return;
                }

                // Emptying the frame first releases the content view or its shimmer wrapper, so
                // the content can be added elsewhere again.
                contentSkeleton.removeAllViews();
                parent.removeView(skeletonLayout);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        skeletonLayout.startAnimation(alphaAnimation);
    }

    /**
     * 构造SkeletonView的参数对象
     */
    public final static class Params {

        public static ChangeQuickRedirect patchRedirect;

        /**
         * 承载骨架布局的parent布局
         */
        public ViewGroup parent;

        /**
         * 骨架中加载的contentView
         */
        public View view;

        /**
         * Fills the shimmer wrapper for type "1" and the content frame behind an ImageView for
         * type "2".
         */
        public int backgroundColor;

        public boolean shimmerEnabled;

        public boolean titleVisible;

        public boolean cancelable;

        /** Whether the skeleton may show, and whether its configuration parsed, with its blocks. */
        public boolean enabled;

        public boolean configValid;

        public java.util.List<java.util.ArrayList<Integer>> layoutInfo;

        /**
         * Defaults: white background, shimmer on, title visible, not cancelable. view starts null
         * and must be set before SkeletonView is constructed, since show needs it.
         */
        public Params(ViewGroup parent) {
            Object[] objArr = {parent};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7ab7d41695b6896f18ccf5b20f28be91", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7ab7d41695b6896f18ccf5b20f28be91");
                return;
            }

            backgroundColor = Color.WHITE;
            shimmerEnabled = true;
            titleVisible = true;
            cancelable = false;
            this.parent = parent;
        }
    }
}
