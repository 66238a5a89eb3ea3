/*
 * Callback that PriorityDialog invokes when a press lands outside its window beyond the touch
 * slop.
 */
package com.sankuai.waimai.platform.widget.prioritydialog;

public interface PriorityDialogOutsideListener {
    void onOutsideTouch();
}
