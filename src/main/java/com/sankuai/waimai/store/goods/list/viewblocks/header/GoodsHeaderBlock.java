/*
 * Builds the store page header: it binds the header views, sizes them for an immersive status bar,
 * loads the shop background picture, fetches the menu for the action bar and sends click tracking.
 * bindViews must run first, because it assigns the views and the action bar, info, secondary and
 * logo blocks that every later call reads. applyScrollAlpha is driven by scrolling and fades the
 * action bar and the gradient strip together. The logo block and the header info area both open
 * the shop detail page with the same arguments, and the logo block also reports through
 * reportShopEntryClick.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.StatusBarUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.imbase.manager.IMManager;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.list.base.GoodsListLifecycleDelegate;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.platform.capacity.imageloader.image.BlurTransformation;
import com.sankuai.waimai.platform.capacity.imageloader.image.FixedSizeTransform;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.model.GetMenuResponse;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.viewblocks.ShopActionBarBlock;

import java.util.ArrayList;
import java.util.Iterator;

public final class GoodsHeaderBlock extends GoodsListLifecycleDelegate {
    public BaseShopLogoBlock shopLogoBlock;
    public HeaderContract infoBlock;
    public HeaderContract secondaryBlock;
    public ShopActionBarBlock actionBarBlock;
    public TextView shopName;
    private ImageView shopBackgroundImage;
    private ImageView blurredBgImage;
    private View gradientHelperLayout;
    private View shopHeaderInfo;
    private View actionbarLocationView;

    private boolean immersiveMode;

    /**
     * The host context is cast to Activity here and in applyScrollAlpha, so the page must be
     * hosted by an Activity or a ClassCastException follows. Immersive mode is read once here, and
     * bindViews uses it to size the views.
     */
    public GoodsHeaderBlock(@NonNull GoodsListPageHost host) {
        super(host);
        immersiveMode = StatusBarUtil.isImmersiveEnabled((Activity) context);
    }

    /**
     * Forwards the same clamped fraction to the action bar and to the gradient strip. The status
     * bar call gets true while the fraction is below 0.5: 0.3 passes true and 0.7 passes false.
     */
    public final void applyScrollAlpha(float alpha) {
        // An input such as 1.4 becomes 1.0 and -0.2 becomes 0.0, so the alpha values passed on
        // stay in range.
        alpha = MathUtils.clamp(alpha, 0.0f, 1.0f);
        alpha = MathUtils.clamp(alpha, 0.0f, 1.0f);
        actionBarBlock.setScrollFraction(alpha);
        gradientHelperLayout.setAlpha(alpha);

        // Checked again on each call, unlike the immersiveMode value cached in the constructor.
        if (StatusBarUtil.isImmersiveEnabled((Activity) context)) {
            StatusBarUtil.updateStatusBarStyle((Activity) context, alpha < 0.5 ? true : false);
        }
    }

    @Override
    public final void bindViews() {
        // rootView is only read after the superclass binding has run.
        super.bindViews();
        shopName = (TextView) rootView.findViewById(R.id.shop_name);
        gradientHelperLayout = rootView.findViewById(R.id.gradient_helper_layout);
        shopBackgroundImage = (ImageView) rootView.findViewById(R.id.shop_background_image);
        blurredBgImage = (ImageView) rootView.findViewById(R.id.img_poi_blurred_bg);
        shopHeaderInfo = rootView.findViewById(R.id.shop_header_info);
        actionbarLocationView = rootView.findViewById(R.id.actionbar_location_view);

        // The action bar is created before anything reads actionBarBlock, and applyScrollAlpha,
        // requestMenuData and onDestroy all depend on it.
        actionBarBlock = new ShopActionBarBlock(host);
        actionBarBlock.attachTo((ViewGroup) rootView.findViewById(R.id.shop_action_bar_container));

        shopLogoBlock = new ShopLogoBlock(host.getActivity(), rootView.findViewById(R.id.shop_logo_layout));
        shopHeaderInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoodsRouter.openShopDetail(context, poiManager.getPoiId(), 101,
                        poiManager.poi, 1);
            }
        });

        // This stays 0 when the status bar is not immersive, so only the fixed 48dp action bar
        // height is added below.
        int statusBarHeight = 0;
        //modify view height to add status bar height
        if (immersiveMode) {
            statusBarHeight = ViewVisibilityUtil.getStatusBarHeight(context);
            // The gradient strip gets exactly the status bar height, so it covers the area behind
            // the status bar.
            gradientHelperLayout.getLayoutParams().height = statusBarHeight;
            ViewGroup.LayoutParams backLayoutParams = shopBackgroundImage.getLayoutParams();
            // Both background images grow by the status bar height so they reach under the status
            // bar. For example, a 200px image with a 72px status bar becomes 272px.
            backLayoutParams.height += statusBarHeight;
            shopBackgroundImage.setLayoutParams(backLayoutParams);

            ViewGroup.LayoutParams blurLayoutParams = blurredBgImage.getLayoutParams();
            blurLayoutParams.height += statusBarHeight;

            shopBackgroundImage.setLayoutParams(backLayoutParams);
            blurredBgImage.setLayoutParams(blurLayoutParams);

            gradientHelperLayout.setVisibility(View.VISIBLE);
        }
        // For example, with a 72px status bar and a density where 48dp is 144px, the location view
        // is set to 216px. Without immersive mode it is 144px.
        actionbarLocationView.getLayoutParams().height = statusBarHeight + DensityUtil.dp2px(context, 48);

        //add info blocks
        infoBlock = new ShopImpressionBlock(context, poiManager, rootView);
        secondaryBlock = new ShopBulletinBlock(context, rootView);
    }

    /**
     * The height of a view is 0 until it has been laid out, so before the first layout pass only
     * the 48dp term counts. The sum is the location view, plus the header info, plus another 48dp.
     */
    public final int getHeaderHeight() {
        return actionbarLocationView.getHeight() + shopHeaderInfo.getHeight() + DensityUtil.dp2px(context, 48);
    }

    /**
     * The collapsed height keeps the action bar location view and adds a fixed 30dp below it.
     */
    public final int getCollapsedHeight() {
        return actionbarLocationView.getHeight() + DensityUtil.dp2px(context, 30);
    }

    /**
     * The menu is requested for the current poi id, and the result goes to the action bar only in
     * onSuccess.
     */
    public final void requestMenuData() {
        SGApiClient.getInstance(host.getPoiId()).requestMenu(poiManager.getPoiId(),
                1, new ApiCallback2<GetMenuResponse>() {
                    @Override
                    public void onSuccess(GetMenuResponse getAllFoodResult) {
                        ArrayList<GetMenuResponse.MenuInfo> menuTitles = getAllFoodResult.menuInfoArrayList;
                        // without IM, entries of type 3 are dropped from the menu
                        if (!IMManager.getInstance().isImEnabled() && !CollectionUtils2.isEmpty(menuTitles)) {
                            // Entries are removed through the iterator, so the response's own list
                            // is changed in place before it is handed to the action bar.
                            Iterator<GetMenuResponse.MenuInfo> it = menuTitles.iterator();
                            while (it.hasNext()) {
                                GetMenuResponse.MenuInfo titleItem = it.next();
                                if (titleItem != null && titleItem.type == 3) {
                                    it.remove();
                                    // The switch is reported at most once, however many type 3
                                    // entries are removed, as long as isSwitchReported turns true
                                    // after the first report.
                                    if (!IMManager.getInstance().isSwitchReported()) {
                                        IMManager.getInstance().reportSwitch("supermarket-inconsistent_pop_menu_im_switch");
                                    }
                                }
                            }
                            // The action bar receives the response in both branches, so only the
                            // content of the list differs.
                            actionBarBlock.updateMenuData(getAllFoodResult);
                        } else {
                            actionBarBlock.updateMenuData(getAllFoodResult);
                        }
                    }
                });
    }

    /**
     * Picks one of three background sources in order: the promotion picture, then the head
     * picture, then the shop picture. Each path sends the same exposure event.
     */
    public void bindPoi(Poi poi) {
        String backImgUrl = poi.getHeadPicUrl();
        String promotionPicUrl = poi.getPromotionHeadPicUrl();
        // 113x85dp is the fixed size that the two blurred paths scale to before blurring.
        int width = DensityUtil.dp2px(context, 113);
        int height = DensityUtil.dp2px(context, 85);
        if (!TextUtils.isEmpty(promotionPicUrl)) {
            ImageLoader.display(promotionPicUrl, shopBackgroundImage,
                    (int) context.getResources().getDimension(R.dimen.wm_sc_common_dimen_153),
                    ImageQualityUtil.getDefaultQuality());
            // Only this branch makes the overlay visible. The other two branches set its drawable
            // or colour and leave its visibility as it already is.
            blurredBgImage.setVisibility(View.VISIBLE);
            blurredBgImage.setImageResource(R.drawable.wm_st_goods_list_header_blurred_bg);
            JudasTracker.expose(host.getPageId(), "").send();
        } else if (!TextUtils.isEmpty(backImgUrl)) {
            // The head picture URL is asked for at screen width before it is loaded.
            backImgUrl = ImageQualityUtil.getQualityUrl(context, backImgUrl, 0, DensityUtil.getScreenWidth(context));
            ImageConfig.Builder builder = ImageLoader.load(backImgUrl);
            builder.context = context;
            builder.placeholder((int) context.getResources().getDimension(R.dimen.wm_sc_common_dimen_153))
                    .transform(new BitmapTransformation[]{new FixedSizeTransform(width, height),
                            BlurTransformation.create(context, 0.1f, 0.2f, 0.2f)})
                    .into(shopBackgroundImage);
            blurredBgImage.setImageResource(R.drawable.wm_st_goods_list_header_blurred_bg);
            JudasTracker.expose(host.getPageId(), "").send();
        } else {
            // The fallback loads the shop picture, resizes it to the fixed size and applies a
            // different blur strength from the head picture path.
            ImageConfig.Builder builder = ImageLoader.load(poi.getPicture());
            builder.context = context;
            builder.resize(width, height)
                    .transform(new BitmapTransformation[]{new FixedSizeTransform(width, height),
                            BlurTransformation.create(context, 0.1f, 0.3f, 0.33f)})
                    .into(shopBackgroundImage);
            // Here a solid colour background is used instead of the overlay drawable used by the
            // other branches.
            blurredBgImage.setBackgroundColor(0x66222536);
            JudasTracker.expose(host.getPageId(), "").send();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The action bar was created by this block, so this block also tears it down.
        actionBarBlock.onDestroy();
    }

    // directTo: 0 for a click on the logo, 1 for a click on the poi story
    public final void reportShopEntryClick(int directTo) {
        // Nothing is sent while the poi manager is not valid.
        if (poiManager.isValid()) {
            JudasTracker.click(host.getPageId(), "").withContext(context)
                    .put("", poiManager.getPoiId())
                    .put("container_type", poiManager.getContainerType())
                    .put("direct_to", directTo)
                    .send();
        }
    }

    /**
     * Inner class, so it reads poiManager and context from the enclosing header block.
     */
    public final class ShopLogoBlock extends BaseShopLogoBlock {

        private ShopLogoBlock(@NonNull Context context, @NonNull View rootView) {
            super(context, rootView);
        }

        @Override
        public final void onLogoClick(View view) {
            super.onLogoClick(view);
            // Only a click on the logo layout itself is reported, but every logo click opens the
            // shop detail page.
            if (view.getId() == R.id.shop_logo_layout) {
                reportShopEntryClick(0);
            }
            GoodsRouter.openShopDetail(GoodsHeaderBlock.this.context, poiManager.getPoiId(), 101, poiManager.poi, 1);
        }

        @Override
        public final void onPoiStoryClick(View v) {
            super.onPoiStoryClick(v);
            // The story URL is opened first, and the click with code 1 is reported after it.
            Router.open(GoodsHeaderBlock.this.context, poiManager.poi.getPoiStoryUrl());
            reportShopEntryClick(1);
        }
    }
}
