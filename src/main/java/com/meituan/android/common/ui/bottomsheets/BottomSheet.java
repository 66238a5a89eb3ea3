package com.meituan.android.common.ui.bottomsheets;

import com.meituan.android.common.ui.bottomsheets.model.BottomSheetData;

/**
 * The bottom sheet's callbacks: an item tapped, the sheet shown, the sheet dismissed.
 */
public final class BottomSheet {

    public interface OnListItemClickListener {
        void onListItemClick(BottomSheetData.BottomSheetListItemModel model, int position);
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    private BottomSheet() {
    }
}
