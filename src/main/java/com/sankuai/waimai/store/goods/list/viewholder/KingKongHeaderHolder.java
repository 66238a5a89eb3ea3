/*
 * Shows the header's category entries as a set of grids in a horizontal pager, with a page
 * indicator. initViews finds the container, pager and indicator in the layout named by
 * getLayoutId, and bindData then uses those fields, so it must run after initViews. bindData picks
 * a column count from the number of categories and cuts the list into pages of two rows. It builds
 * one NoScrollGridView with a MajorCategoryAdapter per page and hands the grids to the pager, then
 * sizes the indicator to the page count and registers it as the pager's page-change listener.
 */
package com.sankuai.waimai.store.goods.list.viewholder;

import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.goods.list.adapter.MajorCategoryAdapter;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.goods.list.viewblocks.header.widget.ViewPagerOfGridViewAdapter;
import com.sankuai.waimai.store.newwidgets.NoScrollGridView;
import com.sankuai.waimai.store.newwidgets.SCMeasureHeightViewPager;
import com.sankuai.waimai.store.newwidgets.banner.ScSimplePageIndicator;
import com.sankuai.waimai.store.newwidgets.list.BaseItemViewHolder;
import com.sankuai.waimai.store.repository.model.GoodsListHeaderData;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;

import java.util.ArrayList;
import java.util.List;

public final class KingKongHeaderHolder extends BaseItemViewHolder {

    public static ChangeQuickRedirect patchRedirect;
    private SCMeasureHeightViewPager categoryPager;
    private RelativeLayout categoryLayout;
    private ScSimplePageIndicator kingKongIndicator;

    @Override
    public void bindData(Object o, int position) {
        GoodsListHeaderData data = (GoodsListHeaderData) o;
        Object[] objArr = {data, position};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy reports a patch for this method, the call is dispatched to it and none
        // of the body below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1e63f4a3e9dc3be679b895302df34f58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "1e63f4a3e9dc3be679b895302df34f58");
        } else if (data == null || CollectionUtils.isEmpty(data.categories)) {
            ViewVisibilityUtil.hide(categoryLayout);
        } else {
            ViewVisibilityUtil.show(categoryLayout);
            List<RestMenuResponse.MenuItem2> list = data.categories;
            int count = CollectionUtils.size(list);
            // Five columns is kept when there are exactly five or more than eight categories, and
            // the branch below narrows it otherwise: three items give three columns, seven give
            // four.
            int numColumns = 5;
            Object[] countArgs = {count};
            ChangeQuickRedirect countRedirect = patchRedirect;
            // A patch may supply the column count instead of the rule below.
            if (PatchProxy.isSupport(countArgs, this, countRedirect, false, "b596ea17b80ef49795258e1ab0e0c53a", 4611686018427387904L)) {
                numColumns = ((Integer) PatchProxy.accessDispatch(countArgs, this, patchRedirect, false, "b596ea17b80ef49795258e1ab0e0c53a")).intValue();
            } else if (!(count == 5 || count > 8)) {
                // Fewer than five items get one column each, six to eight items get four columns
                numColumns = count > 5 ? 4 : count;
            }
            // Each page holds two rows
            int pageSize = numColumns * 2;
            // Pages are rounded up: 12 categories with 5 columns give pageSize 10 and ceil(12 /
            // 10) = 2 pages.
            int pageCount = (int) Math.ceil(((double) (list.size() * 1)) / ((double) pageSize));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            List<GridView> arrayList = new ArrayList<>();
            for (int page = 0; page < pageCount; page++) {
                NoScrollGridView noScrollGridView = new NoScrollGridView(((ContentHolderContract) contract).getActivity());
                noScrollGridView.setLayoutParams(layoutParams);
                noScrollGridView.setGravity(Gravity.CENTER);
                noScrollGridView.setClipChildren(false);
                // The 15 dp row gap is converted to pixels for the activity's screen density.
                noScrollGridView.setVerticalSpacing(DensityUtil.dp2px(((ContentHolderContract) contract).getActivity(), 15.0f));
                noScrollGridView.setNumColumns(numColumns);
                // A color of 0 is fully transparent, so pressed cells show no selector highlight.
                noScrollGridView.setSelector(new ColorDrawable(0));
                // Each page starts at page * pageSize, and only the last page is clipped to the
                // list size: for 12 items, page 0 takes 0 to 10 and page 1 takes 10 to 12.
                List<RestMenuResponse.MenuItem2> subList = list.subList(page * numColumns * 2, page != pageCount - 1 ? (page + 1) * numColumns * 2 : Math.min((page + 1) * numColumns * 2, list.size()));
                noScrollGridView.setAdapter(new MajorCategoryAdapter((ContentHolderContract) contract, subList, page, pageSize));
                arrayList.add(noScrollGridView);
            }
            ViewPagerOfGridViewAdapter viewPagerOfGridViewAdapter = new ViewPagerOfGridViewAdapter(arrayList);
            this.categoryPager.setAdapter(viewPagerOfGridViewAdapter);
            if (pageCount > 0) {
                ViewVisibilityUtil.show(kingKongIndicator);
                kingKongIndicator.initStyle(3, false);
                kingKongIndicator.setPages(pageCount, 0);
                // Removing before adding keeps the indicator registered only once when the same
                // holder is bound again.
                categoryPager.removeOnPageChangeListener(kingKongIndicator);
                categoryPager.addOnPageChangeListener(kingKongIndicator);
                return;
            }
            ViewVisibilityUtil.hide(kingKongIndicator);
        }
    }

    @Override
    public void initViews(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d5aa8c2d4af9a6509a88c33be79d9b05", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "d5aa8c2d4af9a6509a88c33be79d9b05");
            return;
        }
        this.categoryLayout = (RelativeLayout) view.findViewById(R.id.rl_category);
        this.categoryPager = (SCMeasureHeightViewPager) view.findViewById(R.id.wv_major_category);
        // Turning off nested scrolling keeps the pager from joining the enclosing list's nested
        // scroll handling.
        this.categoryPager.setNestedScrollingEnabled(false);
        this.kingKongIndicator = (ScSimplePageIndicator) view.findViewById(R.id.si_king_kong_indicator);
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_sc_goods_list_layout_list_header_b_kingkong;
    }
}
