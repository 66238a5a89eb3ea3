package com.sankuai.waimai.business.order.api.submit;

/** Told when the user confirms a dialog that an order preview showed, so the preview is sent again. */
public interface SubmitCallback {
    void onDialogConfirmed();
}
