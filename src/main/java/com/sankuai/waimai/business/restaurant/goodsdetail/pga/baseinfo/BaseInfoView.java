/*
 * Renders the basic product info of a goods detail page. This covers the name with an optional
 * label picture, a share icon, a width-limited row of description tags with an ellipsis marker,
 * monthly sales, the first feature label, the packing charge tip, the shipping start time and a
 * low-stock note. initViews looks up all children in the layout from getLayoutId and creates a
 * SkuChooseBlock over the price container. bindResponse then sets text and visibility from one
 * GoodDetailResponse, and it depends on the fields initViews filled. BaseInfoBlock's getters and
 * ShareClickListener read the package-private fields directly.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.pga.baseinfo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BaseView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.base.skuchoose.SkuChooseBlock;
import com.sankuai.waimai.business.restaurant.comment.model.ProductBase;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.DnaTagItemView;
import com.sankuai.waimai.business.restaurant.goodsdetail.blocks.ProductTagHelper;
import com.sankuai.waimai.business.restaurant.goodsdetail.model.GoodDetailResponse;
import com.sankuai.waimai.business.restaurant.goodsdetail.pga.GoodsDetailCore;
import com.sankuai.waimai.business.restaurant.goodsdetail.widget.DNATagLinearLayout;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

public final class BaseInfoView extends BaseView {
    public static ChangeQuickRedirect redirectPatch;
    /**
     * The package-private fields are read from outside this class, by BaseInfoBlock's getters and
     * by ShareClickListener, so renaming or retyping them breaks those callers.
     */
    DNATagLinearLayout dnaTagLayout;
    TextView ellipsisDots;
    /**
     * Used only by ShareClickListener, which reads its shareAction when the share icon is tapped.
     */
    GoodsDetailCore pageContext;
    LinearLayout parentLayout;
    TextView promotionText;
    /**
     * Created in initViews and never called again inside this class; it is handed out through
     * BaseInfoBlock.getSkuChooser.
     */
    SkuChooseBlock skuPriceHelper;
    TextView stockNewText;
    private TextView nameText;
    private ImageView shareIcon;
    private View dnaParentLayout;
    private TextView monthSalesText;
    private ImageView featureLabelIcon;
    private TextView featureLabelText;
    private TextView packageFeeText;
    private TextView shippingStartTimeText;
    private TextView stockText;
    /**
     * Created in the constructor. bindResponse uses it to draw the name with its label picture and
     * the shipping start time.
     */
    private ProductTagHelper productTagHelper;

    public BaseInfoView(Context context, GoodsDetailCore pageContext) {
        super(context);
        // A dispatched call returns before the assignments below, so productTagHelper and
        // pageContext then stay null.
        if (PatchProxy.isSupport(new Object[]{context, pageContext}, this, redirectPatch, false, "1391d883b3c8d2c86d9fcdda5922de22", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, pageContext}, this, redirectPatch, false, "1391d883b3c8d2c86d9fcdda5922de22");
            return;
        }
        this.productTagHelper = new ProductTagHelper(context);
        this.pageContext = pageContext;
    }

    @Override // com.meituan.android.cube.pga.view.BaseView
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "22989db755c3a8fe036fd813267712cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "22989db755c3a8fe036fd813267712cf");
            return;
        }
        super.initViews();
        // This second key lets the view lookups be redirected on their own, while super.initViews
        // above has already run.
        if (!PatchProxy.isSupport(new Object[0], this, redirectPatch, false, "3a38877dfba14d5cc460ddbadf214947", 4611686018427387904L)) {
            this.parentLayout = (LinearLayout) this.rootView.findViewById(R.id.parent);
            this.nameText = (TextView) this.rootView.findViewById(R.id.txt_name);
            this.shareIcon = (ImageView) this.rootView.findViewById(R.id.share_icon);
            // The listener keeps this view and goes through it to pageContext on each click.
            this.shareIcon.setOnClickListener(new ShareClickListener(this));
            this.dnaParentLayout = this.rootView.findViewById(R.id.dna_parent_layout);
            this.dnaTagLayout = (DNATagLinearLayout) this.rootView.findViewById(R.id.dna_linear_layout);
            this.ellipsisDots = (TextView) this.rootView.findViewById(R.id.ellipsis_dots);
            this.monthSalesText = (TextView) this.rootView.findViewById(R.id.txt_month_sales);
            this.featureLabelIcon = (ImageView) this.rootView.findViewById(R.id.feature_label_icon);
            this.featureLabelText = (TextView) this.rootView.findViewById(R.id.feature_label_txt);
            this.stockNewText = (TextView) this.rootView.findViewById(R.id.txt_stock_new);
            this.stockText = (TextView) this.rootView.findViewById(R.id.txt_stock);
            this.shippingStartTimeText = (TextView) this.rootView.findViewById(R.id.txt_shipping_start_time);
            this.packageFeeText = (TextView) this.rootView.findViewById(R.id.package_fee);
            this.promotionText = (TextView) this.rootView.findViewById(R.id.txt_promotion);
            View findViewById = this.rootView.findViewById(R.id.price_info_container);
            // This cast needs the view's context to be an Activity; any other Context throws
            // ClassCastException here.
            this.skuPriceHelper = new SkuChooseBlock((Activity) this.context, findViewById);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, redirectPatch, false, "3a38877dfba14d5cc460ddbadf214947");
        }
    }

    /**
     * Called from BaseInfoBlock.bindViewModel and safe to call again. When mProductBase is null,
     * the name, tag row and feature label keep whatever an earlier bind left in them.
     */
    public final void bindResponse(GoodDetailResponse goodDetailResponse) {
        if (PatchProxy.isSupport(new Object[]{goodDetailResponse}, this, redirectPatch, false, "52314f92b8ee5d90dbe2dd8854125d1f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodDetailResponse}, this, redirectPatch, false, "52314f92b8ee5d90dbe2dd8854125d1f");
            return;
        }
        // A null response hides the whole section and leaves every child view as it
        // was.
        if (goodDetailResponse == null) {
            this.rootView.setVisibility(View.GONE);
            return;
        }
        this.rootView.setVisibility(View.VISIBLE);
        if (goodDetailResponse.mProductBase != null) {
            if (!TextUtils.isEmpty(goodDetailResponse.mProductBase.name)) {
                this.nameText.setText(goodDetailResponse.mProductBase.name);
                this.nameText.setVisibility(View.VISIBLE);
            } else {
                this.nameText.setVisibility(View.GONE);
            }
            // Only the first picture's url is used, and showNameWithLabel is given the name again
            // after the plain setText above.
            if (!CollectionUtils2.isEmpty(goodDetailResponse.mProductBase.mProductLabelPictureList)) {
                this.productTagHelper.showNameWithLabel(this.nameText, goodDetailResponse.mProductBase.name, goodDetailResponse.mProductBase.mProductLabelPictureList.get(0).pictureUrl);
            }
        }
        // The icon is shown only when both mFoodSpu and its share tip are non-null.
        if (goodDetailResponse.mFoodSpu == null || goodDetailResponse.mFoodSpu.getShareTip() == null) {
            this.shareIcon.setVisibility(View.GONE);
        } else {
            this.shareIcon.setVisibility(View.VISIBLE);
        }
        // measure(0, 0) is an UNSPECIFIED spec, so the dots get their natural width before any
        // layout pass; the width limit below needs that.
        this.ellipsisDots.measure(0, 0);
        this.dnaTagLayout.setMarginDivider(DisplayUtils.dp2px(this.context, 5.0f));
        // For example, on a 1080px-wide screen at density 3, 16dp is 48px. With 30px-wide dots the
        // tags get 1080 - 96 - 30 = 954px.
        this.dnaTagLayout.setMaxWidthLimit((DisplayUtils.getScreenWidth(this.context) - (DisplayUtils.dp2px(this.context, 16.0f) * 2)) - this.ellipsisDots.getMeasuredWidth());
        if (goodDetailResponse.mProductBase != null) {
            updateDnaTagLayoutView(goodDetailResponse.mProductBase.desLabelList);
            // One-shot listener: it reads hasOverflow once the tags have been laid out, then
            // removes itself. A new one is added on each bind that has product data. INVISIBLE
            // keeps the dots' space, so the width reserved above stays valid.
            this.dnaTagLayout.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                public ChangeQuickRedirect redirectPatch;

                @Override // android.view.View.OnLayoutChangeListener
                public final void onLayoutChange(View view, int i, int i2, int i3, int i4, int i5, int i6, int i7, int i8) {
                    if (PatchProxy.isSupport(new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)}, this, redirectPatch, false, "1f9724179f54036cd469c5df6f23056f", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{view, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6), Integer.valueOf(i7), Integer.valueOf(i8)}, this, redirectPatch, false, "1f9724179f54036cd469c5df6f23056f");
                        return;
                    }
                    if (BaseInfoView.this.dnaTagLayout.hasOverflow) {
                        BaseInfoView.this.ellipsisDots.setVisibility(View.VISIBLE);
                    } else {
                        BaseInfoView.this.ellipsisDots.setVisibility(View.INVISIBLE);
                    }
                    BaseInfoView.this.dnaTagLayout.removeOnLayoutChangeListener(this);
                }
            });
        }
        // These steps run whether or not mProductBase is null; each one does its own checks and
        // hides its view when data is missing.
        updateMonthSaleTips(goodDetailResponse);
        if (goodDetailResponse.mProductBase != null) {
            updateFeatureLabelList(goodDetailResponse.mProductBase.featureLabelList);
        }
        updatePackageCharge(goodDetailResponse);
        updateSendInTimeView(goodDetailResponse);
        if (goodDetailResponse.mFoodSpu != null) {
            updateStockInfo(goodDetailResponse.mFoodSpu.stock);
        }
    }

    /**
     * Rebuilds the tag row from scratch for each bind. A null or empty list hides the whole tag
     * area. A null entry is skipped, so a list made only of nulls leaves the area visible but
     * empty.
     */
    private void updateDnaTagLayoutView(List<ProductBase.DescLabel> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirectPatch, false, "7127bdf52cec1b9894ddd56ea8c6f122", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirectPatch, false, "7127bdf52cec1b9894ddd56ea8c6f122");
            return;
        }
        // Clearing first stops tags from earlier binds from piling up.
        this.dnaTagLayout.removeAllViews();
        if (list == null || list.size() <= 0) {
            this.dnaParentLayout.setVisibility(View.GONE);
            return;
        }
        for (ProductBase.DescLabel descLabel : list) {
            // When this per-item key is redirected, the dispatch replaces the inflate and no view
            // is added for that label.
            if (PatchProxy.isSupport(new Object[]{descLabel}, this, redirectPatch, false, "b813627272d416dc61f7b0b2d417fca8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{descLabel}, this, redirectPatch, false, "b813627272d416dc61f7b0b2d417fca8");
            } else if (descLabel != null) {
                // Inflating with a null parent means the layout_ attributes on the item's root are
                // not applied when it is added to the row.
                LinearLayout itemLayout = (LinearLayout) LayoutInflater.from(this.context).inflate(R.layout.wm_restaurtant_goods_detail_base_info_dna_item, null);
                DnaTagItemView dnaTagItemView = new DnaTagItemView(this.context, itemLayout);
                if (PatchProxy.isSupport(new Object[]{descLabel}, dnaTagItemView, DnaTagItemView.redirectPatch, false, "b035447fb6960eb34483266a35565e42", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{descLabel}, dnaTagItemView, DnaTagItemView.redirectPatch, false, "b035447fb6960eb34483266a35565e42");
                } else {
                    dnaTagItemView.labelText.setText(descLabel.content);
                    String str = descLabel.labelIcon;
                    int code = (int) descLabel.code;
                    // Number of spicy icons for the label code; 0 shows the label's own icon instead.
                    int level = 3;
                    // Traced cases: 515 and 10393 give 1; 104 to 107 and 110 give 1; 108 and 112
                    // give 2; 109 and 111 keep the initial 3; any other code gives 0.
                    if (code != 515 && code != 10393) {
                        switch (code) {
                            case 104:
                            case 105:
                            case 106:
                            case 107:
                            case 110:
                                level = 1;
                                break;
                            case 108:
                            case 112:
                                level = 2;
                                break;
                            case 109:
                            case 111:
                                break;
                            default:
                                level = 0;
                                break;
                        }
                    } else {
                        level = 1;
                    }
                    int dimensionPixelSize = dnaTagItemView.context.getResources().getDimensionPixelSize(R.dimen.wm_restaurant_goods_dna_one_spicy_image_width);
                    if (level != 0) {
                        dnaTagItemView.iconView.setVisibility(View.VISIBLE);
                        dnaTagItemView.iconView.setImageResource(R.drawable.wm_restaurant_market_ic_dna_tag_spicy);
                        // The icon width is one spicy width times the level. For example, a 12px
                        // dimension with code 108 gives 24px.
                        TextViewUtils.setSize(dnaTagItemView.iconView, dimensionPixelSize * level, Integer.MIN_VALUE);
                    } else if (TextUtils.isEmpty(str)) {
                        dnaTagItemView.iconView.setVisibility(View.GONE);
                    } else {
                        dnaTagItemView.iconView.setVisibility(View.VISIBLE);
                        // A fixed width of 11dp is used, which is 33px at density 3, before the
                        // image is loaded by url.
                        TextViewUtils.setSize(dnaTagItemView.iconView, DisplayUtils.dp2px(dnaTagItemView.context, 11.0f), Integer.MIN_VALUE);
                        ImageConfig.Builder builder = ImageLoaderFactory.createBuilder();
                        builder.context = dnaTagItemView.context;
                        builder.url = str;
                        builder.loadType = 1;
                        builder.load(dnaTagItemView.iconView);
                    }
                }
                this.dnaTagLayout.addView(itemLayout);
            }
        }
        // Both are made visible after the loop even if no item was added.
        this.dnaParentLayout.setVisibility(View.VISIBLE);
        this.dnaTagLayout.setVisibility(View.VISIBLE);
    }

    private void updateMonthSaleTips(GoodDetailResponse goodDetailResponse) {
        if (PatchProxy.isSupport(new Object[]{goodDetailResponse}, this, redirectPatch, false, "e9c54ca311ee14aad9823d1eaa697c09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{goodDetailResponse}, this, redirectPatch, false, "e9c54ca311ee14aad9823d1eaa697c09");
            return;
        }
        // Hidden when the response, its product base or the tip text is missing or empty.
        if (goodDetailResponse != null && goodDetailResponse.mProductBase != null && !TextUtils.isEmpty(goodDetailResponse.mProductBase.monthSaleTips)) {
            this.monthSalesText.setText(goodDetailResponse.mProductBase.monthSaleTips);
            this.monthSalesText.setVisibility(View.VISIBLE);
            return;
        }
        this.monthSalesText.setVisibility(View.GONE);
    }

    private void updateFeatureLabelList(List<ProductBase.FeatureLabel> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirectPatch, false, "0f78463829051e1f6480d8ee1646d314", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirectPatch, false, "0f78463829051e1f6480d8ee1646d314");
            return;
        }
        // Only the first feature label is shown; any later entries are ignored.
        if (list != null && list.size() > 0) {
            this.featureLabelIcon.setVisibility(View.VISIBLE);
            this.featureLabelText.setVisibility(View.VISIBLE);
            ProductBase.FeatureLabel featureLabel = list.get(0);
            ImageConfig.Builder builder = ImageLoaderFactory.createBuilder();
            builder.url = featureLabel.labelIcon;
            builder.loadType = 1;
            builder.load(this.featureLabelIcon);
            this.featureLabelText.setText(featureLabel.content);
            // An empty color string leaves whatever text color an earlier bind set.
            if (!TextUtils.isEmpty(featureLabel.contentColor)) {
                try {
                    this.featureLabelText.setTextColor(Color.parseColor(featureLabel.contentColor));
                } catch (IllegalArgumentException e) {
                    // An unrecognised color string keeps the current text color.
                }
            }
            return;
        }
        this.featureLabelIcon.setVisibility(View.GONE);
        this.featureLabelText.setVisibility(View.GONE);
    }

    private void updatePackageCharge(GoodDetailResponse goodDetailResponse) {
        // No null check on the response is needed here, because bindResponse returns earlier for a
        // null one.
        if (goodDetailResponse.mProductDetail != null && !TextUtils.isEmpty(goodDetailResponse.mProductDetail.mPackingChargesTips)) {
            this.packageFeeText.setText(goodDetailResponse.mProductDetail.mPackingChargesTips);
            this.packageFeeText.setVisibility(View.VISIBLE);
        } else {
            this.packageFeeText.setVisibility(View.GONE);
        }
    }

    private void updateSendInTimeView(GoodDetailResponse goodDetailResponse) {
        // When cart button info is missing, "" is passed so the helper still decides the view's
        // state. When the product base is null, the view is left untouched.
        if (this.productTagHelper != null && goodDetailResponse != null && goodDetailResponse.mProductBase != null) {
            this.productTagHelper.showShippingStartTime(this.shippingStartTimeText, goodDetailResponse.mProductBase.mCartButtonInfo != null ? goodDetailResponse.mProductBase.mCartButtonInfo.shippingStartTimeTip : "");
        }
    }

    private void updateStockInfo(int stock) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(stock)}, this, redirectPatch, false, "030282f290f24fa848676ed5f39f92e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(stock)}, this, redirectPatch, false, "030282f290f24fa848676ed5f39f92e8");
        } else if (stock > 0 && stock <= 10) {
            this.stockNewText.setText(this.context.getString(R.string.takeout_goods_detail_stock_food, Integer.valueOf(stock)));
            this.stockNewText.setVisibility(View.VISIBLE);
        } else {
            this.stockNewText.setVisibility(View.GONE);
        }
    }

    @Override // com.meituan.android.cube.pga.view.BaseView
    public final int getLayoutId() {
        return R.layout.wm_restaurant_goods_detail_base_info_b_layout;
    }
}
