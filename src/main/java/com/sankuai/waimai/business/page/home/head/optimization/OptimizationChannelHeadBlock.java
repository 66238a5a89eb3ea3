package com.sankuai.waimai.business.page.home.head.optimization;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.head.optimization.model.AdItemModel;
import com.sankuai.waimai.business.page.home.head.optimization.view.OptimizationChannelAdapter;
import com.sankuai.waimai.business.page.home.model.AdContentModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页头部优选频道: the channel's title and its entries, two a row. The first layout type (v1)
 * shows at most maxCount entries and keeps the others, with the extra ones, to replace an entry
 * the user gives feedback on; the other types show all entries and their delete buttons below.
 */
@DynamicBinder
public class OptimizationChannelHeadBlock extends PageComponent<AdContentModel> {
    private static final String TEMPLATE_V1 = "wm_home_head_optimization_channel_v1";
    private TextView titleView;
    private RecyclerView recyclerView;

    public OptimizationChannelHeadBlock(PageContext pageContext) {
        super((PageFragment) pageContext.getFragment());
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        LinearLayout layout = new LinearLayout(parent.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(parent.getContext());
        titleView.setTextSize(16f);
        layout.addView(titleView);
        recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutManager(new GridLayoutManager(parent.getContext(), 2));
        layout.addView(recyclerView);
        return layout;
    }

    @Override
    public final void bindData(AdContentModel channel) {
        if (channel == null || channel.items == null) {
            rootView.setVisibility(View.GONE);
            return;
        }
        boolean firstStyle = TEMPLATE_V1.equalsIgnoreCase(getViewModel().getTemplateId());
        int shownCount = firstStyle ? Math.min(channel.maxCount, channel.items.size()) : channel.items.size();
        List<AdItemModel> items = new ArrayList<>(channel.items.subList(0, shownCount));
        List<AdItemModel> spareItems = new ArrayList<>(channel.items.subList(shownCount, channel.items.size()));
        if (channel.extraItems != null) {
            spareItems.addAll(channel.extraItems);
        }
        for (int i = 0; i < items.size(); i++) {
            items.get(i).sequence = i;
        }
        titleView.setText(channel.title);
        titleView.setVisibility(TextUtils.isEmpty(channel.title) ? View.GONE : View.VISIBLE);
        recyclerView.setAdapter(new OptimizationChannelAdapter(fragment, items.size() - 1, items.size(), getViewModel().getTemplateId(),
                channel, items, spareItems, !firstStyle));
        rootView.setVisibility(View.VISIBLE);
    }
}
