/*
 * Drives the long-press float layer on a shop row. bindView finds the layer's views, creates a
 * DislikeManager whose listener is this object, sets margins by showDislike, and builds the entry
 * animation. showFloatLayer animates the layer in, sets the collect label from the shop's favorite
 * state and, for logged-in users, asks the manager to check the shop. onDislikeChecked switches
 * between the dislike and cancel-dislike controls. The click listener classes reach the listener,
 * actionListener and manager through the static getters and close the layer with hideFloatLayer.
 */
package com.sankuai.waimai.business.page.common.list.callback;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.list.manager.DislikeManager;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.manager.user.UserManager;

/**
 * poi, position and listener are public and not set by this class. The caller must fill them in
 * for the row being shown, since onDislikeChecked compares against poi and reports position.
 */
public final class PoiFloatLayer implements DislikeManager.DislikeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * 浮层布局
     */
    public ViewGroup floatLayer;
    public Poi poi;
    public int position;
    public PoiActionCallback listener;
    public ImageView moreIcon;
    public View similarView;
    /**
     * 浮层动画
     */
    private AnimationSet floatAnimation;

    /**
     * Right margins in dp, passed to DisplayUtils.dp2px. The collect and similar views get 46 when
     * the dislike control shows. When it is hidden, collect gets 75 and similar gets 0.
     */
    private static int dislikeShownMargin = 46;
    private static int dislikeHiddenMargin = 75;
    private View contentView;
    public View collectView;
    private TextView collectText;
    public View dislikeView;
    public View cancelDislikeView;

    /**
     * Created in bindView with this layer as its listener. The click listeners read it through
     * getManager.
     */
    private DislikeManager manager;
    public DislikeReasonView.DislikeListener actionListener;
    /**
     * Set to true in the constructor. It is read in bindView and in showFloatLayer, so a change
     * has to come before bindView for the margins to follow it.
     */
    public boolean showDislike;

    /**
     * Static accessors so the click listener classes can read the layer's callbacks and manager.
     * Each returns the field as is, possibly null.
     */
    public static PoiActionCallback getListener(PoiFloatLayer floatLayer) {
        return floatLayer.listener;
    }

    public static DislikeReasonView.DislikeListener getActionListener(PoiFloatLayer floatLayer) {
        return floatLayer.actionListener;
    }

    public static DislikeManager getManager(PoiFloatLayer floatLayer) {
        return floatLayer.manager;
    }

    public PoiFloatLayer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e4879c856fd0c4b0b151386b89cbee87", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e4879c856fd0c4b0b151386b89cbee87");
            return;
        }
        this.showDislike = true;
    }

    /**
     * The view's context is cast to Activity, so the row must be inflated with an Activity
     * context. The manager is named after that Activity's simple class name.
     */
    public final void bindView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "15f51c9ca112696820ed7b140f472d71", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "15f51c9ca112696820ed7b140f472d71");
            return;
        }
        this.manager = new DislikeManager((Activity) view.getContext(), view.getContext().getClass().getSimpleName());
        this.manager.listener = this;
        // collectView and collectText are found by the same id, so they refer to one view, seen
        // once as a View and once as a TextView.
        this.floatLayer = (ViewGroup) view.findViewById(R.id.rl_float_layer);
        this.similarView = view.findViewById(R.id.txt_similar);
        this.moreIcon = (ImageView) view.findViewById(R.id.iv_poi_list_float_layer_more);
        this.collectView = view.findViewById(R.id.txt_collect);
        this.collectText = (TextView) view.findViewById(R.id.txt_collect);
        this.dislikeView = view.findViewById(R.id.txt_dislike);
        this.cancelDislikeView = view.findViewById(R.id.ll_cancel_dislike);
        this.contentView = view.findViewById(R.id.content);

        // In both branches, the cancel-dislike control starts hidden. Only a later
        // onDislikeChecked with isChecked true shows it.
        if (showDislike) {
            this.cancelDislikeView.setVisibility(View.GONE);
            this.dislikeView.setVisibility(View.VISIBLE);
            // The new params copy the current ones and then replace all four margins. Only the
            // right margin is non-zero, for example 46 dp when the dislike control shows.
            LinearLayout.LayoutParams collectParams = new LinearLayout.LayoutParams(collectView.getLayoutParams());
            collectParams.setMargins(0, 0, DisplayUtils.dp2px(collectView.getContext(), dislikeShownMargin), 0);
            collectView.setLayoutParams(collectParams);

            LinearLayout.LayoutParams similarParams = new LinearLayout.LayoutParams(similarView.getLayoutParams());
            similarParams.setMargins(0, 0, DisplayUtils.dp2px(similarView.getContext(), dislikeShownMargin), 0);
            similarView.setLayoutParams(similarParams);
        } else {
            this.cancelDislikeView.setVisibility(View.GONE);
            this.dislikeView.setVisibility(View.GONE);
            LinearLayout.LayoutParams collectParams = new LinearLayout.LayoutParams(collectView.getLayoutParams());
            collectParams.setMargins(0, 0, DisplayUtils.dp2px(collectView.getContext(), dislikeHiddenMargin), 0);
            collectView.setLayoutParams(collectParams);

            LinearLayout.LayoutParams similarParams = new LinearLayout.LayoutParams(similarView.getLayoutParams());
            similarParams.setMargins(0, 0, 0, 0);
            similarView.setLayoutParams(similarParams);
        }

        // floatAnimation is built here, so showFloatLayer may only run after bindView.
        initAnimations();
    }


    /**
     * Uses the shop passed in, not the poi field, so its showing-layer flag is cleared even if the
     * field has moved on.
     */
    public final void hideFloatLayer(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, patchRedirect, false, "7518a9513ccafa3d50e76ff0b1b52fdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, patchRedirect, false, "7518a9513ccafa3d50e76ff0b1b52fdc");
            return;
        }
        floatLayer.setVisibility(View.GONE);
        poi.setIsShowingLayer(false);
    }

    public final void showFloatLayer(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, patchRedirect, false, "ce9b10be8ab5fcd0113b5b7ac7ee3db7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, patchRedirect, false, "ce9b10be8ab5fcd0113b5b7ac7ee3db7");
            return;
        }
        // The dislike control is reset to visible on every show, so an earlier cancel-dislike
        // state does not carry over. A check on the manager, whose listener is this layer, may
        // switch it back.
        if (showDislike) {
            cancelDislikeView.setVisibility(View.GONE);
            dislikeView.setVisibility(View.VISIBLE);
            if (UserManager.getInstance().isLogin()) {
                manager.checkDislike2(poi.getId());
            }
        }
        // The animation starts on the content before the layer becomes visible, so the first frame
        // drawn is already animated.
        contentView.startAnimation(floatAnimation);
        floatLayer.setVisibility(View.VISIBLE);
        poi.setIsShowingLayer(true);
        // The collect label and top icon follow the shop's favorite flag each time the layer
        // opens.
        if (poi.isFavorite()) {
            collectText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wm_page_list_poi_list_item_collected, 0, 0);
            collectText.setText(R.string.wm_page_list_poi_list_item_float_collected);
        } else {
            collectText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.wm_page_list_poi_list_item_collect, 0, 0);
            collectText.setText(R.string.wm_page_list_poi_list_item_float_collect);
        }
        if (listener != null) {
            listener.onPoiClick(position, poi);
        }
    }

    /**
     * The set uses false, so the scale and fade each keep their own interpolator. Both run for 250
     * ms and keep their end state.
     */
    private void initAnimations() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d42af0279fad57d79649f606b82985dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d42af0279fad57d79649f606b82985dd");
            return;
        }
        floatAnimation = new AnimationSet(false);
        // Scales both axes from 0 to 1 about a pivot at 1.0 of the parent width and -0.5 of its
        // height, that is, the right edge at half a parent height above the top. The content grows
        // out from that point.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_PARENT, 1.f,
                Animation.RELATIVE_TO_PARENT,
                -0.5f);
        scaleAnimation.setDuration(250);
        scaleAnimation.setFillAfter(true);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(250);
        alphaAnimation.setFillAfter(true);

        floatAnimation.addAnimation(scaleAnimation);
        floatAnimation.addAnimation(alphaAnimation);
    }

    @Override
    public final void onDislikeChecked(final long id, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{id, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3b8ea58a5090a0117d7dfcf0649e8e34", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{id, Byte.valueOf(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "3b8ea58a5090a0117d7dfcf0649e8e34");
            return;
        }
        // Results for any shop id other than the current poi are ignored, so a check that returns
        // after the row was rebound leaves the controls alone.
        if (id == poi.getId()) {
            if (isChecked) {
                // A checked shop shows cancel-dislike in place of dislike and reports
                // onPoiLongClick to the listener if one is set.
                cancelDislikeView.setVisibility(View.VISIBLE);
                dislikeView.setVisibility(View.GONE);
                if (listener != null) {
                    listener.onPoiLongClick(position, poi);
                }
            } else {
                cancelDislikeView.setVisibility(View.GONE);
                dislikeView.setVisibility(View.VISIBLE);
            }
        }
    }
}
