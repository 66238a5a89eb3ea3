package com.sankuai.waimai.platform.widget.filterbar.view.view;

/**
 * The listener types FilterBarView keeps for its sort tab, filter tab, sort entries and quick
 * filters. No first-commit file calls a method on them.
 */
public interface FilterBarListeners {

    interface OnTabSortClickListener {
    }

    interface OnTabFilterClickListener {
    }

    interface OnTabSortItemClickListener {
    }

    interface OnFastFilterItemClickListener {
    }
}
