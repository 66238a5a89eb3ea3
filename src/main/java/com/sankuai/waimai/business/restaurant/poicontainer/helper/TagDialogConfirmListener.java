/*
 * Handles the tag dialog's positive button: sets the owner's dataChanged first, so
 * onSelectionConfirmed already sees it as true.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.content.DialogInterface;

public final class TagDialogConfirmListener implements DialogInterface.OnClickListener {
    public final PoiTagFilterDialog dialog;

    public TagDialogConfirmListener(PoiTagFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.dialog.dataChanged = true;
        this.dialog.onSelectionConfirmed();
    }
}
