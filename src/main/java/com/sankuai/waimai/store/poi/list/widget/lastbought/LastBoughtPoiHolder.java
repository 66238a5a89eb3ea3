/*
 * Renders one recently-bought store card: a store header (image, name, delivery time, a flow of
 * labels) and a strip of product cells that can sit in one of three containers. The product strip
 * can go in a row beside the store info (bindRowLayout), a container above it (bindAboveLayout) or
 * a container below it (bindBelowLayout). Each of these hides the other two containers, sizes the
 * card from the product count and its count argument, then calls fillProductViews.
 * fillProductViews builds a LastBoughtProductHolder per product, binds its image and prices,
 * attaches a ProductClickListener and records an exposure. poiIndex is read at fill time, so it
 * has to hold the card's index before a bind call.
 */
package com.sankuai.waimai.store.poi.list.widget.lastbought;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.newwidgets.HorizontalFlowLayout;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.model.LastBoughtProduct;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here first asks PatchProxy.isSupport with its own key; when that returns true, the
 * call is handed to accessDispatch and the body below is skipped.
 */
public final class LastBoughtPoiHolder extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Exposure entity for the whole card, taken from statistic in initViews; it stays null when no
     * store-level tracker was given.
     */
    ExposeEntity exposeEntity;
    TextView poiName;
    ImageView poiImage;
    TextView deliveryTime;
    ExposeTracker statistic;
    /**
     * Card index. fillProductViews copies it into each cell's click listener and exposure map, so
     * changing it later does not reach cells that are already built.
     */
    int poiIndex;
    private View poiInfoLayout;
    private ViewGroup contentContainer;
    private LinearLayout belowContainer;
    private LinearLayout aboveContainer;
    private View dividerView;
    private HorizontalFlowLayout labelFlowLayout;
    /**
     * Tracker handed to every product cell; when null, cells record neither exposures nor clicks.
     */
    private ExposeTracker productStatistic;

    public LastBoughtPoiHolder(View convertView, ExposeTracker statistic, ExposeTracker paramExposeProduct) {
        super(convertView.getContext());
        Object[] objArr = {convertView, statistic, paramExposeProduct};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "49bb3a54c62c5113ac355bb871fde78a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "49bb3a54c62c5113ac355bb871fde78a");
            return;
        }
        // Both trackers are stored before bindView, so statistic is already set if the view lookup
        // in initViews runs during that call.
        this.statistic = statistic;
        this.productStatistic = paramExposeProduct;
        bindView(convertView);
    }

    @Override
    public final void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "cee8b576b24dbfda0a12e1c27a5c153a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "cee8b576b24dbfda0a12e1c27a5c153a");
            return;
        }
        this.poiImage = (ImageView) findView(R.id.iv_poi);
        this.poiName = (TextView) findView(R.id.tv_poi);
        this.poiInfoLayout = findView(R.id.poi_info_layout);
        this.contentContainer = (ViewGroup) findView(R.id.rfl_content);
        this.belowContainer = (LinearLayout) findView(R.id.rfl_content_below);
        this.aboveContainer = (LinearLayout) findView(R.id.rfl_content_above);
        this.dividerView = findView(R.id.view_divider_poi);
        this.labelFlowLayout = (HorizontalFlowLayout) findView(R.id.flow_layout);
        this.deliveryTime = (TextView) findView(R.id.tv_delivery_time);
        // The card-level exposure entity exists only when a store tracker was supplied; code
        // reading exposeEntity must allow for null.
        if (this.statistic != null) {
            this.exposeEntity = this.statistic.getExposeEntity(getView());
        }
    }

    /** Inflates and binds one product item per product into the given container. */
    private void fillProductViews(ViewGroup contentContainer, List<LastBoughtProduct> products) {
        Object[] objArr = {contentContainer, products};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a8e65fd48dddac822cfd731288b227e9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a8e65fd48dddac822cfd731288b227e9");
            return;
        }
        // Clearing first lets the same container be refilled on rebind without stacking old cells
        // under new ones.
        contentContainer.removeAllViews();
        int count = CollectionUtils2.size(products);
        // i is the index in the product list, not among shown cells: for [A, null, B], B gets
        // position 2, because null entries are skipped without renumbering.
        for (int i = 0; i < count; i++) {
            LastBoughtProduct product = CollectionUtils2.get(products, i);
            if (product != null) {
                // Inflating with the container as parent but attachToRoot false makes the view get
                // layout params of the container's type. The LinearLayout.LayoutParams cast
                // further down relies on that.
                View view = LayoutInflater.from(this.context).inflate(R.layout.wm_sg_sugoo_last_bought_product_item, contentContainer, false);
                LastBoughtProductHolder productHolder = new LastBoughtProductHolder(view, this.productStatistic);
                int poiIndex2 = this.poiIndex;
                // The block from here to the click listener binds the product holder directly,
                // with its own PatchProxy check under the product holder's key.
                Object[] objArr2 = {product, Integer.valueOf(i), Integer.valueOf(poiIndex2)};
                ChangeQuickRedirect changeQuickRedirect3 = LastBoughtProductHolder.changeQuickRedirect;
                if (PatchProxy.isSupport(objArr2, productHolder, changeQuickRedirect3, false, "a56d860d980aee9dad438cf6ef939f5a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, productHolder, changeQuickRedirect3, false, "a56d860d980aee9dad438cf6ef939f5a");
                } else if (product != null) {
                    ViewVisibilityUtil.setVisible(productHolder.getView());
                    productHolder.position = i;
                    // The image is requested at 75dp, and the cell's content view gets that width
                    // with -1 as its height.
                    int imageSize = DensityUtil.dp2px(productHolder.getContext(), 75.0f);
                    ImageConfig.ImageLoadRequest imageLoadRequest = ImageLoader.load(product.picture, imageSize, ImageQualityUtil.getQuality());
                    imageLoadRequest.errorDrawableId = R.drawable.wm_sc_common_loading_large;
                    imageLoadRequest.placeholderDrawableId = R.drawable.wm_sc_common_loading_large;
                    imageLoadRequest.into(productHolder.productImage);
                    ViewVisibilityUtil.setSize(productHolder.contentView, imageSize, -1);
                    productHolder.productDesc.setText(product.boughtTimesDesc);
                    // A non-empty member price wins: it is shown in the brown member color with
                    // the member icon, and the original price is hidden.
                    if (!StringUtils2.isEmpty(product.memberPrice)) {
                        productHolder.priceText.setText(product.memberPrice);
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = LastBoughtProductHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, productHolder, changeQuickRedirect4, false, "e51d9c8edf15a594699e08179f8e5c2e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, productHolder, changeQuickRedirect4, false, "e51d9c8edf15a594699e08179f8e5c2e");
                        } else {
                            productHolder.priceText.setTextColor(ColorUtils2.getColor(productHolder.priceText.getContext(), R.color.wm_sg_color_603f23));
                            ViewVisibilityUtil.setVisible(productHolder.memberIcon);
                            ViewVisibilityUtil.setGone(productHolder.originPriceText);
                        }
                    } else {
                        // Otherwise the regular price is shown in red with the original price
                        // beside it, and the member icon is hidden.
                        productHolder.priceText.setText(product.price);
                        productHolder.originPriceText.setText(product.originPrice);
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = LastBoughtProductHolder.changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr3, productHolder, changeQuickRedirect4, false, "f54be20a306c9df630e80667993dfea0", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, productHolder, changeQuickRedirect4, false, "f54be20a306c9df630e80667993dfea0");
                        } else {
                            productHolder.priceText.setTextColor(ColorUtils2.getColor(productHolder.priceText.getContext(), R.color.wm_sc_price_red));
                            ViewVisibilityUtil.setVisible(productHolder.originPriceText);
                            ViewVisibilityUtil.setGone(productHolder.memberIcon);
                        }
                    }
                    // The listener captures i and poiIndex2 now, so a click reports the values
                    // from bind time.
                    productHolder.getView().setOnClickListener(new ProductClickListener(productHolder, product, i, poiIndex2));
                    if (productHolder.statistic != null) {
                        // These keys match the click event in ProductClickListener, so a cell's
                        // exposure and click carry the same fields.
                        HashMap hashMap = new HashMap();
                        hashMap.put("poi_id", product.poiId);
                        hashMap.put("spu_id", product.spuId);
                        hashMap.put("index", Integer.valueOf(productHolder.position));
                        hashMap.put("buy_times", product.boughtTimes);
                        hashMap.put("orig_price", product.originPrice);
                        hashMap.put("current_price", product.price);
                        hashMap.put("poi_index", Integer.valueOf(poiIndex2));
                        productHolder.statistic.recordExpose(productHolder.exposeEntity, i, hashMap);
                    }
                } else {
                    ViewVisibilityUtil.setGone(productHolder.getView());
                }
                // A weight of 1 on every cell splits the container evenly; three cells each get a
                // third of its width.
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                ((LinearLayout.LayoutParams) layoutParams).weight = 1.0f;
                contentContainer.addView(view, layoutParams);
            }
        }
    }

    /**
     * An empty or null list clears the flow and makes it INVISIBLE rather than GONE, so it keeps
     * its space in the header layout.
     */
    void bindLabels(List<Poi.LabelInfoListItem> labelInfoList) {
        Object[] objArr = {labelInfoList};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "b5ba9e4a1286d01315f27ac100a45779", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "b5ba9e4a1286d01315f27ac100a45779");
        } else if (CollectionUtils2.isEmpty(labelInfoList)) {
            this.labelFlowLayout.removeAllViews();
            ViewVisibilityUtil.setInvisible(this.labelFlowLayout);
        } else {
            List<HorizontalFlowLayout.FlowItem> labelList = new ArrayList<>();
            for (Poi.LabelInfoListItem labelInfoListItem : labelInfoList) {
                if (labelInfoListItem != null) {
                    // Text and border colors fall back to the money color when the server value
                    // does not parse, and the background falls back to 0, which is fully
                    // transparent.
                    int textColor = ColorUtil.parseOrDefault(labelInfoListItem.contentColor, ColorUtils2.getColor(this.labelFlowLayout.getContext(), R.color.wm_st_common_text_money));
                    int borderColor = ColorUtil.parseOrDefault(labelInfoListItem.labelFrameColor, ColorUtils2.getColor(this.labelFlowLayout.getContext(), R.color.wm_st_common_text_money));
                    int bgColor = ColorUtil.parseOrDefault(labelInfoListItem.labelBackgroundColor, 0);
                    String text = labelInfoListItem.content;
                    // The label view is built inline with an 11dp size and a border width of 1.
                    Object[] objArr2 = {text, Float.valueOf(11.0f), Integer.valueOf(textColor), Integer.valueOf(1), Integer.valueOf(borderColor), Integer.valueOf(bgColor)};
                    ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
                    boolean supported = PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "9fd170f83206a58e5723a0f722a4220f", 4611686018427387904L);
                    LabelView labelView = null;
                    if (supported) {
                        labelView = (LabelView) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "9fd170f83206a58e5723a0f722a4220f");
                    } else if (!TextUtils.isEmpty(text)) {
                        labelView = (LabelView) LayoutInflater.from(this.context).inflate(R.layout.wm_st_ui_list_poi_list_item_tag, null);
                        labelView.setBorderWidth(1);
                        labelView.setText(text);
                        // Labels are 11dp and ignore the user's font scale.
                        labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0f);
                        labelView.setTextColors(textColor, null, null, null);
                        labelView.getBorderColors().setColors(borderColor, null, null, null);
                        labelView.getSolidColors().setColors(bgColor, null, null, null);
                    }
                    // The item's priority is passed to the flow layout together with its view.
                    labelList.add(new HorizontalFlowLayout.FlowItem(labelView, labelInfoListItem.priority));
                }
            }
            // This catches a list whose entries were all null, which leaves the same hidden state
            // as an empty input.
            if (CollectionUtils2.isEmpty(labelList)) {
                this.labelFlowLayout.removeAllViews();
                ViewVisibilityUtil.setInvisible(this.labelFlowLayout);
                return;
            }
            // removeAllViewsInLayout clears the old labels without requesting a layout pass of its
            // own; setItems then fills in the new ones.
            this.labelFlowLayout.removeAllViewsInLayout();
            this.labelFlowLayout.setItems(labelList, false);
            ViewVisibilityUtil.setVisible(this.labelFlowLayout);
        }
    }

    /** Shows the products in a single row next to the poi info. */
    void bindRowLayout(List<LastBoughtProduct> products, int count) {
        Object[] objArr = {products, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "de8e57f3648772b965dc384e7ab1ee7c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "de8e57f3648772b965dc384e7ab1ee7c");
            return;
        }
        if (count == 1) {
            this.contentView.getLayoutParams().width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 16.0f);
        } else {
            this.contentView.getLayoutParams().width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 53.0f);
        }
        // In this layout the store info is a fixed 120dp column, with a 12dp left margin and a
        // 27dp top margin.
        this.poiInfoLayout.getLayoutParams().width = DensityUtil.dp2px(this.context, 120.0f);
        ViewVisibilityUtil.setMargins(this.poiInfoLayout, DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 27.0f), 0, 0);
        // Only the row container stays visible, so a card rebound from an above or below layout
        // drops its old strip.
        ViewVisibilityUtil.setGone(this.aboveContainer, this.belowContainer);
        ViewVisibilityUtil.setVisible(this.contentContainer);
        fillProductViews(this.contentContainer, products);
    }

    /** Shows the products in the container above the poi info, sized by the product count. */
    void bindAboveLayout(List<LastBoughtProduct> products, int count) {
        Object[] objArr = {products, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18d11046879739f2b3769e2b55d528bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18d11046879739f2b3769e2b55d528bb");
            return;
        }
        int bulkCount = CollectionUtils2.size(products);
        ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        ViewVisibilityUtil.setGone(this.contentContainer, this.belowContainer);
        ViewVisibilityUtil.setVisible(this.aboveContainer);
        // Products are counted here with null entries included, so a list with a null entry can
        // choose a wider layout than the number of cells drawn.
        if (bulkCount == 2) {
            layoutParams.width = DensityUtil.dp2px(this.context, 198.0f);
            ViewVisibilityUtil.setMargins(this.poiInfoLayout, DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 8.0f), 0, 0);
            ViewVisibilityUtil.setMargins(this.aboveContainer, DensityUtil.dp2px(this.context, 5.5f), DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 5.5f), DensityUtil.dp2px(this.context, 8.0f));
        } else if (bulkCount == 3) {
            if (count == 1) {
                layoutParams.width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 16.0f);
                ViewVisibilityUtil.setMargins(this.poiInfoLayout, DensityUtil.dp2px(this.context, 20.0f), DensityUtil.dp2px(this.context, 8.0f), 0, 0);
                ViewVisibilityUtil.setMargins(this.aboveContainer, DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 8.0f));
                // The divider margins are set only in this branch; other branches keep whatever
                // margins the divider already has from an earlier bind.
                ViewVisibilityUtil.setMargins(this.dividerView, DensityUtil.dp2px(this.context, 20.0f), 0, DensityUtil.dp2px(this.context, 20.0f), 0);
            } else {
                // With 3 products and a count other than 1, the card is the screen width minus
                // 88dp, which is 816px on a 1080px screen at density 3.
                layoutParams.width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 88.0f);
                ViewVisibilityUtil.setMargins(this.poiInfoLayout, DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 8.0f), 0, 0);
                ViewVisibilityUtil.setMargins(this.aboveContainer, DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 8.0f));
            }
        } else if (bulkCount == 4) {
            layoutParams.width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 16.0f);
            ViewVisibilityUtil.setMargins(this.poiInfoLayout, DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 8.0f), 0, 0);
            ViewVisibilityUtil.setMargins(this.aboveContainer, DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 8.0f));
        } else {
            // Any other product count hides this container too and returns before filling. All
            // three containers are then hidden, and the card's size is left as it was.
            this.aboveContainer.setVisibility(View.GONE);
            return;
        }
        // Every shown case gets the same 196dp height, set after the branch.
        layoutParams.height = DensityUtil.dp2px(this.context, 196.0f);
        this.dividerView.setVisibility(View.VISIBLE);
        // The store info is stretched to the card width, so it spans the full width of the product
        // strip.
        this.poiInfoLayout.getLayoutParams().width = layoutParams.width;
        fillProductViews(this.aboveContainer, products);
    }

    /** Shows the products in the container below the poi info, sized by the product count. */
    void bindBelowLayout(List<LastBoughtProduct> products, int count) {
        Object[] objArr = {products, Integer.valueOf(count)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "a7e1ee4e9771af7419c97c181d19ca64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "a7e1ee4e9771af7419c97c181d19ca64");
            return;
        }
        int bulkCount = CollectionUtils2.size(products);
        ViewGroup.LayoutParams layoutParams = this.contentView.getLayoutParams();
        ViewVisibilityUtil.setGone(this.contentContainer, this.aboveContainer);
        ViewVisibilityUtil.setVisible(this.belowContainer);
        if (bulkCount == 2) {
            layoutParams.width = DensityUtil.dp2px(this.context, 198.0f);
        } else if (bulkCount == 3) {
            if (count == 1) {
                layoutParams.width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 16.0f);
            } else {
                layoutParams.width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 88.0f);
                // The below container gets margins only in this case and when there are 4
                // products; with 2 products, or 3 with a count of 1, it keeps any margins from an
                // earlier bind.
                ViewVisibilityUtil.setMargins(this.belowContainer, DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 6.0f), 0);
            }
            layoutParams.height = DensityUtil.dp2px(this.context, 191.0f);
        } else if (bulkCount == 4) {
            layoutParams.width = DensityUtil.getScreenWidth(this.context) - DensityUtil.dp2px(this.context, 16.0f);
            ViewVisibilityUtil.setMargins(this.belowContainer, DensityUtil.dp2px(this.context, 6.0f), DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 6.0f), 0);
        } else {
            // An unsupported product count hides the below container and returns without filling
            // it, as bindAboveLayout does with its own.
            this.belowContainer.setVisibility(View.GONE);
            return;
        }
        ViewVisibilityUtil.setMargins(this.poiInfoLayout, DensityUtil.dp2px(this.context, 12.0f), DensityUtil.dp2px(this.context, 16.0f), 0, 0);
        // The height is set for every shown case, after the branch.
        layoutParams.height = DensityUtil.dp2px(this.context, 191.0f);
        this.poiInfoLayout.getLayoutParams().width = layoutParams.width;
        fillProductViews(this.belowContainer, products);
    }
}
