/*
 * Writes each checkbox toggle in the tag dialog straight into the owning PoiTagFilterDialog's
 * selectedFlags, at the clicked item's position.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.helper;

import android.content.DialogInterface;

public final class TagDialogChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final PoiTagFilterDialog dialog;

    public TagDialogChoiceListener(PoiTagFilterDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which, boolean isChecked) {
        this.dialog.selectedFlags[which] = isChecked;
    }
}
