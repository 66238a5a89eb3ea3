package com.sankuai.waimai.store.goods.detail.components.subroot.header;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.imagepager.SGDetailMediaPagerBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.pricebar.SGDetailPriceBarBlock;
import com.sankuai.waimai.store.goods.detail.components.subroot.summary.SGDetailSummaryBlock;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;

/**
 * SG商详-头部: the goods' pictures, its price and cart row, then its name, sales and labels.
 */
public class SGDetailHeaderBlock extends BaseBlock {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final StyleHelper styleHelper;
    public SGDetailMediaPagerBlock mediaBlock;
    public SGDetailPriceBarBlock priceBlock;
    public SGDetailSummaryBlock summaryBlock;
    private final PoiManager poiManager;

    public SGDetailHeaderBlock(PoiManager poiManager) {
        this.poiManager = poiManager;
        this.styleHelper = new StyleHelper(poiManager);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.wm_sc_goods_detail_header, container, false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mediaBlock = addChildBlock(R.id.fl_goods_detail_media, new SGDetailMediaPagerBlock(poiManager));
        priceBlock = addChildBlock(R.id.fl_goods_detail_price, new SGDetailPriceBarBlock(poiManager, false));
        summaryBlock = addChildBlock(R.id.fl_goods_detail_summary, new SGDetailSummaryBlock(poiManager));
    }

    /**
     * How the head shows the goods: a store that sells other than food (a drug store) shows the
     * chosen spec under the name and its stock as a drug's.
     */
    public static final class StyleHelper {
        private final PoiManager poiManager;

        public StyleHelper(PoiManager poiManager) {
            this.poiManager = poiManager;
        }

        public boolean isCompact() {
            return poiManager != null && poiManager.getPoi() != null && !poiManager.getPoi().isFood();
        }
    }
}
