/*
 * Models each row of the goods detail list as a GoodsDetailItem: an abstract base holding the spu,
 * the chosen sku and an int type, plus one final nested subclass per kind of row that fixes the
 * type and carries its own payload. The base constructor is private, so only the nested classes
 * can extend it, and each one passes a distinct type from 1 to 17. Loaders build these objects
 * from a detail response, and GoodsDetailView.showItems accepts a list of them. getSpuId and
 * getSkuIds derive identifiers from the spu and fall back to -1 and an empty string when there is
 * none.
 */
package com.sankuai.waimai.store.goods.detail.components.root;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.BottomPoiImInfo;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.repository.model.DpComment;
import com.sankuai.waimai.store.repository.model.DrugInstructions;
import com.sankuai.waimai.store.repository.model.GoodDetailPoiInformation;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import com.sankuai.waimai.store.repository.model.ProductFreeInfo;
import com.sankuai.waimai.store.repository.model.ProductPicContent;
import com.sankuai.waimai.store.repository.model.ShareGetCouponInfo;
import com.sankuai.waimai.store.repository.model.StandardProductInfo;
import com.sankuai.waimai.store.repository.model.WmComment;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情中所有显示数据项
 */
public abstract class GoodsDetailItem {

    /**
     * Patch hook read by PatchProxy; when it reports support for a method, the call is routed to
     * accessDispatch and the body that follows is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public GoodsSpu spu;
    public GoodsSku sku;
    /**
     * Identifies the concrete subclass: each one passes its own fixed value, and no two share a
     * value, so a switch on this field can tell rows apart without instanceof.
     */
    public int type;

    /**
     * Private, so only classes nested in this file can subclass it; if the patch check takes the
     * dispatch path, type, spu and sku stay at 0 and null.
     */
    private GoodsDetailItem(int type, GoodsSpu spu, GoodsSku sku) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(type), spu, sku}, this, changeQuickRedirect, false, "6d71b8d30587275e1d5a735ffd3c3b52", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(type), spu, sku}, this, changeQuickRedirect, false, "6d71b8d30587275e1d5a735ffd3c3b52");
            return;
        }
        this.type = type;
        this.spu = spu;
        this.sku = sku;
    }

    /**
     * 商品SPU主体信息
     */
    public static final class ProductHeaderItem extends GoodsDetailItem {

        /**
         * Declared again here, so it hides the base field and the constructor's patch check below
         * reads this class's own hook.
         */
        public static ChangeQuickRedirect changeQuickRedirect;
        public String title;
        public com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.ImagePagerInfo imagePager;
        /**
         * Neither priceInfo nor sortOrder is set by the constructor; they stay null and 0 until a
         * caller assigns them.
         */
        public GoodDetailResponse.PriceInfo priceInfo;
        public ProductFreeInfo freeInfo;
        public BottomPoiImInfo poi;
        public float ratio;
        public int sortOrder;

        public ProductHeaderItem(GoodsSpu spu, GoodsSku sku, String title, com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.ImagePagerInfo imagePager, ProductFreeInfo freeInfo, BottomPoiImInfo poi, float ratio) {
            // Java requires super first, so the base fields are set before this class's patch
            // check; if that check dispatches, title, imagePager, freeInfo, poi and ratio keep
            // their defaults.
            super(1, spu, sku);
            if (PatchProxy.isSupport(new Object[]{spu, sku, title, imagePager, freeInfo, poi, new Float(ratio)}, this, changeQuickRedirect, false, "7298d43352ec33c3bedc410ca3e753fb", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{spu, sku, title, imagePager, freeInfo, poi, new Float(ratio)}, this, changeQuickRedirect, false, "7298d43352ec33c3bedc410ca3e753fb");
                return;
            }
            this.title = title;
            this.imagePager = imagePager;
            this.freeInfo = freeInfo;
            this.poi = poi;
            this.ratio = ratio;
        }
    }

    /**
     * 展示商品满减优惠等信息
     */
    public static final class ActivityItem2 extends GoodsDetailItem {
        /**
         * Stored as given; the loader only builds this row when the response's activity list is
         * non-empty.
         */
        public List<StoreActivityInfo> activityInfos;

        public ActivityItem2(GoodsSpu spu, GoodsSku sku, List<StoreActivityInfo> activityInfos) {
            super(2, spu, sku);
            this.activityInfos = activityInfos;
        }
    }

    /**
     * 配送信息
     */
    public static final class DeliveryItem extends GoodsDetailItem {
        /**
         * Carries no payload of its own; the loader creates it only when spu.deliveryInfo has
         * non-empty deliveryContent, so the row reads its text from the spu.
         */
        public DeliveryItem(GoodsSpu spu, GoodsSku sku) {
            super(3, spu, sku);
        }
    }

    /**
     * 商品优惠券
     */
    public static final class ProductCouponItem extends GoodsDetailItem {
        public com.sankuai.waimai.store.repository.model.CouponData productCouponInfo;  // 商品优惠券

        public ProductCouponItem(GoodsSpu spu, GoodsSku sku, com.sankuai.waimai.store.repository.model.CouponData productCouponInfo) {
            super(4, spu, sku);
            this.productCouponInfo = productCouponInfo;
        }
    }

    /**
     * 多人团信息
     */
    public static final class JoinInfoItem extends GoodsDetailItem {
        /**
         * Also payload-free; the loader creates it only when spu.joinInfo has a non-empty
         * joinText.
         */
        public JoinInfoItem(GoodsSpu spu, GoodsSku sku) {
            super(5, spu, sku);
        }
    }

    /**
     * 分享赠券信息
     */
    public static final class ShareCouponItem extends GoodsDetailItem {
        public ShareGetCouponInfo shareCouponInfo;

        public ShareCouponItem(GoodsSpu spu, GoodsSku sku, ShareGetCouponInfo shareCouponInfo) {
            super(6, spu, sku);
            this.shareCouponInfo = shareCouponInfo;
        }
    }

    /**
     * 商品SPU描述信息
     */
    public static final class DescriptionItem extends GoodsDetailItem {
        public String description;
        public List<StandardProductInfo> standardProducts;

        public DescriptionItem(GoodsSpu spu, GoodsSku sku, List<StandardProductInfo> standardProducts) {
            super(7, spu, sku);
            this.standardProducts = standardProducts;
            // Copied from the spu at construction, so later edits to spu.description are not seen;
            // a null spu yields an empty string instead of a null.
            this.description = spu != null ? spu.description : "";
        }
    }

    /**
     * 带index的文本信息
     */
    public static final class IndexedTextItem extends GoodsDetailItem {
        public String text;
        /**
         * Kept next to the text so the row can show its position; the class assigns it no meaning
         * beyond what the caller passes.
         */
        public int index;

        public IndexedTextItem(GoodsSpu spu, GoodsSku sku, int index, String text) {
            super(8, spu, sku);
            this.text = text;
            this.index = index;
        }
    }

    /**
     * 真实商品大图
     */
    public static final class ProductPicItem extends GoodsDetailItem {
        public ProductPicContent picContent;
        public String title;
        public List<StandardProductInfo> standardProducts;

        /**
         * Built with no spu or sku and its three fields filled in afterwards, so getSpuId returns
         * -1 and getSkuIds returns an empty string for it; the constructor is protected, so only
         * code in this package can create one.
         */
        protected ProductPicItem() {
            super(9, null, null);
        }
    }

    /**
     * 药品说明书
     */
    public static final class DrugInstructionsItem extends GoodsDetailItem {
        public List<DrugInstructions> drugInstructions;

        public DrugInstructionsItem(GoodsSpu spu, GoodsSku sku, List<DrugInstructions> drugInstructions) {
            super(10, spu, sku);
            this.drugInstructions = drugInstructions;
        }
    }

    /**
     * 优惠价格说明
     */
    public static final class PriceDescriptionItem extends GoodsDetailItem {
        public String priceDescription;

        public PriceDescriptionItem(GoodsSpu spu, GoodsSku sku, String priceDescription) {
            super(11, spu, sku);
            // The loader passes the response's priceDescriptionUrl here, so this field can hold a
            // URL rather than display text.
            this.priceDescription = priceDescription;
        }
    }

    /**
     * 文本数据
     */
    public static final class TextItem extends GoodsDetailItem {
        public String text;

        public TextItem(GoodsSpu spu, GoodsSku sku, String text) {
            // Type values do not follow declaration order: this text row uses 14 while the comment
            // row below uses 12.
            super(14, spu, sku);
            this.text = text;
        }
    }

    /**
     * 评论
     */
    public static final class CommentItem extends GoodsDetailItem {
        public WmComment wmComment;
        public DpComment dpComment;

        /**
         * Either comment may be null; the loader creates this row when at least one of them has a
         * positive commentCount.
         */
        public CommentItem(GoodsSpu spu, GoodsSku sku, WmComment wmComment, DpComment dpComment) {
            super(12, spu, sku);
            this.wmComment = wmComment;
            this.dpComment = dpComment;
        }
    }

    /**
     * 相似商品
     */
    public static final class RelatedSpusItem extends GoodsDetailItem {
        public List<GoodsSpu> spus;

        public RelatedSpusItem(GoodsSpu spu, GoodsSku sku, List<GoodsSpu> spus) {
            super(13, spu, sku);
            this.spus = spus;
        }
    }

    /**
     * 门店信息
     */
    public static final class PoiInfoItem extends GoodsDetailItem {
        public GoodDetailPoiInformation poiInformation;

        public PoiInfoItem(GoodsSpu spu, GoodsSku sku, GoodDetailPoiInformation poiInformation) {
            super(17, spu, sku);
            this.poiInformation = poiInformation;
        }
    }

    /**
     * 印象标签
     */
    public static final class ImpressLabelsItem extends GoodsDetailItem {
        public String labelText;
        public List<Poi.PoiImpressLabel> impressLabels;

        public ImpressLabelsItem(GoodsSpu spu, GoodsSku sku, String labelText, List<Poi.PoiImpressLabel> impressLabels) {
            super(16, spu, sku);
            this.impressLabels = impressLabels;
            this.labelText = labelText;
        }
    }

    /**
     * 空Item
     */
    public static final class EmptyItem extends GoodsDetailItem {
        public EmptyItem() {
            // Has no spu or sku, so both id getters return their fallbacks for it.
            super(15, null, null);
        }
    }

    /**
     * Returns the id of the row's spu, or -1 when the row has none, as with picture and empty
     * rows.
     */
    public final long getSpuId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eee79a6e577c145a31a4fc79635b1c38", 4611686018427387904L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eee79a6e577c145a31a4fc79635b1c38")).longValue();
        }
        if (this.spu == null) {
            return -1L;
        }
        return this.spu.getId();
    }

    /**
     * Builds a comma-separated string of the ids of every sku in the spu's sku list, not only the
     * selected sku field.
     */
    public final String getSkuIds() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fb843511b96a2e1c97e807ad7d2b6825", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fb843511b96a2e1c97e807ad7d2b6825");
        }
        // A null spu or an empty or missing sku list returns an empty string instead of throwing.
        if (this.spu == null || CollectionUtils2.isEmpty(this.spu.getSkuList())) {
            return "";
        }
        List<String> skuIds = new ArrayList<>();
        for (GoodsSku goodsSku : this.spu.getSkuList()) {
            // Null entries are skipped, so a list holding sku 11, null and sku 12 passes only "11"
            // and "12" to the join.
            if (goodsSku != null) {
                skuIds.add(String.valueOf(goodsSku.getSkuId()));
            }
        }
        return StringUtils2.join(skuIds, ",");
    }
}
