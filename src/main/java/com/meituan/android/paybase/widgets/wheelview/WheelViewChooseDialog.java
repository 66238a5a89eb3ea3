package com.meituan.android.paybase.widgets.wheelview;

/** A dialog to choose one of a list's items. */
public interface WheelViewChooseDialog {

    /** Told the item chosen, with what goes with it (or null). */
    interface OnItemChosenListener {
        void onItemChosen(Object chosenItem, Object chosenExtra);
    }
}
