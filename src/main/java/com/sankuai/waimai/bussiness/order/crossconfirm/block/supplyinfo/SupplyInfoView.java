/*
 * Shows one tappable row with the chosen option's description; a tap opens a single-choice dialog
 * listing every option, and picking an entry updates selectedCode and the shown text. Data arrives
 * through updateData, which hides the row when the list is null or empty; otherwise it selects the
 * first entry when no description has been chosen yet. onViewCreated must run before updateData,
 * because bindData uses the layout it finds. The row, the dialog and their listeners share state
 * through fields: the bound list, the current choice and the open dialog.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.CodeDesc;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.MaxHeightListView;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.util.List;

/**
 * （餐厅缺货选项）View
 */
public final class SupplyInfoView extends com.meituan.android.cube.pga.view.BlockView {

    public static ChangeQuickRedirect redirect;
    /**
     * The last bound data; each tap rebuilds the dialog rows from its codeDescs.
     */
    SupplyInfoData supplyInfo;
    /**
     * Code of the chosen option, -1 until selectDesc runs; SupplyInfoBlock.getSupplyCode reads it,
     * and it marks the checked dialog row.
     */
    public int selectedCode;
    TextView infoText;
    /**
     * Text of the chosen option. While it is empty, bindData selects the first option; once set,
     * it stays through later bindings.
     */
    String description;
    /**
     * Needed for the layout inflater and for building the dialog.
     */
    Activity activity;
    /**
     * Non-null while the option dialog exists, and reset to null on dismiss so the next tap can
     * open a new dialog.
     */
    Dialog dialog;
    /**
     * Taken from the bound data in bindData; item clicks index into it by position.
     */
    List<CodeDesc> codeDescs;
    /**
     * Limits the click log to the first tap on this view.
     */
    boolean clickLogged;
    private TextView nameText;
    private ViewGroup layout;

    public SupplyInfoView(final Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.selectedCode = -1;
        // The context is cast to Activity, so a non-Activity context throws ClassCastException.
        this.activity = (Activity) context;
    }

    @Override public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_supply_info;
    }

    /**
     * Finds the row and its text views, then attaches the tap handler; the second PatchProxy check
     * guards this setup apart from the method itself.
     */
    @Override public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.onViewCreated();
        Object[] initArgs = new Object[0];
        ChangeQuickRedirect initRedirect = redirect;
        if (PatchProxy.isSupport(initArgs, this, initRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "");
        } else {
            // Must be set before any bindData call, which switches this row's visibility.
            this.layout = (ViewGroup) this.rootView.findViewById(R.id.layout_short_supply);
            this.infoText = (TextView) this.rootView.findViewById(R.id.txt_order_short_supply_info);
            this.nameText = (TextView) this.rootView.findViewById(R.id.txt_order_short_supply_name);
            this.layout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect redirect;

                @Override public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = redirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    final SupplyInfoView supplyView = SupplyInfoView.this;
                    Object[] clickArgs = new Object[0];
                    ChangeQuickRedirect clickRedirect = SupplyInfoView.redirect;
                    if (PatchProxy.isSupport(clickArgs, supplyView, clickRedirect, false,
                            "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(clickArgs, supplyView, clickRedirect, false,
                                "");
                        return;
                    }
                    // The click log is sent only on the first tap, however many times the dialog
                    // opens.
                    if (!supplyView.clickLogged) {
                        supplyView.clickLogged = true;
                        JudasLogger.click("").send();
                    }
                    // Taps are ignored while a dialog is showing, so only one option dialog is
                    // open at a time.
                    if (supplyView.dialog == null || !supplyView.dialog.isShowing()) {
                        // With no bound data or an empty list, a tap does nothing.
                        if (supplyView.supplyInfo != null && supplyView.supplyInfo.codeDescs != null && !supplyView.supplyInfo.codeDescs.isEmpty()) {
                            List<CodeDesc> list = supplyView.supplyInfo.codeDescs;
                            String[] strArr = new String[list.size()];
                            // Stays -1 when no option carries selectedCode, so no row is checked;
                            // if several options share the code, the last match wins. Example:
                            // codes [3, 5, 7] with selectedCode 5 give index 1.
                            int selectedIndex = -1;
                            for (int index = 0; index < list.size(); index++) {
                                CodeDesc codeDesc = list.get(index);
                                strArr[index] = codeDesc.desc;
                                if (supplyView.selectedCode == codeDesc.code) {
                                    selectedIndex = index;
                                }
                            }
                            View inflate = supplyView.activity.getLayoutInflater().inflate(R.layout.wm_order_confirm_adapter_short_supply_item, (ViewGroup) null);

                            MaxHeightListView maxHeightListView = (MaxHeightListView) inflate.findViewById(R.id.lv_order_confirm_tableware_count);
                            CustomDialog.ChoiceListAdapter adapter = new CustomDialog.ChoiceListAdapter(supplyView.activity, strArr);

                            adapter.setCheckedPosition(selectedIndex);

                            maxHeightListView.setAdapter(adapter);
                            // Caps the list height at 225dp, converted to pixels for this display.
                            maxHeightListView.setMaxHeight(DisplayUtils.dp2px(supplyView.activity, 225.0f));
                            // Scrolls the list to the checked row.
                            maxHeightListView.setSelection(selectedIndex);
                            // The cancel button only closes the dialog; the dismiss listener
                            // clears the field however the dialog closes, including after an item
                            // pick.
                            supplyView.dialog = new CustomDialog.Builder(supplyView.activity).setView(inflate).setNegativeButton(R.string.cancel, (DialogInterface.OnClickListener) null).setOnDismissListener(
                                    new DialogInterface.OnDismissListener() {
                                        public static ChangeQuickRedirect redirect;

                                        @Override public final void onDismiss(DialogInterface dialogInterface) {
                                            Object[] objArr = {dialogInterface};
                                            ChangeQuickRedirect changeQuickRedirect = redirect;
                                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                            } else {
                                                supplyView.dialog = null;
                                            }
                                        }
                                    }).show();
                            // Attached after show(); a pick closes the dialog, then applies the
                            // tapped option.
                            maxHeightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                public static ChangeQuickRedirect redirect;

                                @Override
                                public final void onItemClick(
                                        AdapterView<?> adapterView, View itemView, int position, long id) {
                                    Object[] objArr = {adapterView, itemView, Integer.valueOf(position), Long.valueOf(id)};
                                    ChangeQuickRedirect changeQuickRedirect = redirect;
                                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                        return;
                                    }
                                    if (supplyView.dialog != null) {
                                        supplyView.dialog.dismiss();
                                    }
                                    // Position maps straight into codeDescs because the dialog
                                    // rows were built in list order.
                                    CodeDesc selected = supplyView.codeDescs.get(position);
                                    if (selected != null) {
                                        // A null entry is skipped, leaving the choice and the
                                        // shown text unchanged.
                                        supplyView.selectDesc(selected);
                                        TextViewUtils.setText(supplyView.infoText, supplyView.description);
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    /**
     * supplyInfoData must be non-null, and layout must already be found by onViewCreated.
     */
    private void bindData(SupplyInfoData supplyInfoData) {
        Object[] objArr = {supplyInfoData};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.supplyInfo = supplyInfoData;
        this.codeDescs = supplyInfoData.codeDescs;
        // A null or empty list hides the row and returns early, keeping the earlier description
        // and selectedCode.
        if (this.codeDescs == null || CollectionUtils2.isEmpty(this.codeDescs)) {
            this.layout.setVisibility(View.GONE);
            return;
        }
        this.layout.setVisibility(View.VISIBLE);
        // A default is chosen only while no description is set. Example: first binding
        // [(3,"A"),(5,"B")] sets description "A" and selectedCode 3, and later bindings keep the
        // user's pick; a null first entry leaves the choice unset for the next binding to retry.
        if (TextUtils.isEmpty(this.description)) {
            CodeDesc codeDesc = this.codeDescs.get(0);
            if (codeDesc != null) {
                selectDesc(codeDesc);
            }
        }
        TextViewUtils.setText(this.infoText, this.description);
        // Sent on each binding that shows the row.
        JudasLogger.view("").tag("").send();
    }

    /**
     * Public entry used by SupplyInfoBlock; it hands the data to bindData.
     */
    public final void updateData(SupplyInfoData supplyInfoData) {
        Object[] objArr = {supplyInfoData};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            bindData(supplyInfoData);
        }
    }

    /**
     * Records both the text and the code of an option; a null option leaves the current choice
     * unchanged.
     */
    void selectDesc(CodeDesc codeDesc) {
        Object[] objArr = {codeDesc};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (codeDesc != null) {
            this.description = codeDesc.desc;
            this.selectedCode = codeDesc.code;
        }
    }
}
