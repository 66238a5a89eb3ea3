/*
 * Handles taps on the deduction list in DeductActivity by opening DeductDetailActivity for the
 * tapped entry. Instances come only from create, which binds the activity. onItemClick runs the
 * activity-side handling inline and checks that activity's own patch keys before doing the work
 * itself.
 */
package com.meituan.android.payaccount.deductpay;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.meituan.android.payaccount.deductpay.bean.DeductItemInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DeductItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Activity that owns the list; it launches the detail page and receives its result.
     */
    private final DeductActivity activity;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "1b81a2ce64a6ad557c793f714649f51d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, this, changeQuickRedirect, false, "1b81a2ce64a6ad557c793f714649f51d");
            return;
        }
        DeductActivity deductActivity = this.activity;
        // This check uses DeductActivity's changeQuickRedirect and that activity as target, so a
        // patch on the activity's item-click handling takes over here.
        if (PatchProxy.isSupport(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, deductActivity, DeductActivity.changeQuickRedirect, false, "5f999d30415912362400f6b60db5167c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, Integer.valueOf(i), new Long(j)}, deductActivity, DeductActivity.changeQuickRedirect, false, "5f999d30415912362400f6b60db5167c");
            return;
        }
        DeductListAdapter deductListAdapter = (DeductListAdapter) adapterView.getAdapter();
        // Only rows of the ITEM view type open a detail; rows of every other view type are
        // ignored.
        if (deductListAdapter.getItemViewType(i) == DeductListAdapter.ViewType.ITEM.ordinal()) {
            DeductItemInfo deductItemInfo = (DeductItemInfo) deductListAdapter.getItem(i);
            Object[] objArr = new Object[]{deductItemInfo};
            ChangeQuickRedirect changeQuickRedirect = DeductActivity.changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, deductActivity, changeQuickRedirect, false, "673c590c9b8f388df6da2c28998db81a", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, deductActivity, changeQuickRedirect, false, "673c590c9b8f388df6da2c28998db81a");
                return;
            }
            // type and deductCode must both be non-null, which matches the check in
            // DeductDetailActivity.onCreate that finishes when either is missing. The detail page
            // starts for result under request code 31523, so its setResult(1316) after a close
            // reaches DeductActivity's onActivityResult.
            if (deductItemInfo != null && deductItemInfo.getType() != null && deductItemInfo.getDeductCode() != null) {
                Intent intent = new Intent(deductActivity, DeductDetailActivity.class);
                intent.putExtra("type", deductItemInfo.getType());
                intent.putExtra("deductCode", deductItemInfo.getDeductCode());
                deductActivity.startActivityForResult(intent, 31523);
            }
        }
    }

    /**
     * Private, so create is the only way to obtain a listener.
     */
    private DeductItemClickListener(DeductActivity deductActivity) {
        this.activity = deductActivity;
    }

    /**
     * Factory for the list's item listener; a registered patch can return a different listener
     * instead.
     */
    public static AdapterView.OnItemClickListener create(DeductActivity deductActivity) {
        if (PatchProxy.isSupport(new Object[]{deductActivity}, null, changeQuickRedirect, true, "85c7716e98ccc95c176848c4609f5446", 4611686018427387904L)) {
            return (AdapterView.OnItemClickListener) PatchProxy.accessDispatch(new Object[]{deductActivity}, null, changeQuickRedirect, true, "85c7716e98ccc95c176848c4609f5446");
        }
        return new DeductItemClickListener(deductActivity);
    }
}
