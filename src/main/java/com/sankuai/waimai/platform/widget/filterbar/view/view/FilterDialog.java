package com.sankuai.waimai.platform.widget.filterbar.view.view;

import java.util.ArrayList;

/**
 * The home's filter panel (PoiFilterActivityDialogFragmentHome) tells its page through this
 * listener: a condition chosen or dropped, a slider moved, a tap outside, clear and submit.
 */
public final class FilterDialog {

    private FilterDialog() {
    }

    public interface Listener {
        void onChoiceChanged(String key, boolean selected);

        void onSliderChanged(String key, int value1, int value2);

        void onOutsideClick();

        void onClear();

        void onSubmit(PoiFilterActivityDialogFragmentHome dialog, ArrayList<String> selectedKeys);

        void onSubmitFinished();
    }
}
