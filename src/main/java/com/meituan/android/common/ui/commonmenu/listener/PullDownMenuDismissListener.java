package com.meituan.android.common.ui.commonmenu.listener;

/**
 * Asked by the menu's view to close the menu (a row, the special item or the close button was
 * tapped).
 */
public interface PullDownMenuDismissListener {
    void onDismiss();
}
