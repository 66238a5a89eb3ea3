package com.sankuai.waimai.store.goods.list.viewblocks;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.entity.RestRecommendPoi;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsRemind;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;

import java.util.List;

/**
 * The tip bar over the store page's goods list: shown while the store is closed (its status
 * text), also when stores nearby are recommended instead.
 */
public class PoiTipBlock extends BaseBlock {
    private TextView tipView;

    public PoiTipBlock(@NonNull GoodsListContext host) {
        super(host.getActivity());
    }

    /**
     * Puts the bar into the container of this id in the page's layout.
     */
    public void inflate(ViewGroup layout, int containerId) {
        ViewGroup container = (ViewGroup) layout.findViewById(containerId);
        tipView = new TextView(context);
        setView(tipView);
        container.addView(tipView);
        tipView.setVisibility(View.GONE);
    }

    public void showReminds(Poi poi, List<GoodsRemind> reminds) {
        if (tipView == null) {
            return;
        }
        boolean closed = poi != null && poi.getState() == Poi.STATE_CLOSED;
        tipView.setText(closed ? poi.statusDesc : null);
        tipView.setVisibility(closed ? View.VISIBLE : View.GONE);
    }

    public void showRecommend(Poi poi, RestRecommendPoi recommendPoi) {
        if (tipView == null || recommendPoi == null || CollectionUtils2.isEmpty(recommendPoi.poiList)) {
            return;
        }
        tipView.setText(poi == null ? null : poi.statusDesc);
        tipView.setVisibility(View.VISIBLE);
    }
}
