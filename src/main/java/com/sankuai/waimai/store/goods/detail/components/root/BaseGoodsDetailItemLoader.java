package com.sankuai.waimai.store.goods.detail.components.root;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.ImagePagerInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the goods detail answer into the page's items, module by module; the loader picks the
 * modules and their order. Each create method answers null (or an empty list) when the answer
 * holds nothing for its module.
 */
public abstract class BaseGoodsDetailItemLoader {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public abstract List<GoodsDetailItem> buildItems(@NonNull GoodDetailResponse goodDetailResponse, GoodsSku currentSku);

    public GoodsDetailItem createSpaceItem() {
        return new GoodsDetailItem.EmptyItem();
    }

    /**
     * The goods' pictures, name, price and spec; the pictures are the goods' list, or its one
     * picture.
     */
    public GoodsDetailItem createHeaderItem(GoodDetailResponse response, GoodsSku currentSku) {
        GoodsSpu spu = response.mFoodSpu;
        if (spu == null) {
            return null;
        }
        ImagePagerInfo imagePager = new ImagePagerInfo();
        imagePager.urls = new ArrayList<>();
        if (CollectionUtils2.isNotEmpty(spu.getPictureList())) {
            imagePager.urls.addAll(spu.getPictureList());
        } else if (!TextUtils.isEmpty(spu.getPicture())) {
            imagePager.urls.add(spu.getPicture());
        }
        String spec = currentSku != null ? currentSku.getSpec() : null;
        GoodsDetailItem.ProductHeaderItem item = new GoodsDetailItem.ProductHeaderItem(spu, currentSku, spec, imagePager, response.productFreeInfo, response.poiImInfo, 1.0f);
        item.priceInfo = response.priceInfo;
        return item;
    }

    public GoodsDetailItem createDescriptionItem(GoodDetailResponse response, GoodsSku currentSku) {
        GoodsSpu spu = response.mFoodSpu;
        if (spu == null || (TextUtils.isEmpty(spu.description) && CollectionUtils2.isEmpty(response.standardProductInfos))) {
            return null;
        }
        return new GoodsDetailItem.DescriptionItem(spu, currentSku, response.standardProductInfos);
    }

    /**
     * The goods' detail pictures, one item each, in order.
     */
    public List<GoodsDetailItem> createPictureItems(GoodDetailResponse response, GoodsSku currentSku) {
        List<GoodsDetailItem> items = new ArrayList<>();
        if (response.productPicContent == null || CollectionUtils2.isEmpty(response.productPicContent.contents)) {
            return items;
        }
        List<String> contents = response.productPicContent.contents;
        for (int i = 0; i < contents.size(); i++) {
            if (!TextUtils.isEmpty(contents.get(i))) {
                items.add(new GoodsDetailItem.IndexedTextItem(response.mFoodSpu, currentSku, i, contents.get(i)));
            }
        }
        return items;
    }

    /**
     * The store's information and its impression labels, then similar goods under their title.
     */
    public List<GoodsDetailItem> createPoiInfoItems(GoodDetailResponse response, GoodsSku currentSku) {
        List<GoodsDetailItem> items = new ArrayList<>();
        GoodsSpu spu = response.mFoodSpu;
        if (response.poiInformation != null) {
            items.add(new GoodsDetailItem.PoiInfoItem(spu, currentSku, response.poiInformation));
        }
        if (CollectionUtils2.isNotEmpty(response.impressLabels)) {
            items.add(new GoodsDetailItem.ImpressLabelsItem(spu, currentSku, response.impressLabelText, response.impressLabels));
        }
        if (CollectionUtils2.isNotEmpty(response.relatedSpus)) {
            if (!TextUtils.isEmpty(response.relatedSpuTitle)) {
                items.add(new GoodsDetailItem.TextItem(spu, currentSku, response.relatedSpuTitle));
            }
            items.add(new GoodsDetailItem.RelatedSpusItem(spu, currentSku, response.relatedSpus));
        }
        return items;
    }
}
