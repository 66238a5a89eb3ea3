package com.sankuai.waimai.store.widgets.filterbar.multiselect.one;

import android.view.View;

import java.util.List;

/**
 * Store code of a package with no first-commit file (written from its callers): what a
 * BrandFilterBlock tells its owner. onToggle: its panel is asked open or closed; onTagClick: a
 * brand's tag shows in the panel; onSelectedChanged: a brand (type 1, its ids) or all brands
 * (type 0, no ids) was chosen; onReset: all brands were chosen; onExpandClick: the dark ground
 * around the open panel was tapped.
 */
public interface OnBrandFilterListener {
    void onSelectedChanged(int selectType, String title, List<Long> brandIds);

    void onExpandClick(View darkBgView);

    void onToggle(boolean expanded);

    void onReset();

    void onTagClick(View tagView, int position, String title);
}
