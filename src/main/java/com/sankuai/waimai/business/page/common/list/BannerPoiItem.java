/*
 * Fills one list row from a Poi. onViewCreated finds the child views once, and bindData then sets
 * text and images from the Poi, hiding any view whose data is empty. A recycled row must therefore
 * clear what the previous Poi showed. User actions leave through the ItemCallback field. A banner
 * tap reaches onPoiClick with the row position that bindData stored, and a product tap reaches
 * onProductClick. The same callback supplies the ad icon URL and the cart count, so it should be
 * assigned before bindData runs. Most methods first offer their call to PatchProxy and skip their
 * own body when PatchProxy.isSupport returns true.
 */
package com.sankuai.waimai.business.page.common.list;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.loader.ImageLoader;
import com.sankuai.waimai.business.page.common.widget.ProductLayout;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.domain.core.poi.Product;

public final class BannerPoiItem extends PoiItemHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Outer content view of the row; onPositionChanged changes only its visibility, leaving the
     * other fields alone.
     */
    private View itemView2;
    private ImageView posterImage;
    private ImageView templateIcon;
    private TextView nameText;
    private ImageView storyIcon;
    private ImageView bannerImage;
    private ImageView adIcon;
    private ProductLayout productLayout;
    private TextView minPriceText;
    private TextView deliveryPriceText;
    private TextView originFeeText;
    private TextView distanceText;
    private View distanceDivider;
    private TextView orderCountText;
    private ImageView typeIcon;
    private ImageView promotionIcon;
    /**
     * Row index written by bindData and read by BannerClickListener at tap time, so a tap on a
     * reused holder reports the index of its latest bind.
     */
    int position;
    /**
     * Host hooks for ad icon, cart count and clicks; the cart step in bindData and both click
     * listeners call it without a null check.
     */
    public ItemCallback callback;

    /**
     * Keeps the Poi it was built with but reads position from the holder when clicked; bindData
     * installs a fresh instance on every bind, replacing the previous Poi's listener.
     */
    static final class BannerClickListener implements View.OnClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BannerPoiItem item;
        final Poi poi;

        BannerClickListener(BannerPoiItem item, Poi poi) {
            this.item = item;
            this.poi = poi;
        }

        @Override // android.view.View.OnClickListener
        public final void onClick(View view) {
            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "55afb413208ff9668e96eabb2ec6fd5e", 4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "55afb413208ff9668e96eabb2ec6fd5e");
                return;
            }
            // When PatchProxy takes the call the method returns here, so onPoiClick is not
            // reached.
            this.item.callback.onPoiClick(this.item.position, this.poi);
        }
    }

    /**
     * Passes the index i that ProductLayout gives with the product as the position argument of
     * onProductClick, together with the Poi captured at bind time.
     */
    static final class ProductClickListener implements ProductLayout.OnItemClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BannerPoiItem item;
        final Poi poi;

        ProductClickListener(BannerPoiItem item, Poi poi) {
            this.item = item;
            this.poi = poi;
        }

        @Override // com.sankuai.waimai.business.page.common.widget.ProductLayout.OnItemClickListener
        public final void onItemClick(Product product, View view, int i) {
            Object[] objArr = {product, view, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2de3c6d082c84a4f2777c2a375b1411f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2de3c6d082c84a4f2777c2a375b1411f");
                return;
            }
            this.item.callback.onProductClick(i, this.poi, product);
        }
    }

    /**
     * Registered on every bind, but after the PatchProxy check its body does nothing more, so
     * product show events cause no callback.
     */
    static final class ProductShowListener implements ProductLayout.OnItemShowListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        final BannerPoiItem item;
        final Poi poi;

        ProductShowListener(BannerPoiItem item, Poi poi) {
            this.item = item;
            this.poi = poi;
        }

        @Override // com.sankuai.waimai.business.page.common.widget.ProductLayout.OnItemShowListener
        public final void onItemShow(Product product, View view, int i) {
            Object[] objArr = {product, view, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "fb35859ece638540738eb06cb1ceb5bf", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "fb35859ece638540738eb06cb1ceb5bf");
            }
        }
    }

    /**
     * getAdIconUrl and getCartCount are each called once per bindData; the two click methods are
     * called from the listeners when the user taps.
     */
    public interface ItemCallback {
        String getAdIconUrl();

        int getCartCount(long poiId);

        void onPoiClick(int position, Poi poi);

        void onProductClick(int position, Poi poi, Product product);
    }

    /**
     * Only passes the context to PoiItemHolder; view lookups wait until onViewCreated.
     */
    public BannerPoiItem(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cff61d5c4bfa00656bc98cde0d122285", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cff61d5c4bfa00656bc98cde0d122285");
        }
    }

    /**
     * onViewCreated casts the views from this layout to ImageView, TextView and ProductLayout, so
     * ids in this layout must keep those types or the casts throw.
     */
    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final int getLayoutId() {
        return R.layout.wm_page_list_poi_list_item_alien;
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onViewCreated(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f2ab4344b565b41fcb8393cfa79dd214", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f2ab4344b565b41fcb8393cfa79dd214");
            return;
        }
        // Every field must be set here before bindData runs, because bindData uses all of these
        // views without null checks.
        this.itemView2 = view.findViewById(R.id.list_item_view);
        this.posterImage = (ImageView) view.findViewById(R.id.img_banner_poi_image);
        this.templateIcon = (ImageView) view.findViewById(R.id.img_banner_template_icon);
        this.nameText = (TextView) view.findViewById(R.id.txt_poiList_banner_adapter_name);
        this.storyIcon = (ImageView) view.findViewById(R.id.iv_poi_story_icon);
        this.bannerImage = (ImageView) view.findViewById(R.id.img_banner_image);
        this.adIcon = (ImageView) view.findViewById(R.id.img_banner_ad_icon);
        this.productLayout = (ProductLayout) view.findViewById(R.id.ll_banner_poi);
        this.minPriceText = (TextView) view.findViewById(R.id.txt_poiList_banner_min_price);
        this.deliveryPriceText = (TextView) view.findViewById(R.id.txt_poiList_banner_delivery_price);
        this.originFeeText = (TextView) view.findViewById(R.id.textview_origin_shipping_fee_tip);
        // Strike-through is set once on the view's paint, so every text bindData later puts in
        // this view is drawn crossed out.
        this.originFeeText.getPaint().setStrikeThruText(true);
        this.distanceText = (TextView) view.findViewById(R.id.txt_poiList_banner_distance);
        this.distanceDivider = view.findViewById(R.id.txt_poiList_banner_split2);
        this.orderCountText = (TextView) view.findViewById(R.id.txt_order_num);
        this.typeIcon = (ImageView) view.findViewById(R.id.img_poi_icon);
        this.promotionIcon = (ImageView) view.findViewById(R.id.img_poi_promotion);
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void onPositionChanged(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "168985601250f60bf6d967413fc6ee31", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "168985601250f60bf6d967413fc6ee31");
            return;
        }
        // The int is passed straight to setVisibility, so callers must pass View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        this.itemView2.setVisibility(i);
    }

    @Override // com.sankuai.waimai.business.page.common.list.PoiItemHolder
    public final void bindData(int i, @NonNull Poi poi) {
        Object[] objArr = {Integer.valueOf(i), poi};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ecc2fafe17fe85d193653af844c62adf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ecc2fafe17fe85d193653af844c62adf");
            return;
        }
        // Stored first so that any later tap on this row reports the current index.
        this.position = i;
        String picture = poi.getPicture();
        Object[] objArr2 = {picture};
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "cd3967d6fbb8b61187738372f66469fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "cd3967d6fbb8b61187738372f66469fd");
        } else {
            // The poster is the only image here that gets a placeholder drawable while loading and
            // an error drawable if the load fails.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = picture;
            request.placeholderResId = R.drawable.wm_common_poi_list_poi_icon;
            request.errorResId = R.drawable.wm_common_poi_error;
            ImageConfig.ImageLoadRequest viewRequest = request.attachView((View) this.posterImage);
            viewRequest.quality = ImageQualityUtil.getQuality(1);
            viewRequest.into(this.posterImage);
        }
        // loadImage hides each icon with GONE when its URL is null or empty, so icons from a
        // previous Poi do not linger.
        loadImage(this.templateIcon, poi.getTemplateTagIcon());
        loadImage(this.storyIcon, poi.getStoryIcon());
        this.nameText.setText(poi.getName());
        this.minPriceText.setText(poi.getMinPriceTip());
        TextViewUtils.setBold(this.minPriceText, poi.isTextBold(4));
        this.deliveryPriceText.setText(poi.getShippingFeeTip());
        TextViewUtils.setBold(this.deliveryPriceText, poi.isTextBold(6));
        String originShippingFeeTip = poi.getOriginShippingFeeTip();
        // Hidden rather than left alone when empty, because a reused row would otherwise keep the
        // previous Poi's fee text.
        if (!TextUtils.isEmpty(originShippingFeeTip)) {
            this.originFeeText.setVisibility(View.VISIBLE);
            this.originFeeText.setText(originShippingFeeTip);
        } else {
            this.originFeeText.setVisibility(View.GONE);
        }
        Object[] objArr3 = {poi};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "7b87d99ee1425d7f36a3a0d333f939d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "7b87d99ee1425d7f36a3a0d333f939d8");
        } else if (!TextUtils.isEmpty(poi.getDistance())) {
            this.distanceText.setText(poi.getDistance());
            this.distanceDivider.setVisibility(View.VISIBLE);
            TextViewUtils.setBold(this.distanceText, poi.isTextBold(5));
        } else {
            this.distanceText.setText("");
            this.distanceDivider.setVisibility(View.INVISIBLE);
        }
        Object[] objArr4 = {poi};
        ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "161c263fdbce281da3f27ef98e70b2de", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "161c263fdbce281da3f27ef98e70b2de");
        } else {
            // The banner image has no placeholder or error drawable and loads in bannerMode; its
            // click listener is replaced each bind to capture the new Poi.
            ImageConfig.ImageLoadRequest bannerRequest = ImageLoaderFactory.newRequest();
            bannerRequest.url = poi.getBannerPic();
            bannerRequest.quality = ImageQualityUtil.getQuality(2);
            ImageConfig.ImageLoadRequest bannerViewRequest = bannerRequest.attachView((View) this.bannerImage);
            bannerViewRequest.bannerMode = true;
            bannerViewRequest.into(this.bannerImage);
            this.bannerImage.setOnClickListener(new BannerClickListener(this, poi));
        }
        Object[] objArr5 = {poi};
        ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "7109cc4f4ac43ffdc1732045a3efc938", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "7109cc4f4ac43ffdc1732045a3efc938");
        } else {
            // A null callback leaves iconUrl empty, so the icon is shown only when
            // poi.showAdIcon() is true and the callback returns a non-empty URL.
            String iconUrl = "";
            if (this.callback != null) {
                iconUrl = this.callback.getAdIconUrl();
            }
            if (!poi.showAdIcon() || TextUtils.isEmpty(iconUrl)) {
                this.adIcon.setVisibility(View.GONE);
            } else {
                // The raw URL goes through getQualityUrl with 10dp converted to pixels, and the
                // load then uses ImageLoader directly instead of ImageLoaderFactory.
                String qualityUrl = ImageQualityUtil.getQualityUrl(this.context, iconUrl, 2, DisplayUtils.dp2px(this.context, 10.0f));
                this.adIcon.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest adRequest = ImageLoader.newRequest();
                adRequest.url = qualityUrl;
                adRequest.into(this.adIcon);
            }
        }
        Object[] objArr6 = {poi};
        ChangeQuickRedirect changeQuickRedirect7 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "c8c6319ecdd6dce75aadd1b3d74a0155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect7, false, "c8c6319ecdd6dce75aadd1b3d74a0155");
        } else {
            // Both listeners are set before setData, so events that ProductLayout raises while it
            // applies the new list go to listeners for this Poi.
            this.productLayout.setItemClickListener(new ProductClickListener(this, poi));
            this.productLayout.setItemShowListener(new ProductShowListener(this, poi));
            this.productLayout.setData(poi.getProductList());
        }
        Object[] objArr7 = {poi};
        ChangeQuickRedirect changeQuickRedirect8 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect8, false, "a1032c4aab4de82264e780c83b502616", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect8, false, "a1032c4aab4de82264e780c83b502616");
        } else {
            // This calls the callback without a null check, so the callback must be assigned
            // before bindData. Example: a count of 150 shows "99+", 99 shows "99", and 0 or any
            // negative count hides the badge.
            int cartCount = this.callback.getCartCount(poi.getId());
            String valueOf = String.valueOf(cartCount);
            if (cartCount > 99) {
                valueOf = "99+";
            }
            if (cartCount > 0) {
                this.orderCountText.setText(valueOf);
                this.orderCountText.setVisibility(View.VISIBLE);
            } else {
                this.orderCountText.setVisibility(View.GONE);
            }
        }
        Object[] objArr8 = {poi};
        ChangeQuickRedirect changeQuickRedirect9 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect9, false, "df2a8a760be91d98e6562ed05a140315", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect9, false, "df2a8a760be91d98e6562ed05a140315");
            return;
        }
        // A promotion picture takes precedence over the type icon.
        String promotionPicUrl = poi.getPromotionPicUrl();
        // Cases: with no promotion URL, a type icon URL shows only the type icon and no type URL
        // hides both; with a promotion URL, only the promotion icon is shown, whatever the type
        // URL.
        if (TextUtils.isEmpty(promotionPicUrl)) {
            this.promotionIcon.setVisibility(View.GONE);
            String typeIconUrl = poi.getTypeIconUrl();
            if (TextUtils.isEmpty(typeIconUrl)) {
                this.typeIcon.setVisibility(View.GONE);
                return;
            }
            this.typeIcon.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest typeRequest = ImageLoaderFactory.newRequest();
            typeRequest.url = typeIconUrl;
            typeRequest.quality = ImageQualityUtil.getQuality(2);
            typeRequest.into(this.typeIcon);
            return;
        }
        // The type icon is hidden explicitly, because a reused row may still show it from an
        // earlier Poi that had no promotion.
        this.promotionIcon.setVisibility(View.VISIBLE);
        this.typeIcon.setVisibility(View.GONE);
        ImageConfig.ImageLoadRequest promotionRequest = ImageLoaderFactory.newRequest();
        promotionRequest.url = promotionPicUrl;
        promotionRequest.into(this.promotionIcon);
    }

    /**
     * Shared by the template and story icons. A null or empty URL (TextUtils.isEmpty covers both)
     * hides the view; otherwise it is made visible before loading, so a view hidden by an earlier
     * bind reappears.
     */
    private void loadImage(ImageView imageView, String url) {
        Object[] objArr = {imageView, url};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "d8eb3a94750ca856c8d29e43e8081f66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "d8eb3a94750ca856c8d29e43e8081f66");
        } else if (!TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = url;
            request.quality = ImageQualityUtil.getQuality(2);
            request.into(imageView);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }
}
