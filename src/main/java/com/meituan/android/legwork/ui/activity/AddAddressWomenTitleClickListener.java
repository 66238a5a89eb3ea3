/*
 * Click handler for the add-address screen that, unless a hot patch takes over, stores the
 * localized women title text in the activity's gender field and then calls setGender(false, true).
 * Instances come only from the static create factory, because the constructor is private, and each
 * one keeps a single activity reference for its whole life.
 */
package com.meituan.android.legwork.ui.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class AddAddressWomenTitleClickListener implements View.OnClickListener {
    /**
     * Robust patch hook: when a patch is registered here, PatchProxy.isSupport returns true and
     * the call is routed to accessDispatch instead of the code below.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final AddAddressActivity activity;

    private AddAddressWomenTitleClickListener(AddAddressActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(AddAddressActivity activity) {
        // A patched factory's return value is cast to OnClickListener and returned in place of a
        // new instance.
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "d0d5b54a70a494964d0a2e49d7d3e38c", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "d0d5b54a70a494964d0a2e49d7d3e38c");
        } else {
            return new AddAddressWomenTitleClickListener(activity);
        }
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "529f39c5044202f955c5b6fa2a9f86cc", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "529f39c5044202f955c5b6fa2a9f86cc");
        } else {
            AddAddressActivity activity = this.activity;
            Object[] args = {view};
            ChangeQuickRedirect activityRedirect = AddAddressActivity.changeQuickRedirect;
            // The activity's own patch hook is checked second, so a patch on the activity's
            // handler skips both the field write and the setGender call.
            if (PatchProxy.isSupport(args, activity, activityRedirect, false, "29703dcb92f3e6d28450c5e7543fbefc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, activity, activityRedirect, false, "29703dcb92f3e6d28450c5e7543fbefc");
                return;
            }
            // The resolved string text, not the resource id, goes into the field; it is written
            // before setGender is called with the fixed flags false and true.
            activity.gender = activity.getString(R.string.legwork_women_title);
            activity.setGender(false, true);
        }
    }
}
