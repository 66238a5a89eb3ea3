/*
 * Click handler for the Picasso row. It opens a fixed examplepay URI through UriUtils, using as
 * context the settings activity it was created with. Instances come only from create, because the
 * constructor is private.
 */
package com.meituan.android.paycommon.lib.settings;

import android.view.View;

import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PicassoSettingClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The activity is held for as long as this listener lives, which is as long as the row view it
     * is set on.
     */
    private final PaySettingActivity activity;

    @Override
    public final void onClick(final View v) {
        // Two patch hooks are checked in order: first this listener's own onClick, then one keyed
        // on the activity. If either takes the call, the URI is not opened.
        if (PatchProxy.isSupport(new Object[] {v}, this, patchRedirect, false, "0b1203c3660d66aff0b419b99facbf52", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[] {v}, this, patchRedirect, false, "0b1203c3660d66aff0b419b99facbf52");
            return;
        }
        if (PatchProxy.isSupport(new Object[] {v}, activity, PaySettingActivity.patchRedirect, false, "37f42f0113c5d76320b61569e63eb6a3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {v}, activity, PaySettingActivity.patchRedirect, false, "37f42f0113c5d76320b61569e63eb6a3");
            return;
        }
        UriUtils.open(activity, "examplepay://picasso/setting");
    }

    private PicassoSettingClickListener(final PaySettingActivity activity) {
        this.activity = activity;
    }

    /**
     * A factory with its own static patch hook; when that hook applies, the patched code supplies
     * the returned listener.
     */
    public static View.OnClickListener create(final PaySettingActivity activity) {
        if (PatchProxy.isSupport(new Object[] {activity}, null, patchRedirect, true, "f12de31fea21e64a5b728de6b313b10a", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[] {activity}, null, patchRedirect, true, "f12de31fea21e64a5b728de6b313b10a");
        }
        return new PicassoSettingClickListener(activity);
    }
}
