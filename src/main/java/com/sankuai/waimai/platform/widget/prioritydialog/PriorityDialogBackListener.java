/*
 * Callback that PriorityDialog invokes after its default back-key handling.
 */
package com.sankuai.waimai.platform.widget.prioritydialog;

public interface PriorityDialogBackListener {
    void onBack();
}
