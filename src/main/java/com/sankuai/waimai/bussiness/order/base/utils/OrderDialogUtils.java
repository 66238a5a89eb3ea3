package com.sankuai.waimai.bussiness.order.base.utils;

import android.app.Activity;

import com.sankuai.waimai.platform.domain.manager.location.model.SaveCategoryResponse;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

/** Dialogs of the order pages that answer through an OrderActionListener. */
public final class OrderDialogUtils {
    private OrderDialogUtils() {
    }

    /** Asks the user to confirm what the server reported (such as replacing an address label). */
    public static void showDialog(Activity activity, int positiveText, int negativeText, SaveCategoryResponse response,
            final OrderActionListener listener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new CustomDialog.Builder(activity).setMessage(response == null ? null : response.message)
                .setPositiveButton(positiveText, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onPrimaryAction();
                })
                .setNegativeButton(negativeText, (dialog, which) -> {
                    dialog.dismiss();
                    listener.onSecondaryAction();
                })
                .setOnDismissListener(dialog -> listener.onDismiss())
                .show();
    }
}
