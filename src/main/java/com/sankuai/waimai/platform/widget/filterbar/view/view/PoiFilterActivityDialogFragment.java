package com.sankuai.waimai.platform.widget.filterbar.view.view;

/**
 * The filter panel of a shop list: the first commit names only the listeners its card and list
 * adapters (FilterAdapter, FilterListAdapter) tell of a condition chosen or dropped.
 */
public final class PoiFilterActivityDialogFragment {

    private PoiFilterActivityDialogFragment() {
    }

    public interface OnFilterSelectListener {
        void onSelected(String id);

        void onDeselected(String id);
    }

    public interface ItemSelectionListener {
        void onItemSelected(String key);

        void onItemDeselected(String key);
    }
}
