/*
 * Shows the stores the user bought from recently, through a LastBoughtPoiWidget built in initViews
 * on the layout's container. The impression and click trackers the widget needs are created in the
 * constructor. bind copies the response's lastBoughtPoi list into the widget's own list, then
 * refreshes the adapter. It also posts a ScrollBarUpdater so the scroll bar is updated after the
 * current call. adjustPadding sets the container's bottom margin to the listener's bottom value
 * minus the space the widget's scroll bar already occupies.
 */
package com.sankuai.waimai.store.poi.list.newp.sg;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.base.statistic.ExposeTracker;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.logreport.LastBoughtClickStatistic;
import com.sankuai.waimai.store.poi.list.logreport.LastBoughtImpressionStatistic;
import com.sankuai.waimai.store.poi.list.widget.lastbought.LastBoughtPoiWidget;
import com.sankuai.waimai.store.poi.list.widget.lastbought.ScrollBarUpdater;
import com.sankuai.waimai.store.repository.model.LastBoughtPoi;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

import java.util.List;

public final class LastBoughtSection extends BaseSection {

    private ViewGroup container;
    private LastBoughtPoiWidget lastBoughtView;
    private ExposeTracker impressionStatistic;
    private ExposeTracker clickStatistic;

    public LastBoughtSection(@NonNull ViewGroup parent, @NonNull PoiListParam param) {
        super(parent, param);
        // Created here so they already exist when initViews passes them to the widget.
        impressionStatistic = new LastBoughtImpressionStatistic(parent.getContext(), pageParam);
        clickStatistic = new LastBoughtClickStatistic(parent.getContext(), pageParam);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sg_sugoo_last_bought_holder;
    }

    @Override
    public final void bind(@NonNull Object data) {
        com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider dataFetcher = (com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider) data;
        super.bind(dataFetcher);
        PoiVerticalityDataResponse dataResponse =
                (PoiVerticalityDataResponse) dataFetcher.getItem(DATA_KEY_POI_VERTICALITY);
        List<LastBoughtPoi> lastBoughtPoi = dataResponse.lastBoughtPoi;
        // scroll back to the start only when the list content changed
        if (!CollectionUtils2.isEmpty(lastBoughtPoi) && lastBoughtPoi.hashCode() != lastBoughtView.lastListHash) {
            lastBoughtView.lastListHash = lastBoughtPoi.hashCode();
            lastBoughtView.recyclerView.scrollToPosition(0);
        }
        // The widget's list is always cleared, so a null or empty response empties the row; the
        // stored hash only changes for non-empty lists.
        lastBoughtView.lastBoughtPois.clear();
        if (!CollectionUtils2.isEmpty(lastBoughtPoi)) {
            lastBoughtView.lastBoughtPois.addAll(lastBoughtPoi);
        }
        lastBoughtView.adapter.notifyDataSetChanged();
        // post queues the scroll bar update on the view's message queue, so it runs after this
        // method returns and the refreshed list can lay out first.
        lastBoughtView.recyclerView.post(new ScrollBarUpdater(lastBoughtView));
    }

    @Override
    public final void adjustPadding(@NonNull BaseSection.ActionBarMenuListener listener) {
        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        int margin = listener.getBottomPadding(getPageContext());
        // space already taken by the widget's header (height plus top margin)
        ViewGroup.MarginLayoutParams headerParams =
                (ViewGroup.MarginLayoutParams) lastBoughtView.scrollBar.getLayoutParams();
        // Example: topMargin 8 and height 4 give offset 12, so a bottom value of 30 yields a
        // margin of 18, while 5 or a negative value yields 0.
        int offset = headerParams.topMargin + headerParams.height;

        int bottomMargin = Math.max(0, margin - offset);
        // Layout params are reassigned only when the margin actually changes, which avoids an
        // extra layout request.
        if (bottomMargin >= 0 && bottomMargin != layoutParams.bottomMargin) {
            layoutParams.bottomMargin = bottomMargin;
            container.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void initViews() {
        super.initViews();
        // The container must be present in the inflated layout before the widget is built on it.
        container = (ViewGroup) findView(R.id.last_bought_container);
        lastBoughtView = new LastBoughtPoiWidget(container, impressionStatistic, clickStatistic);
    }
}
