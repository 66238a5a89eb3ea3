/*
 * Renders a row of fixed-width tabs from RestMenuResponse.TabItem data, each drawn by the inner
 * TabViewHolder. initView sizes the item view and registers it for exposure reporting. bindData
 * sets the title, the selected styling, a click handler, the exposure extras, a one-time guide
 * bubble and, for the tab with code 4, the shop score. Clicks go to TabClickListener, and the
 * activity, POI manager and popup parent all come from the GoodsListView2 host.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.store.controller.TipPopupController;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.base.GoodsListView2;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter2;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.QuickBuyManager;

public final class TabAdapter extends BaseListAdapter2<RestMenuResponse.TabItem, GoodsListView2> {

    public static ChangeQuickRedirect changeQuickRedirect;

    ExposeEntity exposeEntity;


    public TabAdapter(@NonNull GoodsListView2 view) {
        super(view);
    }

    @NonNull
    @Override
    public final BaseListHolder createViewHolder(int type) {
        return new TabViewHolder();
    }

    public final class TabViewHolder extends BaseListHolder {

        private TextView titleView;
        private View indicatorView;
        private TextView commentNumView;

        public TabViewHolder() {
        }

        /**
         * Casts the holder's callback to GoodsListView2, so a callback of any other type throws
         * ClassCastException. Every use of the activity or POI manager in this holder goes through
         * this method.
         */
        GoodsListView2 getListView() {
            return (GoodsListView2) callback;
        }

        @Override
        public final void bindData(Object item, int position) {
            RestMenuResponse.TabItem data = (RestMenuResponse.TabItem) item;

            // A null item returns early and leaves whatever the holder last showed.
            if (data == null) {
                return;
            }

            titleView.setText(data.title);

            // Both branches set the indicator, color and typeface, so a holder rebound from a
            // selected tab to an unselected one does not keep the bold, highlighted look.
            if (data.selected) {
                indicatorView.setVisibility(View.VISIBLE);
                titleView.setTextColor(ColorUtils2.getColor(getListView().getActivity(), R.color.wm_st_common_recommend_title));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else {
                indicatorView.setVisibility(View.GONE);
                titleView.setTextColor(ColorUtils2.getColor(getListView().getActivity(), R.color.wm_sg_color_666460));
                titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            }

            // A new listener is made on each bind so that it carries this bind's item and
            // position.
            itemView.setOnClickListener(new TabClickListener(this, data, position));

            ExposeEntity exposeEntity = TabAdapter.this.exposeEntity;
            exposeEntity.elementId = Integer.toString(data.code);
            exposeEntity
                    .putExtra("", Long.valueOf(getListView().getPoiManager().getPoiId()))
                    .putExtra("title", data.title).putExtra("codes", Integer.valueOf(data.code));

            // 显示引导气泡
            if (data.showTip) {
                // The stored flag is written before the bubble is shown, so once it is set the tip
                // stays hidden on later binds of any tab with showTip.
                if (!(QuickBuyManager.getInstance()).getBoolean(getListView().getActivity(), "show_goods_list_total_tip", false)) {
                    QuickBuyManager.getInstance().putBoolean(getListView().getActivity(), "show_goods_list_total_tip", true);
                    TipPopupController.show(getListView().getActivity(),
                            getListView().getActivity().getString(R.string.wm_sc_goods_list_food_pop_tip),
                            titleView,
                            getListView().getActivity().getPopupParent());
                }
            }

            double score = getListView().getPoiManager().poi.score;
            // Only the tab with code 4 shows the score, and only when the score is positive. A
            // score of 5.3 shows as 5.0, 4.7 shows as 4.7, and 0 hides the view.
            if (score > 0 && data.code == 4) {
                commentNumView.setText(Double.toString(MathUtils.greaterThan(Double.valueOf(score), Double.valueOf(5.0)) ? 5.0 : score));
                commentNumView.setVisibility(View.VISIBLE);
            } else {
                commentNumView.setVisibility(View.GONE);
            }
        }

        @Override
        public final int getLayoutId() {
            return R.layout.wm_st_goods_list_tab_item;
        }

        @Override
        public final void initView(@NonNull View itemView) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();

            // The width is set before any binding and assumes the inflated view already has layout
            // params; a null value here would throw.
            layoutParams.width = itemWidth();

            titleView = (TextView) itemView.findViewById(R.id.tv_tab_info);
            indicatorView = itemView.findViewById(R.id.v_item_indicator);
            commentNumView = (TextView) itemView.findViewById(R.id.tv_comment_num);

            exposeEntity = new ExposeEntity("", itemView);
            ExposeManager.getInstance().add(getListView().getActivity(), exposeEntity);
        }
    }

    // Four tabs share the screen width left after a 102dp margin.
    private int itemWidth() {
        // For example, a 1080px screen at density 3 turns 102dp into 306px, and (1080 - 306) / 4
        // gives 193 after integer division.
        return (DisplayUtils.getScreenWidth((Context) host.getActivity()) - DisplayUtils.dp2px(host.getActivity(), 102f)) / 4;
    }

}
