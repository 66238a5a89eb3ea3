/*
 * Builds the new-user discount choice from a layout with two text options and wraps it in a
 * non-cancelable CustomDialog. bindData fills the two texts from exactly two options and attaches
 * click handlers. A tap dismisses the dialog if one exists, stores the tapped option's code in
 * selectedIndex and sets the delegate's current step to 2. NewUserBonusBlock reads selectedIndex
 * when it fills the submit parameters.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.newuserbonus;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.confirm.preview.model.NewUserRiskOptions;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

public final class NewUserBonusView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until bindData gets past both options; the click handler checks for null before
     * dismissing.
     */
    CustomDialog dialog;
    ConfirmDelegate helper;
    Context context;
    /**
     * Holds the code of the last tapped option, not its list position; it is 0 until an option is
     * tapped.
     */
    int selectedIndex;
    View view;
    TextView viewSelected;
    TextView viewUnselected;

    public NewUserBonusView(@NonNull Context context, ConfirmDelegate confirmDelegate) {
        Object[] objArr = {context, confirmDelegate};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16e793b21bfca46755d854a072f13290", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16e793b21bfca46755d854a072f13290");
            return;
        }
        this.selectedIndex = 0;
        this.context = context;
        this.helper = confirmDelegate;
        // Inflated without a parent so it can be placed in the dialog later; both text views are
        // looked up once here and reused by every bindData call.
        this.view = LayoutInflater.from(context).inflate(R.layout.wm_order_confirm_new_user_bonus, null, false);
        this.viewSelected = (TextView) this.view.findViewById(R.id.wm_order_confirm_new_user_bonus_selected);
        this.viewUnselected = (TextView) this.view.findViewById(R.id.wm_order_confirm_new_user_bonus_unselected);
    }

    void bindData(NewUserBonusData newUserBonusData) {
        Object[] objArr = {newUserBonusData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "e4b75283db3c9c81a9c0df914dc383e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "e4b75283db3c9c81a9c0df914dc383e4");
        } else if (newUserBonusData != null && !CollectionUtils2.isEmpty(newUserBonusData.options) && newUserBonusData.options.size() == 2) {
            NewUserRiskOptions newUserRiskOptions = newUserBonusData.options.get(0);
            // A null entry is skipped and binding continues, but a non-null entry with an empty
            // desc ends bindData at once, before any dialog is built. For example, [null, {desc
            // "x"}] still creates the dialog, while [{desc ""}, …] does not.
            if (newUserRiskOptions != null) {
                if (TextUtils.isEmpty(newUserRiskOptions.desc)) {
                    return;
                }
                this.viewSelected.setText(newUserRiskOptions.desc);
                bindOption(this.viewSelected, newUserRiskOptions.code);
            }
            NewUserRiskOptions newUserRiskOptions2 = newUserBonusData.options.get(1);
            if (newUserRiskOptions2 != null) {
                if (TextUtils.isEmpty(newUserRiskOptions2.desc)) {
                    return;
                }
                this.viewUnselected.setText(newUserRiskOptions2.desc);
                bindOption(this.viewUnselected, newUserRiskOptions2.code);
            }
            // Each successful call builds a new dialog over the same inflated view;
            // setCancelable(false) keeps back presses from closing it, so within this class an
            // option click is what dismisses it.
            this.dialog = new CustomDialog.Builder(this.context).setView(this.view).setCancelable(false).create();
        }
    }

    /**
     * The listener captures the code i, so binding the same view again replaces its listener with
     * the new code.
     */
    void bindOption(View view, int i) {
        Object[] objArr = {view, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "93d4bc13e73c32329cbd3ceb6ab7de39", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "93d4bc13e73c32329cbd3ceb6ab7de39");
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "717dfbe3336c2d9022d72d558faba434", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "717dfbe3336c2d9022d72d558faba434");
                    return;
                }
                // The dialog can be null when bindData never built one; the tap still records the
                // choice.
                if (NewUserBonusView.this.dialog != null) {
                    NewUserBonusView.this.dialog.dismiss();
                }
                NewUserBonusView.this.selectedIndex = i;
                // The step is set only after selectedIndex is saved, so the delegate's step
                // handling runs with the new choice already in place.
                NewUserBonusView.this.helper.setCurrentStep(2);
            }
        });
    }
}
