package com.sankuai.waimai.business.page.home.head.recommendwords;

import com.meituan.android.cube.pga.viewmodel.DataViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.utils.ListUtils;

/**
 * The head's hot search words; shown when there are any.
 */
public final class RecommendWordsViewModel extends DataViewModel<HomeNewHeadResponse> {

    @Override
    public final Object getViewData() {
        return getData() == null ? null : getData().hotSearchWords;
    }

    @Override
    public final boolean isValid() {
        return getData() != null && !ListUtils.isEmpty(getData().hotSearchWords);
    }
}
