/*
 * Base presenter for a shop page header that shows a background image, a logo block and an
 * embedded action bar whose opacity follows scrolling. The constructor builds the action bar;
 * onCreateView inflates the subclass layout, wires the image and logo views, runs initViews and
 * then attaches the action bar to container. bindResponse pushes the response's Poi into the
 * background, the logo, the subclass and the action bar in that order. onScrolled maps scroll
 * offsets to one fraction that drives the action bar, headerView alpha and the status bar.
 * Gestures and logo clicks either collapse the header through the shop callback or notify the
 * events callback, and each is tracked through JudasTracker.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.goods.list.base.GoodsListBasePresenter;
import com.sankuai.waimai.store.goods.list.base.GoodsListCounts;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.platform.capacity.imageloader.image.BlurTransformation;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.platform.shop.interfaces.ShopCallbacks;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.viewblocks.BaseActionBarBlock;
import com.sankuai.waimai.store.viewblocks.ShopActionBarBlock;

import java.util.HashMap;
import java.util.Map;

/**
 * Subclasses supply the layout, view setup and Poi binding through getLayoutId, initViews and
 * bindPoiData; the other hooks default to doing nothing or returning false.
 */
public abstract class ShopHeaderBlock extends GoodsListBasePresenter implements GoodsListCounts {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Receives logo and story clicks; it may be null, which the logo holder checks before every
     * call.
     */
    public GoodsListCounts.GoodsListEvents callback;
    /**
     * Built in the constructor, attached in bindContainer, fed menu data in bindResponse, faded in
     * onScrolled and destroyed in onDestroyView.
     */
    public BaseActionBarBlock childBlock;

    /**
     * Parent the action bar is attached to in bindContainer; getCollapsedHeight treats a null
     * value as height 0.
     */
    public ViewGroup container;
    protected PoiManager poiInfoManager;
    @NonNull
    ShopCallbacks.ShopCallback shopController;
    public BaseShopLogoBlock logoBlock;
    public ImageView backgroundImage;
    /**
     * Faded with the scroll fraction in onScrolled and handed to attachHeaderBackground during
     * onCreateView.
     */
    public View headerView;


    /**
     * Overlay on the background whose drawable, colour and visibility bindPoi sets differently in
     * each image case.
     */
    public ImageView blurredBackground;

    public ShopHeaderBlock(@NonNull GoodsListContext context, @NonNull ShopCallbacks.ShopCallback sController) {
        super(context);
        // When PatchProxy reports support for the call, the dispatched implementation runs instead
        // and the body is skipped; most methods here open with the same check.
        if (PatchProxy.isSupport(new Object[]{context, sController}, this, patchRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, sController}, this, patchRedirect, false, "");
            return;
        }

        // createViewBlock is overridable and runs during construction, before subclass fields are
        // initialized, so an override must not rely on them.
        this.childBlock = createViewBlock(context);
        this.poiInfoManager = context.getPoiManager();
        this.shopController = sController;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, patchRedirect, false, "");
        }

        // Inflated without attaching, leaving that to the caller; a subclass layout lacking the
        // IDs looked up below makes those lookups return null.
        View root = inflater.inflate(getLayoutId(), parent, false);
        this.blurredBackground = root.findViewById(R.id.img_poi_blurred_bg);
        this.logoBlock = new ShopLogoHolder(this.context, root.findViewById(R.id.shop_logo_layout));
        this.backgroundImage = root.findViewById(R.id.shop_background_image);
        ViewGroup layout = root.findViewById(R.id.shop_header_bg);
        // The default hook does nothing; headerView is passed with whatever the field holds at
        // this point.
        attachHeaderBackground(layout, this.headerView);
        initViews(root);
        // Runs after initViews so views the subclass sets up there exist before the action bar is
        // attached.
        bindContainer();
        return root;
    }

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Where the page's scroll behaviour rests the header: its whole height.
     */
    public int getDefaultPosition() {
        // Returns 0 while the view has not been created.
        View view = getView();
        return view == null ? 0 : view.getHeight();
    }

    /**
     * The header's height when collapsed: its action bar's; 0 before that is laid out.
     */
    public int getCollapsedHeight() {
        return this.container == null ? 0 : this.container.getHeight();
    }

    public void attachHeaderBackground(ViewGroup layout, View headerView) {
    }

    public abstract void initViews(View view);

    public BaseActionBarBlock createViewBlock(@NonNull GoodsListContext context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "", 4611686018427387904L)) {
            return (BaseActionBarBlock) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "");
        }
        return new ShopActionBarBlock(context);
    }

    public void bindContainer() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        this.childBlock.attachTo(this.container);
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
            return;
        }
        // Releases the action bar created in the constructor.
        this.childBlock.onDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onScrolled(int offset, int offsetDelta, int range, int scrollY, int scrolledY) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(offset), Integer.valueOf(offsetDelta), Integer.valueOf(range), Integer.valueOf(scrollY), Integer.valueOf(scrolledY)}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(offset), Integer.valueOf(offsetDelta), Integer.valueOf(range), Integer.valueOf(scrollY), Integer.valueOf(scrolledY)}, this, patchRedirect, false, "");
            return;
        }
        // The header reaches full opacity after a third of the scroll range.
        float collapsedPercent = MathUtils.clamp(MathUtils.clamp(MathUtils.fraction(offset, range, offsetDelta), 0.0f, 1.0f) * 3.0f, 0.0f, 1.0f);
        this.childBlock.setScrollFraction(collapsedPercent);
        this.headerView.setAlpha(collapsedPercent);
        onAlphaChanged(collapsedPercent);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // here.
        if (StatusBarUtil.isImmersiveSupported((Activity) this.context)) {
            // Dark mode stays on while the fraction is below 0.8: 0.6 keeps it on, 0.81 turns it
            // off.
            StatusBarUtil.setStatusBarDarkMode((Activity) this.context, collapsedPercent < 0.8d);
        }
    }

    /**
     * Called with the same fraction after the action bar and headerView have been updated.
     */
    public void onAlphaChanged(float alpha) {
    }

    /**
     * Must run after onCreateView, because it uses logoBlock and the image views created there.
     */
    public final void bindResponse(RestMenuResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, patchRedirect, false, "");
            return;
        }
        Poi poi = response.getPoi();
        // Without a Poi nothing is bound, not even the menu data for the action bar.
        if (poi == null) {
            return;
        }
        // Order: background, logo, subclass data, then the action bar's menu data.
        bindPoi(poi);
        this.logoBlock.bindPoi(poi);
        bindPoiData(poi);
        this.childBlock.bindMenuResponse(response);
    }

    public void bindPoi(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, patchRedirect, false, "");
            return;
        }
        String headPicUrl = poi.getHeadPicUrl();
        String promotionHeadPicUrl = poi.getPromotionHeadPicUrl();
        // A promotion image wins over the head picture, which wins over the store picture; every
        // branch sends the same view event.
        if (!TextUtils.isEmpty(promotionHeadPicUrl)) {
            ImageLoader.display(promotionHeadPicUrl, this.backgroundImage, (int) this.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_153), ImageQualityUtil.getDefaultQuality());
            // isBlurEnabled returns false unless a subclass overrides it, so by default the
            // overlay is hidden in this case.
            if (isBlurEnabled()) {
                this.blurredBackground.setVisibility(View.VISIBLE);
                this.blurredBackground.setImageResource(R.drawable.wm_st_goods_list_header_blurred_bg);
            } else {
                this.blurredBackground.setVisibility(View.GONE);
            }
            JudasTracker.viewEvent(this.delegate.getPageId(), "").send();
        } else if (!TextUtils.isEmpty(headPicUrl)) {
            // The head picture is requested at screen width; the overlay's drawable is set but its
            // visibility is left as it was.
            ImageLoader.display(ImageQualityUtil.getQualityUrl(this.context, headPicUrl, 0, DensityUtil.getScreenWidth(this.context)), this.backgroundImage, (int) this.context.getResources().getDimension(R.dimen.wm_sc_common_dimen_153), ImageQualityUtil.getDefaultQuality());
            this.blurredBackground.setImageResource(R.drawable.wm_st_goods_list_header_blurred_bg);
            JudasTracker.viewEvent(this.delegate.getPageId(), "").send();
        } else {
            // Fallback: the store picture is resized to 113 by 85 dp, held at that size and
            // blurred, and the overlay gets a solid background colour instead of a drawable.
            int w = DensityUtil.dp2px(this.context, 113.0f);
            int h = DensityUtil.dp2px(this.context, 85.0f);

            ImageConfig.Builder builder = ImageLoader.load(poi.getPicture());
            builder.context = this.context;
            builder.resize(w, h).transform(new BitmapTransformation[]{new FixedSizeTransform(w, h), BlurTransformation.create(this.context, 0.1f, 0.3f, 0.33f)}).into(this.backgroundImage);
            this.blurredBackground.setBackgroundColor(1713513782);
            JudasTracker.viewEvent(this.delegate.getPageId(), "").send();
        }
    }

    /**
     * Subclasses return true to show the blurred overlay over a promotion image.
     */
    public boolean isBlurEnabled() {
        return false;
    }

    /**
     * Called from bindResponse with a non-null Poi, after the background and logo are bound.
     */
    public abstract void bindPoiData(@NonNull Poi poi);

    public final void sendExposureEvent(String bid) {
        if (PatchProxy.isSupport(new Object[]{bid}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bid}, this, patchRedirect, false, "");
            return;
        }
        // Sends the given bid with the Poi ID and container type, and sends nothing while the
        // manager holds no Poi.
        if (this.poiInfoManager.hasPoi()) {
            Map<String, Object> valLab = new HashMap<>();
            valLab.put("", Long.valueOf(this.poiInfoManager.getPoiId()));
            valLab.put("container_type", Integer.valueOf(this.poiInfoManager.getContainerType()));
            JudasTracker.clickEvent(this.delegate.getPageId(), bid).putAll(valLab).send();
        }
    }

    public final void sendClickEvent(String directTo) {
        if (PatchProxy.isSupport(new Object[]{directTo}, this, patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{directTo}, this, patchRedirect, false, "");
        } else if (this.poiInfoManager.hasPoi()) {
            JudasTracker.clickEvent(this.delegate.getPageId(), "").withContext(this.context).put("", Long.valueOf(this.poiInfoManager.getPoiId())).put("container_type", Integer.valueOf(this.poiInfoManager.getContainerType())).put("direct_to", directTo).send();
        }
    }

    /**
     * Feeds the touches of the view it is set on to a GestureDetector, so that taps and upward
     * flings collapse the header.
     */
    public final class ShopTouchListener implements View.OnTouchListener {
        public static ChangeQuickRedirect patchRedirect;
        private GestureDetector gestureDetector;
        private View touchView;

        public ShopTouchListener(View v) {
            if (PatchProxy.isSupport(new Object[]{ShopHeaderBlock.this, v}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopHeaderBlock.this, v}, this, patchRedirect, false, "");
                return;
            }
            this.gestureDetector = new GestureDetector(ShopHeaderBlock.this.context, new GestureDetector.SimpleOnGestureListener() {
                public static ChangeQuickRedirect patchRedirect;
                // At a density of 2 this is 64 px of travel, and the velocity limit below is -16
                // px per second, negative because upward motion has negative Y velocity.
                private int minSwipeDistance = DensityUtil.dp2px(ShopHeaderBlock.this.context, 32.0f);
                private int flingVelocityLimit = -DensityUtil.dp2px(ShopHeaderBlock.this.context, 8.0f);

                @Override
                public final boolean onDown(MotionEvent e) {
                    // Returning true makes onTouch consume ACTION_DOWN, so the view keeps
                    // receiving the rest of the gesture.
                    return true;
                }

                @Override
                public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    // Consumes move events, so a drag over this view is handled here and nowhere
                    // else.
                    return true;
                }

                @Override
                public final boolean onSingleTapUp(MotionEvent e) {
                    if (PatchProxy.isSupport(new Object[]{e}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{e}, this, patchRedirect, false, "")).booleanValue();
                    }

                    collapseHeader();
                    return true;
                }

                @Override
                public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (PatchProxy.isSupport(new Object[]{e1, e2, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, patchRedirect, false, "", 4611686018427387904L)) {
                        return ((Boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, Float.valueOf(velocityX), Float.valueOf(velocityY)}, this, patchRedirect, false, "")).booleanValue();
                    }
                    try {
                        // An upward fling that is mostly vertical and long enough counts as a swipe up.
                        if (velocityY < ((float) this.flingVelocityLimit)) {
                            float ySwipe = Math.abs(e1.getY() - e2.getY());
                            float xSwipe = Math.abs(e1.getX() - e2.getX());
                            if (ySwipe > ((float) this.minSwipeDistance) && ySwipe > xSwipe) {
                                collapseHeader();
                                return true;
                            }
                        }
                    } catch (Exception e) {
                        LogUtil2.logException(e);
                    }
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                private void collapseHeader() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "");
                        return;

                    }
                    // Passes true to scrollHeaderToDefault, then sends a click event carrying the
                    // Poi ID and container type.
                    ShopHeaderBlock.this.shopController.scrollHeaderToDefault(true);
                    JudasTracker.clickEvent(ShopHeaderBlock.this.delegate.getPageId(), "").withContext(ShopHeaderBlock.this.context).put("", Long.valueOf(ShopHeaderBlock.this.poiInfoManager.getPoiId())).put("container_type", Integer.valueOf(ShopHeaderBlock.this.poiInfoManager.getContainerType())).send();

                }
            });
            this.touchView = v;
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public final boolean onTouch(View v, MotionEvent event) {
            if (PatchProxy.isSupport(new Object[]{v, event}, this, patchRedirect, false, "", 4611686018427387904L)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, patchRedirect, false, "")).booleanValue();
            }
            // The detector's result decides whether the touch is consumed; since onDown returns
            // true, each gesture is consumed from its first event.
            return this.gestureDetector.onTouchEvent(event);
        }
    }

    /**
     * Logo block bound to shop_logo_layout that forwards logo and story clicks to callback and
     * tracks them.
     */
    public final class ShopLogoHolder extends BaseShopLogoBlock {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Private, so only the enclosing block creates it, in onCreateView.
         */
        private ShopLogoHolder(@NonNull Context context, @NonNull View bindingView) {
            super(context, bindingView);
            if (PatchProxy.isSupport(new Object[]{ShopHeaderBlock.this, context, bindingView}, this, patchRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{ShopHeaderBlock.this, context, bindingView}, this, patchRedirect, false, "");
            }
        }

        @Override
        public final void onLogoClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                return;
            }
            if (ShopHeaderBlock.this.callback != null) {
                ShopHeaderBlock.this.callback.onShopLogoClick();
            }
            // Only a click on the logo layout itself is tracked; other views reaching this handler
            // still notify callback.
            if (v.getId() == R.id.shop_logo_layout) {
                ShopHeaderBlock.this.sendClickEvent("0");
            }
        }

        @Override
        public final void onPoiStoryClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
                return;
            }

            if (ShopHeaderBlock.this.callback != null) {
                // Reads the story URL from the manager's poi field directly, so that Poi must be
                // set when a story click arrives.
                ShopHeaderBlock.this.callback.onPoiStoryClick(ShopHeaderBlock.this.poiInfoManager.poi.getPoiStoryUrl());
            }
            // Tracked whether or not callback is set.
            ShopHeaderBlock.this.sendClickEvent("1");
        }
    }
}
