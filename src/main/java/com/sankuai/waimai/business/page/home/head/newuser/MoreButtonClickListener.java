/*
 * Handles taps on the block's "more" button. It logs a click carrying the area's entry, entry
 * item, activity and stid fields, then opens the area's scheme through Router. The area is read
 * from the owner's view model at click time, so a listener attached by an earlier bind still acts
 * on the latest posted value. Nothing is logged or opened when the view model holds no value or
 * the value has no area.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.model.NewUserData;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class MoreButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final NewUserHotProductView owner;

    public MoreButtonClickListener(NewUserHotProductView newUserHotProductView) {
        this.owner = newUserHotProductView;
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "");
            return;
        }
        // The context is reached through the owner's static accessor because the field behind it
        // is private.
        final HotProductViewModel viewModel = owner.viewModel;
        final Context context = NewUserHotProductView.getContext(owner);

        // A redirect registered on the view model's class also ends the click here, before any
        // logging or routing.
        if (PatchProxy.isSupport(new Object[]{context}, viewModel, HotProductViewModel.changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, viewModel, HotProductViewModel.changeQuickRedirect, false, "");
            return;
        }
        if (viewModel.newUserData.getValue() != null) {
            final NewUserData.NewUserAreaData.AreaInfo area = viewModel.newUserData.getValue().area;
            if (area != null) {
                JudasLogger.click("").page("")
                        .put("entry_id", area.entryId) .put("entry_item_id", area.entryItemId)
                        .put("activity_id", area.activityId) .put("stid", area.stid)
                        .send();

                Router.open(context, area.scheme);
            }
        }
    }
}
