package com.sankuai.waimai.business.page.kingkong.controller;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.model.TodayRecommend;
import com.sankuai.waimai.business.page.kingkong.KingKongActivity;
import com.sankuai.waimai.business.page.kingkong.adapter.TodayRecommendAdapter;
import com.sankuai.waimai.foundation.utils.ListUtils;

/**
 * The channel header's today-recommend row: the recommended shops of the banner answer side by
 * side (TodayRecommendAdapter), their exposure followed by RecommendScrollListener. Hidden while
 * the answer has none.
 */
public final class RecommendConfig extends KingKongDataController<TodayRecommend> {
    /** A shop card lists at most this many goods. */
    public static int maxSpuCount = 3;
    /** The code of the banner answer the row shows. */
    public int responseCode;
    private RecyclerView recyclerView;
    private final RecommendScrollListener scrollListener = new RecommendScrollListener();

    public RecommendConfig(@NonNull KingKongActivity kingKongActivity) {
        super(kingKongActivity);
    }

    /** Makes the row in the header's today-recommend container. */
    public void attach(View header) {
        bindView(header, R.id.today_recommend);
        hideView();
    }

    public void setTodayRecommend(TodayRecommend todayRecommend) {
        setData(todayRecommend);
    }

    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        scrollListener.attachTo(recyclerView);
        return recyclerView;
    }

    @Override
    public void onDataChanged(TodayRecommend todayRecommend) {
        if (!isViewCreated()) {
            return;
        }
        if (todayRecommend == null || ListUtils.isEmpty(todayRecommend.items)) {
            hideView();
            return;
        }
        TodayRecommendAdapter adapter = new TodayRecommendAdapter(todayRecommend.items, true);
        adapter.clickListener = scrollListener.clickListener;
        scrollListener.setPoiList(todayRecommend.items);
        recyclerView.setAdapter(adapter);
        showView();
    }
}
