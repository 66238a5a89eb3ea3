/*
 * Binds one Poi into a list row that adds a product grid, recommend tags, a delivery label and an
 * ad icon to what PoiListItemHolder draws. displayMode picks the variant: mode 3 uses the bottom
 * product stub and may show a divider, and mode 4 is the simple layout that drops the poi icon,
 * promotion icon and month sales and shows only delivery time where distance would be. The
 * constructor prepares drawables, a three-column grid manager and the goods adapter, and
 * onViewCreated must run before any bind call because it looks up the views those calls use.
 * setStatusLabel stores a reason that bindRecommendTags later puts first in the tag row, so it
 * only shows if it is set before that bind. The product grid is inflated once, for the first poi
 * with three or more products, and reused for later binds.
 */
package com.sankuai.waimai.business.page.kingkong.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.Space;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.list.PoiListItemHolder;
import com.sankuai.waimai.business.page.common.list.PoiListTagFactory;
import com.sankuai.waimai.business.page.common.mananger.PoiTextFormatter;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.kingkong.adapter.KingKongGoodsListAdapter;
import com.sankuai.waimai.business.page.kingkong.adapter.ProductAdapter;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.log.judas.StatisticsRecyclerView;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;
import com.sankuai.waimai.platform.widget.FlowTextTagsView;

import java.util.ArrayList;
import java.util.List;

public final class KingKongPoiViewHolder extends PoiListItemHolder {


    /**
     * Passed to every PatchProxy.isSupport check in this class; when a check returns true,
     * accessDispatch handles the call and the body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Three columns. Setting recycleChildrenOnDetach returns the grid's item views to the pool
     * when the grid is detached from the window.
     */
    private GridLayoutManager layoutManager;
    private KingKongGoodsListAdapter goodsAdapter;
    /**
     * Pool handed in from outside and set on the product grid, so holders given the same pool can
     * share product item views.
     */
    private RecyclerView.RecycledViewPool viewPool;
    /**
     * Null until bindProducts inflates the stub; it is checked both before inflating and before
     * hiding the grid.
     */
    private StatisticsRecyclerView productsRecycler;
    /**
     * Chosen in onViewCreated by display mode, then inflated at most once by bindProducts.
     */
    private ViewStub productsViewStub;
    /**
     * Root row view. bindData returns early while it is null, that is, before onViewCreated has
     * run.
     */
    private View containerView;
    private Drawable floatLayerBackground;
    private Drawable normalBackground;
    /**
     * Background for every row except position 0. bindData compares it by identity, so this one
     * instance must be kept.
     */
    private ColorDrawable highlightBackground;
    private RecommendTagAdapter tagAdapter;
    /**
     * 3 selects the bottom product stub and divider, and 4 selects the simple layout. Any other
     * value uses the default stub with the divider hidden.
     */
    private int displayMode;
    /**
     * Set only by setStatusLabel, where it becomes an empty string when the label lacks text or
     * color. It starts as null, which TextUtils.isEmpty treats as empty.
     */
    private String recommendReason;
    private TextView deliveryText;
    /**
     * Hidden for good in onViewCreated unless the mode is 3. In mode 3, bindProducts toggles it on
     * each bind.
     */
    private View divideLine;


    public KingKongPoiViewHolder(@NonNull Context context, @NonNull PoiListTagFactory cache, @NonNull RecyclerView.RecycledViewPool viewPool, int displayMode) {
        super(context, cache);
        // The patch check happens after super(), so the base constructor has already run even when
        // a patch takes the call.
        if (PatchProxy.isSupport(new Object[]{context, cache, viewPool, displayMode}, this, changeQuickRedirect, false, "c1e11fea31b289e1e207612b3785a891", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, cache, viewPool, displayMode}, this, changeQuickRedirect, false, "c1e11fea31b289e1e207612b3785a891");
            return;
        }
        this.displayMode = displayMode;
        this.viewPool = viewPool;
        // Only drawables and helpers are made here; no views exist until onViewCreated.
        normalBackground = this.context.getResources().getDrawable(R.drawable.wm_page_kingkong_temp_b_bg);
        highlightBackground = new ColorDrawable(0xFFF2F2F2);
        floatLayerBackground = this.context.getResources().getDrawable(R.drawable.wm_page_kingkong_poi_list_temp_b_dislike_bg);
        // Three columns. bindProducts only shows the grid when the poi has at least three
        // products.
        layoutManager = new GridLayoutManager(this.context, 3);
        layoutManager.setRecycleChildrenOnDetach(true);
        // The adapter receives the simple-layout flag once, so displayMode has to stay the same
        // for this holder's whole life.
        goodsAdapter = new KingKongGoodsListAdapter(this.context, isSimpleLayout());
    }

    @Override
    public final void onViewCreated(@NonNull View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "2a0d0519f0db12d510fca5551ed50e93", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "2a0d0519f0db12d510fca5551ed50e93");
            return;
        }
        divideLine = v.findViewById(R.id.temp_b_divide_line);
        // Every mode other than 3 uses the default stub, and its divider is hidden here and never
        // shown again.
        if(displayMode != 3){
            productsViewStub = v.findViewById(R.id.viewstub_products_scroll_layout);
            divideLine.setVisibility(View.GONE);
        }else{
            productsViewStub = v.findViewById(R.id.viewstub_products_scroll_layout_temp_b_bottom);
        }

        // Float views are initialised by the base class before the float layer and menu icon are
        // looked up below.
        super.initFloatViews(v);
        deliveryText = v.findViewById(R.id.textview_mt_delivery);
        containerView = v;
        final FrameLayout rlFloatLayer =  v.findViewById(R.id.rl_float_layer);
        rlFloatLayer.setBackground(floatLayerBackground);

        final ImageView ivDislikeMenu = v.findViewById(R.id.iv_poi_list_float_layer_more);
        // The params are cast to FrameLayout.LayoutParams, and only when they are present. The
        // menu icon then gets a 10dp top margin and a 13dp right margin.
        if (ivDislikeMenu.getLayoutParams() != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivDislikeMenu.getLayoutParams();
            layoutParams.setMargins(0, DisplayUtils.dp2px(context, 10),
                    DisplayUtils.dp2px(context, 13), 0);
            ivDislikeMenu.setLayoutParams(layoutParams);
        }

        recommendTags.setWithEllipsize(true);

        // All sizes are converted from dp to pixels: 2dp vertical and 4dp horizontal tag padding,
        // a 12dp left icon and a text size of 10.
        int paddingBottomAndTop = DisplayUtils.dp2px(context, 2);
        int paddingStartAndEnd = DisplayUtils.dp2px(context,4);
        int iconWidth =  DisplayUtils.dp2px(context,12);
        recommendTags.setTagLeftIconWidth(iconWidth);
        recommendTags.setTagPadding(paddingStartAndEnd,paddingBottomAndTop,paddingStartAndEnd,paddingBottomAndTop);
        recommendTags.setTextSize(DisplayUtils.dp2px(context,10));
        // One adapter per view. bindRecommendTags swaps its list on each bind instead of creating
        // a new adapter.
        tagAdapter = new RecommendTagAdapter();
        recommendTags.setAdapter(tagAdapter);

        // Simple layout: it uses its own ad icon view, hides the poi icon, promotion icon and
        // month sales, narrows the icon spacer to 12dp and offsets the product stub by 4dp start
        // and 10dp top.
        if(isSimpleLayout()){
            adIconView = v.findViewById(R.id.img_poi_item_ad_icon_for_simple_temp_b);
            v.findViewById(R.id.poi_icon_container).setVisibility(View.GONE);
            v.findViewById(R.id.imageview_promotion_icon).setVisibility(View.GONE);
            monthSalesView.setVisibility(View.GONE);
            final Space poiIconSpace = v.findViewById(R.id.poi_icon_space);
            // Both casts assume the spacer and the stub are children of a ConstraintLayout; a view
            // whose layout params are null is skipped.
            if(poiIconSpace.getLayoutParams() != null){
                ConstraintLayout.LayoutParams poiIconSpaceLayoutParams = (ConstraintLayout.LayoutParams) poiIconSpace.getLayoutParams();
                poiIconSpaceLayoutParams.width = DisplayUtils.dp2px(context, 12);
                poiIconSpace.setLayoutParams(poiIconSpaceLayoutParams);
            }

            if(productsViewStub.getLayoutParams() != null){
                ConstraintLayout.LayoutParams productsViewStubParams = (ConstraintLayout.LayoutParams) productsViewStub.getLayoutParams();
                productsViewStubParams.setMargins(DisplayUtils.dp2px(context,4),DisplayUtils.dp2px(context, 10), 0,0);
                productsViewStub.setLayoutParams(productsViewStubParams);
            }
        }else{
            adIconView = v.findViewById(R.id.img_poi_item_ad_icon);
        }
    }

    @Override
    public final int getArrowUpRes() {
        return R.drawable.wm_page_kingkong_arrow_up;
    }

    @Override
    public final int getArrowDownRes() {
        return R.drawable.wm_page_kingkong_arrow_down;
    }


    /**
     * The base bind runs first, then the row background is chosen. Position 0 gets
     * normalBackground and every other position gets highlightBackground. The identity checks skip
     * setBackground when the drawable is already in place.
     */
    @Override
    public final void bindData(int position, @NonNull Poi poi) {
        if (PatchProxy.isSupport(new Object[]{position, poi}, this, changeQuickRedirect, false, "2feb32e929069c422da57b3bd4bae3ea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, poi}, this, changeQuickRedirect, false, "2feb32e929069c422da57b3bd4bae3ea");
            return;
        }
        super.bindData(position, poi);
        if(containerView == null){
            return;
        }
        // Example: when a recycled holder moves from position 0 to position 4, its background
        // changes from normalBackground to highlightBackground. If it is bound again at 4, nothing
        // is set.
        if(position == 0 && containerView.getBackground() != normalBackground){
            containerView.setBackground(normalBackground);
        }else if(position != 0 && containerView.getBackground() != highlightBackground) {
            containerView.setBackground(highlightBackground);
        }

    }

    /**
     * The product grid and divider are shown only when the poi has three or more products. The
     * divider also needs a non-empty label list and display mode 3.
     */
    @Override
    public final void bindProducts(int position, @NonNull Poi poi) {
        if (PatchProxy.isSupport(new Object[]{position, poi}, this, changeQuickRedirect, false, "07f65a92a1ff86dbaf95ebad7151e10f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, poi}, this, changeQuickRedirect, false, "07f65a92a1ff86dbaf95ebad7151e10f");
            return;
        }

        final List<Product> productList = poi.getProductList();

        // Example: with 5 products and labels, mode 3 shows the divider. With 2 products, or with
        // no labels, it is hidden. In other modes it stays hidden from onViewCreated.
        if(CollectionUtils.isEmpty(productList) || productList.size() < 3 || CollectionUtils.isEmpty(poi.getLabelInfoList())){
            divideLine.setVisibility(View.GONE);
        }else{
            if(displayMode == 3) {
                divideLine.setVisibility(View.VISIBLE);
            }
        }

        // Fewer than three products hides a grid that was already inflated. Before inflation there
        // is nothing to hide, so the stub is left alone.
        if (CollectionUtils.isEmpty(productList) || productList.size() < 3) {
            if (productsRecycler != null) {
                productsRecycler.setVisibility(View.GONE);
            }
            return;
        }

        // A ViewStub can be inflated only once, so the null check guards inflate. The pool, layout
        // manager, adapter and nested scrolling are set up just once, at that point.
        if(productsRecycler == null){
            productsRecycler = (StatisticsRecyclerView) productsViewStub.inflate();
            productsRecycler.setRecycledViewPool(viewPool);
            productsRecycler.setLayoutManager(layoutManager);
            productsRecycler.setNestedScrollingEnabled(false);
            productsRecycler.setAdapter(goodsAdapter);
        }
        // Each bind then hands the products and all grid parts, plus the item callback and
        // long-click listener, to CommonTextUtil.bindProductList.
        CommonTextUtil.bindProductList(position,poi,productsRecycler,productsViewStub,viewPool,layoutManager,goodsAdapter,itemCallback,longClickListener);
    }


    @Override
    public final void bindAdIcon(int position,@NonNull Poi poi, String text, Integer backgroundColor) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position),poi, text, backgroundColor}, this, changeQuickRedirect, false, "fb083de145542f2b1ef755592d313ea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position),poi, text, backgroundColor}, this, changeQuickRedirect, false, "fb083de145542f2b1ef755592d313ea0");
            return;
        }

        // Without an item callback there is no icon URL, so the ad icon keeps whatever visibility
        // it had before.
        if(itemCallback == null){
            return;
        }

        String poiIconUrl = itemCallback.getAdIconUrl(position, poi);
        // The icon is hidden when the poi does not ask for it or the callback gives no URL.
        if(!poi.showAdIcon() || TextUtils.isEmpty(poiIconUrl)){
            adIconView.setVisibility(View.GONE);
            return;
        }

        adIconView.setVisibility(View.VISIBLE);
        // The request is bound to adIconView at default quality. Success sets the bitmap and
        // failure hides the view again.
        ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoader.newRequest();
        imageLoadRequest.context = this.context;
        imageLoadRequest.url = poiIconUrl;
        ImageConfig.ImageLoadRequest targetRequest = imageLoadRequest.bindTarget(adIconView);
        targetRequest.quality = ImageQualityUtil.getDefaultQuality();
        targetRequest.load(new ImageConfig.ImageLoadCallback() {
            @Override
            public final void onSuccess(Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "ca8559163cc8968cc31732c875f6d1ad", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "ca8559163cc8968cc31732c875f6d1ad");
                    return;
                }
                adIconView.setImageBitmap(bitmap);
            }

            @Override
            public final void onFailure() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4d3a8685ff1d905aea5ea8d79b9e6445", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4d3a8685ff1d905aea5ea8d79b9e6445");
                } else {
                    adIconView.setVisibility(View.GONE);
                }
            }

        });
    }




    /**
     * Hides the price line, delivery label and insurance icon together; bindPriceAndDelivery turns
     * each of them back on as needed.
     */
    @Override
    public final void hideExtraInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0a0e83062e0481468a014910c393693", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0a0e83062e0481468a014910c393693");
            return;
        }
        this.priceView.setVisibility(View.GONE);
        deliveryText.setVisibility(View.GONE);
        insuranceIconView.setVisibility(View.GONE);
    }

    @Override
    public final void bindPriceAndDelivery(@NonNull Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "e1c209005db44e21f06180d15edc478e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "e1c209005db44e21f06180d15edc478e");
            return;
        }

        // The insurance icon is loaded from the poi's own URL only when the poi is insured;
        // otherwise it is hidden.
        if (poi.isInsurance()) {
            insuranceIconView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest request = ImageLoader.newRequest();
            request.context = context;
            request.url = poi.getInsuranceIcon();
            request.into(insuranceIconView);
        } else {
            insuranceIconView.setVisibility(View.GONE);
        }

        //设置商品价格文案
        if (PatchProxy.isSupport(new Object[]{poi}, null, PoiTextFormatter.patchRedirect, true, "625e618154d83f4c6400ccd7b943efc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, null, PoiTextFormatter.patchRedirect, true, "625e618154d83f4c6400ccd7b943efc9");
        } else {
            // format without the average price tip, then restore it
            String averagePriceTip = poi.averagePriceTip;
            poi.averagePriceTip = null;
            PoiTextFormatter.formatPriceLine(poi);
            // The tip is put back whether or not it was null, so after this the poi differs only
            // in the formatted priceAndShipping text.
            poi.averagePriceTip = averagePriceTip;
        }
        priceView.setVisibility(View.VISIBLE);
        // The price view is always made visible here, undoing any earlier hideExtraInfo.
        priceView.setText(poi.priceAndShipping);

        // The listener waits until the price text has been laid out, then removes itself on its
        // first call, so it runs once per bind.
        priceView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public final boolean onPreDraw() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "812d88e4746011f3ec4bf5c0540e2bbe", 4611686018427387904L)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "812d88e4746011f3ec4bf5c0540e2bbe")).booleanValue();
                }
                priceView.getViewTreeObserver().removeOnPreDrawListener(this);
                final Layout layout = priceView.getLayout();
                // getLayout is null before layout. An ellipsis count above zero on the last line
                // (lineCount − 1) means the price text was cut short, and only then is an insured
                // poi's icon hidden.
                if (layout != null && layout.getEllipsisCount(priceView.getLineCount() - 1) > 0 && poi.isInsurance()) {
                    //隐藏保险
                    insuranceIconView.setVisibility(View.GONE);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });

        // MT delivery is checked first, so a poi flagged for both kinds shows the MT delivery
        // text.
        if(poi.isMtDelivery()){
            deliveryText.setVisibility(View.VISIBLE);
            deliveryText.setText(R.string.wm_page_kingkong_mt_delivery);
        }else if(poi.isCityDelivery()){
            deliveryText.setVisibility(View.VISIBLE);
            deliveryText.setText(R.string.wm_page_kingkong_city_delivery);
        }else{
            deliveryText.setVisibility(View.GONE);
        }
    }

    /**
     * The tag list is built in a fixed order: the stored status reason, then poiTypeIconText, then
     * the poi's new recommend list. With no tags at all, the third category text takes their
     * place.
     */
    @Override
    public final void bindRecommendTags(@NonNull Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "4db9a7824de50c0305ea66e8842e9cda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "4db9a7824de50c0305ea66e8842e9cda");
            return;
        }

        // Example: with a stored reason, an empty poiTypeIconText and two recommend items, the
        // adapter gets three tags, and the reason comes first.
        List<Poi.RecommendListItem> recommendItems = new ArrayList<>();
        if (!TextUtils.isEmpty(recommendReason)) {
            Poi.RecommendListItem item = new Poi.RecommendListItem();
            item.recommendReason = recommendReason;
            recommendItems.add(item);
        }

        if (!TextUtils.isEmpty(poi.poiTypeIconText))  {
            Poi.RecommendListItem item = new Poi.RecommendListItem();
            item.recommendReason = poi.poiTypeIconText;
            recommendItems.add(item);
        }

        if (!CollectionUtils.isEmpty(poi.getNewRecommendList())) {
            recommendItems.addAll(poi.getNewRecommendList());
        }

        // No tags at all: the tag row is hidden, and the third category is shown only if it is
        // non-empty.
        if (CollectionUtils2.isEmpty(recommendItems)) {
            recommendTags.setVisibility(View.GONE);

            if(!TextUtils.isEmpty(poi.getThirdCategory())){
                thirdCategoryView.setText(poi.getThirdCategory());
                thirdCategoryView.setVisibility(View.VISIBLE);
            }else{
                thirdCategoryView.setVisibility(View.GONE);
            }

        } else {
            // A new list is built on every call, so it never matches the adapter's stored
            // reference, and the adapter is refreshed on each bind.
            RecommendTagAdapter adapter = tagAdapter;
            if (PatchProxy.isSupport(new Object[]{recommendItems}, adapter, RecommendTagAdapter.changeQuickRedirect, false, "5e83384014bf80708b4d2790e6272f91", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{recommendItems}, adapter, RecommendTagAdapter.changeQuickRedirect, false, "5e83384014bf80708b4d2790e6272f91");
            } else if (adapter.recommendItems != recommendItems) {
                adapter.recommendItems = recommendItems;
                adapter.notifyDataSetChanged();
            }
            recommendTags.setVisibility(View.VISIBLE);
            thirdCategoryView.setVisibility(View.GONE);
        }

        // Tracking runs in both branches, even when the tag row is hidden.
        trackRecommendTags(recommendTags, poi);
    }

    /**
     * The simple layout skips the poi picture and promotion icon, because their views were hidden
     * in onViewCreated. Shipping is bound in every mode.
     */
    @Override
    public final void bindImages(int position, @NonNull Poi poi) {
        if (PatchProxy.isSupport(new Object[]{position, poi}, this, changeQuickRedirect, false, "74071cecc1a2df25bda8e59f967ffd6d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{position, poi}, this, changeQuickRedirect, false, "74071cecc1a2df25bda8e59f967ffd6d");
            return;
        }
        if (!isSimpleLayout()) {
            // The default poi icon drawable is passed along with the picture URL.
            loadImage(poiImageView, poi.getPicture(), 1, R.drawable.wm_common_poi_list_poi_icon);
            String promotionPicUrl = poi.getPromotionPicUrl();
            // An empty promotion URL hides the icon, so a recycled row does not keep the last
            // poi's icon.
            if (TextUtils.isEmpty(promotionPicUrl)) {
                promotionIconView.setVisibility(View.GONE);
            } else {
                promotionIconView.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
                request.loadMode = 1;
                request.quality = ImageQualityUtil.getQuality(2);
                request.url = promotionPicUrl;
                request.into(promotionIconView);
            }
        }
        bindShipping(position, poi);
    }

    /**
     * Outside the simple layout the base distance binding is used. In the simple layout, the
     * distance view shows only the delivery time.
     */
    @Override
    public final void bindDistance(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "b4dbc3ed40aa7c751de8a21b71cb791f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "b4dbc3ed40aa7c751de8a21b71cb791f");
            return;
        }
        if (!isSimpleLayout()) {
            super.bindDistance(poi);
            return;
        }
        // Example: a delivery time of "30 min" with bold flag 2 set is shown fully bold. An empty
        // time sets empty text, which clears the last bind's value.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(poi.mtDeliveryTime)) {
            builder.append(poi.mtDeliveryTime);
            if (poi.isTextBold(2)) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        distanceView.setText(builder);
    }

    /**
     * The simple layout hid monthSalesView in onViewCreated, so it skips binding month sales.
     */
    @Override
    public final void bindMonthSales(Poi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, false, "4b85621402d32ebe392966273e9e30a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, false, "4b85621402d32ebe392966273e9e30a6");
            return;
        }
        if (!isSimpleLayout()) {
            super.bindMonthSales(poi);
        }
    }

    /**
     * A label counts only when it has both text and a color. Otherwise the reason becomes empty,
     * and bindRecommendTags adds no tag for it. The color value itself is not stored.
     */
    @Override
    public final void setStatusLabel(String text, Integer backgroundColor) {
        if (PatchProxy.isSupport(new Object[]{text, backgroundColor}, this, changeQuickRedirect, false, "5f8dc333bd005d36791887d8ba80c524", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{text, backgroundColor}, this, changeQuickRedirect, false, "5f8dc333bd005d36791887d8ba80c524");
            return;
        }
        if (TextUtils.isEmpty(text) || backgroundColor == null) {
            recommendReason = "";
        }else{
            recommendReason =  text;
        }
    }

    /**
     * Empty body: calling it binds nothing into the row.
     */
    public final void bindLabelRow(int position, @NonNull Poi poi) {}

    /**
     * Empty body as well; no extra row content is bound.
     */
    public final void bindExtraRow(int position, @NonNull Poi poi) {}

    /**
     * Inner class: it reads the enclosing holder's styleConfig and calls the holder's
     * bindRecommendItem for each tag.
     */
    public final class RecommendTagAdapter extends FlowTextTagsView.TagAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Package-private so that bindRecommendTags can replace the list by reference before
         * calling notifyDataSetChanged.
         */
        List<Poi.RecommendListItem> recommendItems;

        public RecommendTagAdapter() {
            if (PatchProxy.isSupport(new Object[]{KingKongPoiViewHolder.this}, this, changeQuickRedirect, false, "68c1fdd3a4221b57a9aa413abedf589f", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{KingKongPoiViewHolder.this}, this, changeQuickRedirect, false, "68c1fdd3a4221b57a9aa413abedf589f");
            } else {
                // Starts as an empty list, so the tag row has zero tags before the first bind.
                recommendItems = new ArrayList<>();
            }
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2f1699451d1f10ad725bf2d85a6d5f22", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2f1699451d1f10ad725bf2d85a6d5f22")).intValue();
            }
            // A null list counts as zero tags.
            if (recommendItems == null) {
                return 0;
            }
            return recommendItems.size();
        }


        @Override
        public final void bindTag(int position, @NonNull FlowTextTagsView.Tag tagView) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), tagView}, this, changeQuickRedirect, false, "76643e21ea1f06ccfd2cf512141eace0", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), tagView}, this, changeQuickRedirect, false, "76643e21ea1f06ccfd2cf512141eace0");
                return;
            }

            // The position must be below getCount. An item that is null or has an empty reason
            // leaves the tag's background, color and data unchanged.
            Poi.RecommendListItem item = recommendItems.get(position);
            if (item != null && !StringUtils2.isEmpty(item.recommendReason)) {

                // Backgrounds are cached in the factory by color string, so every tag of this
                // color shares one GradientDrawable.
                final PoiListTagFactory factory = styleConfig;
                GradientDrawable background;
                if (PatchProxy.isSupport(new Object[]{"#4CE3E2E1"}, factory, PoiListTagFactory.changeQuickRedirect, false, "0e0779061c4fcbce925a210b63fe328c", 4611686018427387904L)) {
                    background = (GradientDrawable) PatchProxy.accessDispatch(new Object[]{"#4CE3E2E1"}, factory, PoiListTagFactory.changeQuickRedirect, false, "0e0779061c4fcbce925a210b63fe328c");
                } else {
                    // cached rounded background per color
                    background = null;
                    if (!TextUtils.isEmpty("#4CE3E2E1")) {
                        background = factory.tagDrawables.get("#4CE3E2E1");
                    }
                    if (background == null) {
                        // A negative cornerRadius means it has not been set yet. It is computed
                        // once as 2dp and then reused for every later drawable.
                        if (factory.cornerRadius < 0.0F) {
                            factory.cornerRadius = DisplayUtils.dp2px(factory.context, 2.0F);
                        }
                        background = new GradientDrawable();
                        background.setShape(GradientDrawable.RECTANGLE);
                        background.setCornerRadius(factory.cornerRadius);
                        // If the color string cannot be parsed, the fixed integer fallback is used
                        // instead.
                        background.setColor(ColorUtils.parseColor("#4CE3E2E1", 1290003169));
                        if (!TextUtils.isEmpty("#4CE3E2E1")) {
                            factory.tagDrawables.put("#4CE3E2E1", background);
                        } else {
                            factory.tagDrawables.put("#4CE3E2E1", background);
                        }
                    }
                }
                // Every tag gets the same background and text color, whatever the item is.
                tagView.background = background;
                tagView.textColor = -10066848;

                // The holder's bindRecommendItem finishes the tag from the item. The item is then
                // stored on the tag as its data.
                KingKongPoiViewHolder.this.bindRecommendItem(item, tagView);
                tagView.data = item;
            }
        }
    }

    /**
     * One layout serves every display mode; onViewCreated changes it for each mode.
     */
    @Override
    public final int getLayoutId() {
        return R.layout.wm_page_kingkong_poi_list_with_goods_temp_b;
    }

    /**
     * Display mode 4 is the simple layout. The constructor, onViewCreated and several bind methods
     * branch on it.
     */
    private boolean isSimpleLayout() {
        return displayMode == 4;
    }

}
