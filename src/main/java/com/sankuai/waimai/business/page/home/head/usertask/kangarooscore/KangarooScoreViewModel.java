package com.sankuai.waimai.business.page.home.head.usertask.kangarooscore;

import com.meituan.android.cube.pga.viewmodel.DataViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;

/**
 * The head's kangaroo score task: the growth task when it is the score task.
 */
public final class KangarooScoreViewModel extends DataViewModel<HomeNewHeadResponse> {

    @Override
    public final Object getViewData() {
        return getData() == null ? null : getData().growthUserTask;
    }

    @Override
    public final boolean isValid() {
        return getData() != null && getData().growthUserTask != null && getData().growthUserTask.isKangarooScore();
    }
}
