package com.sankuai.waimai.business.page.home.head.majorcategory;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.PageContext;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.helper.CategoryListHelper;
import com.sankuai.waimai.business.page.home.model.NavigateItem;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;

/**
 * 首页头部金刚区: the category grid, five a row; a category tapped opens its channel.
 */
@DynamicBinder
public class MajorCategoryBlock extends PageComponent<HomeNewHeadResponse> {
    private static final int COLUMN_COUNT = 5;
    private GridLayout gridLayout;

    public MajorCategoryBlock(PageContext pageContext) {
        super((PageFragment) pageContext.getFragment());
    }

    @Override
    public final View onCreateView(ViewGroup parent) {
        gridLayout = new GridLayout(parent.getContext());
        gridLayout.setColumnCount(COLUMN_COUNT);
        return gridLayout;
    }

    @Override
    public final void bindData(HomeNewHeadResponse response) {
        gridLayout.removeAllViews();
        MajorCategoryData categoryData = response == null || response.majorCategory == null ? new MajorCategoryData() : response.majorCategory;
        MajorCategoryViewModel viewModel = (MajorCategoryViewModel) getViewModel();
        viewModel.prepareCategories(categoryData, 15);
        if (CollectionUtils2.isEmpty(categoryData.categoryList)) {
            gridLayout.setVisibility(View.GONE);
            return;
        }
        CategoryListHelper.setCategoryList(categoryData.categoryList);
        gridLayout.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < categoryData.categoryList.size(); i++) {
            final NavigateItem item = categoryData.categoryList.get(i);
            final int index = i;
            View itemView = inflater.inflate(R.layout.wm_page_home_major_category_item, gridLayout, false);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(itemView.getLayoutParams());
            params.columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f);
            ((TextView) itemView.findViewById(R.id.txt_category_name)).setText(item.name);
            ImageConfig.ImageLoadRequest iconRequest = ImageLoaderFactory.newRequest();
            iconRequest.context = context;
            iconRequest.url = item.iconUrl;
            iconRequest.into((ImageView) itemView.findViewById(R.id.img_category_icon));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JudasLogger.clickEvent("b_fwSD2").put("cat_id", String.valueOf(item.getCode())).put("index", index).send();
                    Router.open(v.getContext(), item.url);
                }
            });
            gridLayout.addView(itemView, params);
            viewModel.reportCategoryExpose(index, item, "");
        }
    }
}
