/*
 * Renders the city-delivery header: a background image, a shopping-mall section and a horizontally
 * scrolling row of category tabs. The constructor stores default heights for a bare header.
 * updateModel later rebuilds the tabs from the ChannelInfoResponse, selects the tab whose code
 * matches the shared KingkongInfo selected code, binds the mall section and recomputes the heights
 * and scroll range. Tab selections go to a CategorySelectListener looked up through the presenter,
 * and exposure reports fire when the scroll state changes to 0.
 */
package com.sankuai.waimai.business.page.citydelivery.block.header;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.citydelivery.block.CategoryTab;
import com.sankuai.waimai.business.page.citydelivery.block.SelectionLinearLayoutNew;
import com.sankuai.waimai.business.page.citydelivery.block.ShoppingMallBlock;
import com.sankuai.waimai.business.page.citydelivery.block.event.CategorySelectListener;
import com.sankuai.waimai.business.page.citydelivery.header.CityDeliveryHorizontalScrollView;
import com.sankuai.waimai.business.page.common.model.ChannelSubCategory;
import com.sankuai.waimai.business.page.common.model.KingkongInfo;
import com.sankuai.waimai.business.page.common.net.response.ChannelInfoResponse;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.ExposureReporter;
import com.sankuai.waimai.modular.block.snippet.SnippetView;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.modular.logiclayer.presenter.LogicPresenter;
import com.sankuai.waimai.modular.logiclayer.view.BaseViewModel;

import java.util.ArrayList;
import java.util.List;

public final class HeaderViewHolder extends SnippetView {

    /**
     * 顶部区域
     */
    private ImageView atmosphereBg;

    private CityDeliveryHorizontalScrollView horizontalScrollView;
    /**
     * 分类选择栏
     */
    private SelectionLinearLayoutNew tabContainer;

    /**
     * Pixel height of the fully expanded header, written only by updateLayoutSize.
     */
    private int expandedHeight;
    public int collapsedHeight;
    /**
     * Expanded minus collapsed height; with tabs and trade areas that is 405dp - 74dp = 331dp in
     * pixels.
     */
    public int scrollRange;

    /**
     * Holds one CategoryTab per non-null category, in the same order as the children of
     * tabContainer, so an index here is a tab position.
     */
    private List<CategoryTab> tabBlocks = new ArrayList<>();

    private ShoppingMallBlock shoppingMallBlock;

    /**
     * 曝光工具
     */
    ExposureReporter judasTracker;

    @Override
    public final BaseViewModel createModel() {
        return new HeaderViewModel();
    }

    public HeaderViewHolder(Context context, LogicPresenter presenter) {
        super(context, presenter);
        // Stores only the no-tab, no-trade-area heights (120dp expanded, 44dp collapsed, 76dp
        // range); the views are not found yet, so the init flag skips the background work.
        updateLayoutSize(false, false, true);

        // This one reporter is handed to every CategoryTab and reported from the scroll listener.
        judasTracker = new ExposureReporter();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_page_citydelivery_layout_header_new;
    }

    @Override
    public final void onViewCreated(View view) {
        atmosphereBg = (ImageView) view.findViewById(R.id.city_delivery_atmosphere_bg);

        shoppingMallBlock = new ShoppingMallBlock(context);
        shoppingMallBlock.onCreateView(view, R.id.city_delivery_container_shopping_mall);

        horizontalScrollView = view.findViewById(R.id.city_delivery_horizontal_scroll_view);

        tabContainer = view.findViewById(R.id.city_delivery_tab_container);
        // The listener is looked up on each selection rather than cached, and a selection is
        // dropped when none is registered.
        tabContainer.addSelectionListener((top, bottom, subCategory) -> {
            CategorySelectListener listener = ((HeaderPresenter) getPresenter())
                    .findEvent(CategorySelectListener.class);
            if (listener != null) {
                listener.onCategorySelected(top, bottom, subCategory);
            }
        });

        horizontalScrollView.setScrollViewListener(new CityDeliveryHorizontalScrollView.ScrollViewListener() {

            @Override
            public void onScrollStateChanged(int state) {
                if (state == 0) {
                    judasTracker.report();
                }
            }
        });
    }


    @Override
    public final void updateModel(BaseViewModel model) {
        HeaderViewModel headerViewModel = (HeaderViewModel) model;
        ChannelInfoResponse value = headerViewModel.getValue();
        // Shared data keyed by the block's context; it supplies the tab style and the code of the
        // tab to preselect.
        KingkongInfo kingkongInfo = ShareDataManager.getData(getBlock().getContext(), KingkongInfo.class);
        // A null response keeps the previous tabs, selection and sizes.
        if (value == null) {
            return;
        }
        // The first tab stays selected when no code matches; if several match, the last one wins.
        int selectedPosition = 0;
        // Both the list and the child views are cleared so that their indices stay aligned.
        tabBlocks.clear();
        tabContainer.removeAllViews();

        boolean isTradeAreaNotEmpty = CollectionUtils2.isNotEmpty(value.tradeArea);
        boolean isTabBlocksNotEmpty = CollectionUtils2.isNotEmpty(value.categories);

        if (isTabBlocksNotEmpty) {
            horizontalScrollView.setVisibility(View.VISIBLE);
            for (ChannelSubCategory category : value.categories) {
                // Null categories get no tab and do not shift later positions.
                if (category == null) {
                    continue;
                }
                CategoryTab tabBlock;
                tabBlock = new CategoryTab(context, judasTracker, kingkongInfo.categoryStyle);

                tabContainer.addView(tabBlock.obtainView(tabContainer));
                tabBlock.bindView(category, true);
                tabBlocks.add(tabBlock);

                if (category.code == kingkongInfo.selectedCode) {
                    // This is the index among the tabs actually added; for categories [A, null, B]
                    // with B matching, it is 1.
                    selectedPosition = tabBlocks.size() - 1;
                }
            }
        } else {
            horizontalScrollView.setVisibility(View.GONE);
        }
        // Runs even with no categories, so the container gets an empty list and selection 0.
        tabContainer.setTabBlockList(tabBlocks);
        tabContainer.setSelection(selectedPosition);
        shoppingMallBlock.bindView(value, kingkongInfo);
        // Heights now depend on whether trade areas and tabs exist, and the background is updated
        // as well.
        updateLayoutSize(isTradeAreaNotEmpty, isTabBlocksNotEmpty, false);
    }

    /**
     * 更新头部view的高度
     *
     * @param shouldAddLocationHeight 是否存在商圈入口
     * @param shouldAddTabHeight      是否存在分类入口
     */
    private void updateLayoutSize(final boolean shouldAddLocationHeight,
                                  final boolean shouldAddTabHeight, boolean isInitSize) {
        int expandedHeight;
        int collapsedHeight;
        // Expanded/collapsed dp pairs are 405/74 for tabs and trade areas, 190/74 for tabs only,
        // 335/44 for trade areas only and 120/44 for neither; the tab row adds 30dp to the
        // collapsed height.
        if (shouldAddTabHeight) {
            if (shouldAddLocationHeight) {
                expandedHeight = DisplayUtils.dpToPx(context, 285 + 120);
                collapsedHeight = DisplayUtils.dpToPx(context, 44 + 30);
            } else {
                expandedHeight = DisplayUtils.dpToPx(context, 70 + 120);
                collapsedHeight = DisplayUtils.dpToPx(context, 44 + 30);
            }
        } else {
            if (shouldAddLocationHeight) {
                expandedHeight = DisplayUtils.dpToPx(context, 215 + 120);
                collapsedHeight = DisplayUtils.dpToPx(context, 44);
            } else {
                expandedHeight = DisplayUtils.dpToPx(context, 0 + 120);
                collapsedHeight = DisplayUtils.dpToPx(context, 44);
            }
        }
        this.collapsedHeight = collapsedHeight;
        this.expandedHeight = expandedHeight;
        this.scrollRange = this.expandedHeight - this.collapsedHeight;
        // On the constructor call only the height fields are needed.
        if (isInitSize) {
            return;
        }
        // Stays null until onViewCreated has run.
        if (atmosphereBg != null) {
            if (shouldAddLocationHeight) {
                // With trade areas the background uses the full activity drawable and wraps its
                // height; otherwise it uses the action-bar drawable at a fixed 120dp, the base
                // expanded height.
                DynamicImageLoader.loadBackground((View) atmosphereBg,
                        R.drawable.wm_page_citydelivery_activity_background_new);
                TextViewUtils.setSize(atmosphereBg, Integer.MIN_VALUE, LayoutParams.WRAP_CONTENT);
            } else {
                DynamicImageLoader.loadBackground((View) atmosphereBg,
                        R.drawable.wm_page_citydelivery_activity_background_actionbar);
                TextViewUtils.setSize(atmosphereBg, Integer.MIN_VALUE, DisplayUtils.dpToPx(context, 120));
            }
        }
    }

    /**
     * 获取头部高度
     *
     * @return 头部高度
     */
    public final int getHeaderHeight() {
        // This is the measured height of the root view, which Android reports as 0 before the
        // first layout.
        return rootView.getHeight();
    }
}
