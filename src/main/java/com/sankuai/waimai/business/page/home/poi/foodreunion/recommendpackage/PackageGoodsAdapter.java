/*
 * Supplies the cells of the package goods grid. getCount pads the number of goods so rows fill
 * evenly and stores the real count in goodsCount. createItemView then inflates one cell per index,
 * leaving padding cells invisible and binding real goods. The view fields are shared across cells:
 * initViews points them at the new cell and initData fills them right after, so the two must run
 * together in that order. The picture size type is read once in the constructor.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.recommendpackage;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.waimai.business.page.home.poi.foodreunion.FeedPicConfig;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductItem;
import com.sankuai.waimai.business.page.home.utils.AvenirTypefaceLoader;
import com.sankuai.waimai.business.page.home.widget.AutoGridView;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

import java.util.List;

public final class PackageGoodsAdapter implements AutoGridView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    @NonNull
    public final View createItemView(ViewGroup parentView,
                                     int rowIndex, int itemIndex, int colIndex,
                                     int rowSpan, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{parentView, rowIndex, itemIndex, colIndex, rowSpan, width, height}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{parentView, rowIndex, itemIndex, colIndex, rowSpan, width, height}, this, changeQuickRedirect, false, "");
        }
        Context context = parentView.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.wm_page_home_food_reunion_package_goods_card, parentView, false);
        // goodsCount is only set by getCount, so getCount must run before any cell is created;
        // otherwise it is 0 and every cell is hidden. INVISIBLE keeps each padding cell's space in
        // its row.
        if (itemIndex >= goodsCount) {
            itemView.setVisibility(View.INVISIBLE);
        } else {
            initViews(itemView);
            initData(context, itemIndex);
        }
        return itemView;
    }

    @Override
    public final int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
        }
        // As a side effect this stores the real count used by createItemView. Padded results are:
        // 0 goods gives 0, 1 gives 2, 2 or 3 give themselves, and more than 3 round up to a
        // multiple of three (4 gives 6, 7 gives 9).
        goodsCount = (goods != null ? goods.size() : 0);
        if (goodsCount == 1) {
            return 2;
        } else if (goodsCount <= 3) {
            return goodsCount;
        } else {
            return 3 * (int) Math.ceil((double) goodsCount / 3);
        }
    }

    /**
     * These views belong to whichever cell is being built. Each real cell overwrites them, so
     * afterwards they refer to the last real cell.
     */
    private ImageView goodsImageView;
    private TextView labelView;
    private TextView goodsNameView;
    private TextView goodsPriceView;
    private TextView goodsSkuView;

    /**
     * The list as given to the constructor. It may be null, which getCount counts as zero goods.
     */
    private List<ProductItem> goods;
    private int goodsCount;
    private int imageSizeType;

    public PackageGoodsAdapter(List<ProductItem> goods) {
        if (PatchProxy.isSupport(new Object[]{goods}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{goods}, this, changeQuickRedirect, false, "");
            return;
        }
        this.goods = goods;
        // Takes recommendPicSize from the FeedPicConfig instance unless FeedPicConfig's own patch
        // redirect supplies the value. It stays fixed for this adapter's lifetime.
        imageSizeType = PatchProxy.isSupport(new Object[0], null, FeedPicConfig.patchRedirect, true, "", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(new Object[0], null, FeedPicConfig.patchRedirect, true, "")).intValue()
                : FeedPicConfig.getInstance().recommendPicSize;
    }

    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        goodsImageView = (ImageView) view.findViewById(R.id.goods_pic);
        labelView = (TextView) view.findViewById(R.id.goods_label);
        goodsNameView = (TextView) view.findViewById(R.id.goods_name);
        goodsPriceView = (TextView) view.findViewById(R.id.goods_price);
        goodsSkuView = (TextView) view.findViewById(R.id.goods_attr_sku);
    }

    private void initData(Context context, int flatIndex) {
        if (PatchProxy.isSupport(new Object[]{context, flatIndex}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, flatIndex}, this, changeQuickRedirect, false, "");
            return;
        }
        if (CollectionUtils2.isEmpty(goods)) {
            return;
        }
        // When called from createItemView, flatIndex is below goodsCount, which equals
        // goods.size(), so the lookup stays inside the list.
        ProductItem product = goods.get(flatIndex);
        if (product == null) {
            return;
        }
        // productTitle is used as the image URL and loaded into goodsImageView with the configured
        // size, quality, placeholder and error drawables. When it is null no load starts and the
        // cell keeps the layout's image.
        if (product.productTitle != null && context != null) {
            ImageLoadRequest builder = ImageLoaderFactory.create();
            builder.context = context;
            builder.url = product.productTitle;
            ImageLoadRequest sizedBuilder = builder.size(imageSizeType);
            sizedBuilder.quality = ImageQualityUtil.getQuality();
            sizedBuilder.placeholderResId = R.drawable.wm_page_food_reunion_poi_place_holder;
            sizedBuilder.errorResId = R.drawable.wm_page_food_reunion_poi_error;
            sizedBuilder.into(goodsImageView);
        }
        // Label text is packageInfoLabel only when currentProduct is 1, followed by
        // activityLabelCount only when that is above 1. Neither part may apply, and then an empty
        // string is passed.
        StringBuilder labelStringBuilder = new StringBuilder();

        if ((product.currentProduct == 1) && !TextUtils.isEmpty(product.packageInfoLabel)) {
            labelStringBuilder.append(product.packageInfoLabel);
        }

        if (product.activityLabelCount > 1) {
            labelStringBuilder.append("").append(product.activityLabelCount);
        }

        TextViewUtils.setTextOrGone(labelView, labelStringBuilder.toString());

        goodsNameView.setText(product.name);
        // The price is formatted by NumberUtils inside the currency string resource. The Avenir
        // typeface is applied only when the loader returns one; otherwise the layout's font stays.
        goodsPriceView.setText(AppContextHolder.context.getString(R.string.wm_page_currency_symbol_with_price, NumberUtils.format(product.price)));
        Typeface typefaceAvenir = AvenirTypefaceLoader.loadAvenirTypeface();
        if (typefaceAvenir != null) {
            goodsPriceView.setTypeface(typefaceAvenir);
        }
        // The builder starts as "/" so the comparisons below can tell whether anything was
        // appended. attrText, then priceText, are added when non-empty, and if neither was, an
        // empty string is passed instead of the bare slash. For example, attrText "Large" alone
        // gives "/Large".
        StringBuilder skuStringBuilder = new StringBuilder("/");
        if (!TextUtils.isEmpty(product.attrText)) {
            skuStringBuilder.append(product.attrText);
        }

        if (!TextUtils.isEmpty(product.priceText)) {
            if (!"/".equals(skuStringBuilder.toString())) {
                skuStringBuilder.append("");
            }
            skuStringBuilder.append(product.priceText);
        }
        TextViewUtils.setTextOrGone(goodsSkuView, "/".equals(skuStringBuilder.toString()) ? "" : skuStringBuilder.toString());
    }
}
