/*
 * Renders one recommended product cell: initView caches the child views of the inflated layout,
 * and setData fills them from a SugooProductEntity, loading the picture, showing or hiding the
 * promotion tag, writing the name, store name and delivery tip, and passing the price work to
 * ProductPriceUtil, which reports back through a PriceCallback that writes into the price layout.
 * setData depends on initView having run, since it writes to the cached views. Each method lets a
 * PatchProxy redirect replace its body.
 */
package com.sankuai.waimai.store.poi.list.widget.hotsale;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseCustomFrameLayout;
import com.sankuai.waimai.store.poi.list.view.RetailHotSalePriceLayout;
import com.sankuai.waimai.store.repository.model.SugooProductEntity;
import com.sankuai.waimai.store.util.GoodsUtils;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.ProductPriceUtil;

public class SugooRecommendCellView extends BaseCustomFrameLayout {
    public static ChangeQuickRedirect changeRedirect;

    // -- 容器View
    private ViewGroup rightContainer;

    // -- 可用View
    private ImageView dishImage;
    private TextView promotionText;
    private TextView foodNameText;
    private RetailHotSalePriceLayout priceLayout;
    private TextView poiNameText;
    private TextView deliveryTimeText;

    public SugooRecommendCellView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public SugooRecommendCellView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override // com.sankuai.waimai.store.base.BaseCustomFrameLayout
    @NonNull
    public final View initView(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Every lookup here must resolve in the layout named by getLayoutId, including a
        // subclass's layout, because setData uses these fields without null checks.
        this.dishImage = (ImageView) findView(R.id.img_stickydish_pic);
        this.promotionText = (TextView) findView(R.id.txt_promotion_info);
        this.foodNameText = (TextView) findView(R.id.txt_stickyfoodList_adapter_food_name);
        this.poiNameText = (TextView) findView(R.id.txt_poi_name);
        this.deliveryTimeText = (TextView) findView(R.id.txt_poi_time);
        this.rightContainer = (ViewGroup) findView(R.id.ll_right_container);
        this.priceLayout = (RetailHotSalePriceLayout) findView(R.id.ll_stickysold_count_unit_price_original_price_fix);
        // The inflated view is returned unchanged; only the field caching matters here.
        return view;
    }

    public void setData(SugooProductEntity sugooProductEntity) {
        Object[] objArr = {sugooProductEntity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Nothing is touched when there is no entity or no content view, so the cell keeps
        // whatever it showed before.
        if (sugooProductEntity == null || this.contentView == null) {
            return;
        }
        // The picture is requested at the pixel size of the wm_sc_common_dimen_74 dimension,
        // truncated to int, at the quality ImageQualityUtil reports.
        int dimension = (int) this.getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_74);
        ImageConfig.Builder builder = ImageLoader.load(sugooProductEntity.picture, dimension, ImageQualityUtil.getPictureQuality());
        // The same loading drawable stands in both while loading and after a failure, so a failed
        // picture looks like one still loading.
        builder.placeholderResId = R.drawable.wm_sc_common_loading_large;
        builder.errorResId = R.drawable.wm_sc_common_loading_large;
        builder.into(this.dishImage);
        // A null or empty tagInfo hides the promotion view; the hide branch also clears a tag left
        // from an earlier product if setData is called again.
        if (!TextUtils.isEmpty(sugooProductEntity.tagInfo)) {
            this.promotionText.setText(sugooProductEntity.tagInfo);
            ViewVisibilityUtil.show(this.promotionText);
        } else {
            ViewVisibilityUtil.hide(this.promotionText);
        }
        this.priceLayout.setOriginPrice(sugooProductEntity.originPrice);
        this.foodNameText.setText(sugooProductEntity.name);
        this.poiNameText.setText(GoodsUtils.trimAfterBracket(sugooProductEntity.poiName));
        this.deliveryTimeText.setText(sugooProductEntity.deliveryTimeTip);
        // A second redirect check guards the price binding on its own, so it can be replaced while
        // the fields set above stay as they are.
        Object[] objArr2 = {sugooProductEntity};
        ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else {
            // Both callbacks write into priceLayout, the same view whose origin price was set just
            // above.
            ProductPriceUtil.bindPrice(sugooProductEntity, new ProductPriceUtil.PriceCallback() {

                @Override // com.sankuai.waimai.store.util.ProductPriceUtil.PriceCallback
                public final void onPrice(SugooProductEntity sugooProductEntity) {
                    Object[] objArr = {sugooProductEntity};
                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // A positive minimumPrice wins over currentPrice: minimumPrice 5 shows 5 with
                    // the label from getMinimumPriceLabel, while minimumPrice 0 falls back to
                    // currentPrice with the label from getPriceBeforeLabelPrice.
                    if (sugooProductEntity != null && sugooProductEntity.minimumPrice > 0) {
                        // 设置最低价格
                        priceLayout.setPriceText(sugooProductEntity.minimumPrice, ProductPriceUtil.getMinimumPriceLabel(sugooProductEntity));
                    } else {
                        // 设置商品价格
                        priceLayout.setPriceText(sugooProductEntity.currentPrice, sugooProductEntity.getPriceBeforeLabelPrice());
                    }
                }

                @Override // com.sankuai.waimai.store.util.ProductPriceUtil.PriceCallback
                public final void onExpiredPrice(SugooProductEntity sugooProductEntity) {
                    Object[] objArr = {sugooProductEntity};
                    ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387907L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // The secondary price text is picked in priority order: the highlighted
                    // minimum price description when a positive minimumPrice has one, else the
                    // promotion description, else the market-time tag.
                    if (sugooProductEntity != null && sugooProductEntity.minimumPrice > 0 && !TextUtils.isEmpty(sugooProductEntity.hightlightMinimumPriceDesc)) {
                        priceLayout.setExpiredPriceText(sugooProductEntity.hightlightMinimumPriceDesc);
                    } else if (sugooProductEntity != null && sugooProductEntity.isPromotion()) {
                        priceLayout.setExpiredPriceText(sugooProductEntity.getExpiredPriceDescNewStyle());
                    } else if (sugooProductEntity != null && sugooProductEntity.isMarketTimePrice()) {
                        priceLayout.setExpiredPriceText(sugooProductEntity.getMarketTimePriceTag());
                    } else {
                        // When no case applies the line is hidden, which also clears text an
                        // earlier call may have set.
                        priceLayout.hideExpiredPrice();
                    }
                }
            });
        }
    }

    /**
     * HomeRecommendCellView overrides this to supply its own layout while reusing everything else
     * here.
     */
    @Override // com.sankuai.waimai.store.base.BaseCustomFrameLayout
    public int getLayoutId() {
        return R.layout.wm_sc_sugoo_rec_cell;
    }
}
