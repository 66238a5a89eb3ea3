package com.meituan.android.common.ui.commonmenu;

import com.meituan.android.common.ui.commonmenu.model.PopupMenuData;

/**
 * The pop-up menu's callbacks: shown, dismissed, close button, a row, the special item.
 */
public final class MtPopupMenu {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    public interface OnCloseButtonClickListener {
        void onCloseButtonClick();
    }

    public interface OnListItemClickListener {
        void onListItemClick(PopupMenuData.PopupMenuListItemModel data, int position);
    }

    public interface OnSpecialItemClickListener {
        void onSpecialItemClick();
    }

    private MtPopupMenu() {
    }
}
