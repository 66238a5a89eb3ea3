package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.core.CubeBlock;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.cube.SGCubeCachedPagerAdapter;
import com.sankuai.waimai.store.newwidgets.SCViewPagerCompat;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.platform.domain.core.poi.CategoryInfo;
import com.sankuai.waimai.store.poi.list.model.CategoryItem;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the channel's lists, one a category (one page when there are no categories). The
 * page's first answer goes to the list of the chosen category; another list loads when shown.
 */
public class PoiVerticalityPageBlock extends BaseBlock {
    private final PoiListParam param;
    public SCViewPagerCompat viewPager;
    public PageAdapter pagerAdapter;
    public int currentIndex;
    private List<CategoryInfo> categories = new ArrayList<>();
    private PoiVerticalityDataResponse pendingResponse;

    public PoiVerticalityPageBlock(PoiListParam param) {
        this.param = param;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        viewPager = (SCViewPagerCompat) view;
        pagerAdapter = new PageAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentIndex = position;
            }
        });
    }

    public void onDataLoaded(PoiVerticalityDataResponse response) {
        categories = response.categoryInfos == null ? new ArrayList<CategoryInfo>() : response.categoryInfos;
        currentIndex = 0;
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i) != null && categories.get(i).isShow == 1) {
                currentIndex = i;
            }
        }
        // the shown category: a list page that turns visible keeps the rows of its own category
        if (currentIndex < categories.size() && categories.get(currentIndex) != null) {
            param.categoryCode = categories.get(currentIndex).code;
        }
        param.refreshOnVisible = categories.size() > 1;
        pendingResponse = response;
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex, false);
        CubeBlock current = pagerAdapter.getCachedItem(currentIndex, viewPager);
        if (current != null) {
            pagerAdapter.bindItem(current, currentIndex);
        }
    }

    public class PageAdapter extends SGCubeCachedPagerAdapter {

        PageAdapter(CubeBlock cube) {
            super(cube);
        }

        @Override
        public int getCount() {
            return Math.max(1, categories.size());
        }

        @Override
        public CubeBlock createItem(ViewGroup viewGroup, int position) {
            return new PoiVerticalityChannelListBlock(param);
        }

        @Override
        public void bindItem(CubeBlock block, int position) {
            PoiVerticalityChannelListBlock listBlock = (PoiVerticalityChannelListBlock) block;
            listBlock.selectedIndex = position;
            if (position < categories.size() && categories.get(position) != null) {
                listBlock.poiListModel = new CategoryItem(categories.get(position));
            }
            if (position == currentIndex && pendingResponse != null) {
                listBlock.bindResponse(param, pendingResponse);
                pendingResponse = null;
            }
        }
    }
}
