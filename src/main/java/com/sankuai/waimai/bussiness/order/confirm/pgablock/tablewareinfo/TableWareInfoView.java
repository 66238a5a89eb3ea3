/*
 * Shows the tableware row of order confirmation and lets the user choose how many diners need
 * tableware. Tapping the row calls showOptionsDialog, which builds a plain choice list when
 * settingsInfo is null, and otherwise a wheel with two mutually exclusive checkboxes and its own
 * cancel and confirm buttons. A choice reaches saveOption, which stores it in DinersOptionCache
 * under model.dinersId and updates the value text; the settings path passes through selectOption
 * first, which may ask a follow-up question and sets selectedCode. The dialogs share state with
 * the view through fields such as dialog, selectedIndex, autoState, notRequiredState and
 * confirming, and the dialog only opens once model holds diners options.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.order.api.model.DinersOption;
import com.sankuai.waimai.business.order.submit.model.TablewareSettingsInfo;
import com.sankuai.waimai.bussiness.order.confirm.cache.DinersOptionCache;
import com.sankuai.waimai.bussiness.order.confirm.widget.wheel.adapter.WheelAdapter;
import com.sankuai.waimai.bussiness.order.confirm.widget.wheel.listener.OnWheelItemSelectedListener;
import com.sankuai.waimai.bussiness.order.confirm.widget.wheel.view.TableWareWheelView;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.tablewareinfo.TablewareInfoModel;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ToastUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.MaxHeightListView;
import com.sankuai.waimai.platform.widget.dialog.CustomDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Most fields are package-private, so the static selectOption and the anonymous listeners read and
 * write them directly on the instance.
 */
public final class TableWareInfoView extends BlockView {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 餐具设置勾选状态：0 未设置，1 选中，2 未选中
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface TableWareSettingState {
    }
    TextView hintView;
    TextView valueView;
    LinearLayout layout;
    TablewareInfoModel model;
    Dialog dialog;
    Activity activity;
    String title;
    String hint;
    /**
     * Integer.MIN_VALUE means no count has been chosen yet, so no option count matches it in
     * showOptionsDialog and the default index is kept.
     */
    int selectedCount = Integer.MIN_VALUE;
    boolean pending = false;
    int index = 0;
    boolean dirty = false;

    long timestamp = 0;

    /**
     * Set by selectOption: the chosen settings option's code, -1 when nothing was chosen but
     * defaultOption exists, or 0 otherwise.
     */
    int selectedCode = 0; //选择餐具的code

    /**
     * Index into model.dinersOptions picked on the wheel; -1 means no wheel, and selectOption then
     * saves no diners option.
     */
    int selectedIndex = -1; // 选择餐具的index


    public TableWareInfoView(Context context) {
        super(context);
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // needed to inflate the dialog layouts and to build dialogs.
        activity =(Activity)context;
    }

    boolean autoSetting = false;//自动餐具选择
    boolean notRequired = false; //无需餐具选择

    TablewareSettingsInfo settingsInfo;

    Dialog confirmDialog = null;
    boolean noTableware = false;

    TablewareSettingsInfo.SettingsOption autoOption = null;

    TablewareSettingsInfo.SettingsOption notRequiredOption = null;

    /**
     * True only while the settings dialog closes through its confirm button, so onDismiss keeps
     * the checkbox states the user just chose instead of restoring the stored ones.
     */
    boolean confirming = false;
    @TableWareSettingState
    int autoState = 0;
    @TableWareSettingState
    int notRequiredState = 0;

    TablewareSettingsInfo.SettingsOption defaultOption = null;

    int defaultDinersCount; // 待定时默认的用餐人数
    String defaultTip;
    String advocateTip;
    boolean userSelected = false; // 用户已选过餐具设置
    TextView tipView;
    TextView selectionView;
    LinearLayout dinersLayout;

    public void showOptionsDialog() {
        // Does nothing while a dialog is already showing or when there are no options, so
        // showOptionsDialog and the builders below can assume options is non-empty.
        if ((dialog != null && dialog.isShowing()) || model == null
                || model.dinersOptions == null
                || model.dinersOptions.isEmpty()) {
            return;
        }

        List<DinersOption> options = model.dinersOptions;
        int selectedOptionIndex = 0;

        // In settings mode the default highlighted row is the first option whose count is 1; for
        // counts [99, 1, 2] that is index 1, while the plain list defaults to index 0.
        if(hasSettings()){
            for(int i=0; i< options.size(); i++){
                if(1 == options.get(i).count){
                    selectedOptionIndex = i;
                    break;
                }
            }
        }

        boolean isService = false;
        String[] optionLabels = new String[options.size()];
        for (int index = 0; index < options.size(); index++) {
            DinersOption option = options.get(index);
            optionLabels[index] = option.description;

            // A previously chosen count overrides the default; if several options share that
            // count, the last one wins, e.g. selectedCount 2 over counts [99, 1, 2] gives index 2.
            if (selectedCount == option.count) {
                selectedOptionIndex = index;
            }

            // isService becomes true if any option has count 99, and is passed on to the wheel as
            // setNeedShowFirstIcon.
            if (option.count == 99) {
                isService = true;
            }
        }

        // 显示列表dialog
        View view;
        if(hasSettings()){
            view = buildAutoSettingView(selectedOptionIndex, options, isService);
        }else{
            view = buildOptionsView(selectedOptionIndex, options, optionLabels);
        }

        final CustomDialog.Builder builder = new CustomDialog.Builder(this.activity)
                .setView(view)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Closing by cancel, back or outside touch leaves confirming false, so the
                        // checkbox states are reset from autoSetting and notRequired; with
                        // autoSetting true and notRequired false that gives autoState 1 and
                        // notRequiredState 2.
                        if(hasSettings() && !confirming){
                            autoState =  autoSetting ? 1 : 2;
                            notRequiredState =  notRequired ? 1 : 2;
                        }
                        // Clearing the field lets the guard at the top of showOptionsDialog open a
                        // new dialog next time.
                        TableWareInfoView.this.dialog = null;
                    }
                });

        // Only the plain list gets a dialog cancel button; the settings layout carries its own
        // cancel and confirm texts.
        if(!hasSettings()){
            builder.setNegativeButton(R.string.cancel, null);
        }
        dialog = builder.show();
        // In settings mode the dialog's root panel is made transparent, leaving the inflated
        // layout to draw its own background.
        if(hasSettings() && dialog != null){
            View view1 = dialog.findViewById(R.id.dialog_root_panel);
            if(view1 != null){
                view1.setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }

    private View buildOptionsView(int selectedOptionIndex, final List<DinersOption> options, String[] optionLabels) {
        View view = this.activity.getLayoutInflater().inflate(R.layout.wm_order_confirm_view_list_diners_count, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.txt_order_confirm_tableware_advocate_title);

        if(!TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }

        MaxHeightListView listView = (MaxHeightListView) view.findViewById(R.id.lv_order_confirm_tableware_count);
        CustomDialog.ChoiceListAdapter adapter = new CustomDialog.ChoiceListAdapter(this.activity, optionLabels);
        adapter.setCheckedPosition(selectedOptionIndex);
        listView.setAdapter(adapter);
        listView.setMaxHeight(DisplayUtils.dp2px(this.activity, 225.0F));
        listView.setSelection(selectedOptionIndex);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog is dismissed before saving, so it is closed even if a later step
                // fails.
                if (null != dialog) {
                    dialog.dismiss();
                }

                DinersOption option = options.get(position);
                // Only the count-99 option shows its greenLifeTip as a toast, and only when that
                // tip is non-empty.
                if (option != null && option.count == 99 && !TextUtils.isEmpty(option.greenLifeTip)) {
                    ToastUtils.show(activity, option.greenLifeTip);
                }

                saveOption(option);

                Map<String, String> messageNode = new HashMap();
                // dinner_usercount is 1-based while the index value is 0-based, so tapping the
                // first row sends "1" and index 0.
                messageNode.put("dinner_usercount", "" + (position + 1));
                JudasLogger.click("").putValue("index", position).putExtras(messageNode).send();
            }
        });
        return view;
    }

    private View buildAutoSettingView(int currentSelIndex, final List<DinersOption> options, boolean isService) {
        // Reset on every build so that a confirm from an earlier dialog cannot stop onDismiss from
        // restoring the checkbox states.
        confirming = false;
        View view = this.activity.getLayoutInflater().inflate(R.layout.wm_order_confirm_view_list_diners_count_b, null);
        View topTipLayout = view.findViewById(R.id.order_confirm_tableware_tips_layout);
        TextView topTipTxt = (TextView) view.findViewById(R.id.order_confirm_tableware_tips_txt);
        if(settingsInfo != null && !TextUtils.isEmpty(settingsInfo.settingsTip)){
            topTipTxt.setText(settingsInfo.settingsTip);
            topTipLayout.setVisibility(View.VISIBLE);
        }else{
            topTipLayout.setVisibility(View.GONE);
        }
        final TextView cancelTxt = (TextView) view.findViewById(R.id.order_confirm_tableware_cancel_txt);
        final TextView confirmTxt = (TextView) view.findViewById(R.id.order_confirm_tableware_confirm_txt);

        final CheckBox autoCheckBox = (CheckBox)view.findViewById(R.id.order_confirm_tableware_auto_setting_checkbox);
        final CheckBox notRequiredCheckBox = (CheckBox)view.findViewById(R.id.order_confirm_tableware_not_required_setting_checkbox);

        final TableWareWheelView wheelView = (TableWareWheelView) view.findViewById(R.id.order_confirm_tableware_wheelview);

        // INVISIBLE rather than GONE keeps the box's space in the layout when the matching option
        // is missing.
        autoCheckBox.setVisibility(autoOption != null ? View.VISIBLE : View.INVISIBLE);
        autoCheckBox.setText(autoOption != null ? autoOption.description : "");
        // A non-zero state left by an earlier dialog (1 checked, 2 unchecked) replaces the stored
        // flag before the box is filled.
        if(autoState != 0) {
            autoSetting = (autoState == 1);
        }
        autoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked){
                    // Checking one box unchecks the other, which runs that box's listener and sets
                    // its state to 2, so at most one state is 1 after user clicks.
                    notRequiredCheckBox.setChecked(false);
                }
                autoState = checked ? 1 : 2;
            }
        });
        // The listener is attached before setChecked, so a change made here updates autoState too;
        // the other box's listener is not yet attached, so its state is left alone at this point.
        autoCheckBox.setChecked(autoSetting);

        notRequiredCheckBox.setVisibility(notRequiredOption != null ? View.VISIBLE : View.INVISIBLE);
        notRequiredCheckBox.setText(notRequiredOption != null ? notRequiredOption.description : "");
        if(notRequiredState != 0) {
            notRequired = (notRequiredState == 1);
        }
        notRequiredCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                if(checked){
                    autoCheckBox.setChecked(false);
                }
                notRequiredState = checked ? 1 : 2;
            }
        });
        // If both notRequired and autoSetting are true, this call unchecks the auto box through
        // its listener, so not-required wins and autoState becomes 2.
        notRequiredCheckBox.setChecked(notRequired);

        cancelTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                if(dialog != null && dialog.isShowing()){
                    confirming = false;
                    dialog.dismiss();
                }
            }
        });

        confirmTxt.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                TablewareSettingsInfo.SettingsOption selSettingsOption = null;
                // Auto takes precedence over not-required; with both states other than 1, null is
                // passed and selectOption may ask for confirmation.
                if(autoState == 1){
                    selSettingsOption = autoOption;
                }else if(notRequiredState == 1){
                    selSettingsOption = notRequiredOption;
                }
                // Set before selectOption, whose dismiss triggers onDismiss, so the states chosen
                // here are not reverted.
                confirming = true;
                selectOption(TableWareInfoView.this, selSettingsOption, true);
            }
        });


        if (CollectionUtils2.isEmpty(options)) {
            wheelView.setVisibility(View.GONE);
            selectedIndex = -1;
        } else {
            selectedIndex = currentSelIndex;
            wheelView.setVisibility(View.VISIBLE);
            // The wheel starts on the index computed in showOptionsDialog, and selectedIndex
            // follows the wheel through the listener below.
            wheelView.setCurrentItem(currentSelIndex);
            wheelView.setNeedShowFirstIcon(isService);
            wheelView.setAdapter(new WheelAdapter(options));
            wheelView.setOnItemSelectedListener(new OnWheelItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    selectedIndex = index;
                }

            });
        }

        TextView txtTileware = (TextView) view.findViewById(R.id.order_confirm_tableware_setting_txt);

        // This builder is only reached when hasSettings() is true, so settingsInfo is non-null
        // here.
        txtTileware.setText(settingsInfo.settingsTitle);

        return view;
    }

    public static void selectOption(TableWareInfoView view,TablewareSettingsInfo.SettingsOption selSettingsOption, boolean needConfirm) {
        // Marks that the user has made a choice even if the confirmation below is later answered
        // either way.
        view.userSelected = true;
        if(view.dialog != null && view.dialog.isShowing()){
            view.dialog.dismiss();
        }
        DinersOption option = null;
        if(view.selectedIndex >= 0 && view.model != null && !CollectionUtils2.isEmpty(view.model.dinersOptions)){
            // Reads the diners option from the wheel position kept in selectedIndex; no option is
            // taken when the index is -1 or the list is empty.
            option = view.model.dinersOptions.get(view.selectedIndex);
        }
        //判断是否有不需餐具
        if(needConfirm && selSettingsOption == null && (option == null || option.count != 99)){
            view.confirmDialog = new CustomDialog.Builder(view.activity).setTitle(view.settingsInfo.confirmTitle)
                    .setPositiveButton(R.string.wm_order_confirm_tableware_confirm_dialog_yes, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Yes switches to the auto option, and its states are stored so the
                            // checkboxes show auto checked the next time the dialog opens.
                            if(view.settingsInfo != null && !CollectionUtils2.isEmpty(view.settingsInfo.settingsOptions)){
                                view.autoState = 1;
                                view.notRequiredState =  2;
                            }
                            selectOption(view,view.autoOption,false);
                            view.confirmDialog = null;
                        }
                    }).setNegativeButton(R.string.wm_order_confirm_tableware_confirm_dialog_no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // No records noTableware and continues with no settings option, which
                            // sets selectedCode to -1 or 0 below.
                            view.noTableware = true;
                            selectOption(view,null,false);
                            dialog.dismiss();
                            view.confirmDialog = null;
                        }
                    }).setCancelable(false).show();
            return;
        }
        // selectedCode becomes the chosen option's code, -1 when nothing was chosen but a default
        // option exists, or 0 meaning empty.
        if(selSettingsOption != null){
            view.selectedCode = selSettingsOption.code;
        }else if(view.defaultOption != null){
            view.selectedCode = -1;
        }else {
            view.selectedCode = 0; //0,code选空
        }

        // A null option leaves the cache and the shown value unchanged.
        if(option != null){
            view.saveOption(option);
        }
    }

    void saveOption(DinersOption option) {
        if (option != null) {
            // Stored under model.dinersId, so model must be non-null whenever a non-null option is
            // saved.
            DinersOptionCache.getInstance().save(model.dinersId, option);
        } else {
            // A null option clears the cache and returns before the views are touched, so the
            // shown value stays as it was.
            DinersOptionCache.getInstance().clear();
        }
        if (option == null) {
            return;
        }
        selectedCount = option.count;
        int icon = 0;
        // Only the count-99 option shows the neat icon; passing 0 for any other count removes an
        // icon set earlier.
        if (option.count == 99) icon = R.drawable.wm_order_confirm_tableware_icon_neat;
        valueView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        valueView.setText(option.description);
        // Once any option is shown, the hint is hidden and is not shown again here.
        if (hintView.getVisibility() == View.VISIBLE) hintView.setVisibility(View.GONE);
    }

    /** Shows the diners option as chosen, without keeping it for the next checkout. */
    void selectDinersOption(DinersOption option) {
        // Unlike saveOption, there is no null check, so option must be non-null, and the left icon
        // of valueView is not changed.
        selectedCount = option.count;
        valueView.setText(option.description);
        hintView.setVisibility(View.GONE);
    }

    boolean hasSettings(){
        // Whether settingsInfo is set decides between the plain list and the settings dialog, and
        // whether dismissing resets the checkbox states.
        return settingsInfo != null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_table_ware_info;
    }

    @Override
    public void onViewCreated() {
        // The super call runs first because rootView, used for every lookup below, is only
        // available after it.
        super.onViewCreated();
        layout = (LinearLayout) rootView.findViewById(R.id.layout_tableware);
        hintView = (TextView) rootView.findViewById(R.id.txt_order_invoice_tableware_hint);
        valueView = (TextView) rootView.findViewById(R.id.txt_order_invoice_tableware_value);
        tipView = (TextView) rootView.findViewById(R.id.txt_order_confirm_tableware_tip);
        selectionView = (TextView) rootView.findViewById(R.id.txt_order_confirm_tableware_selection);
        // dinersLayout refers to the same view as layout, so both fields point at the tappable
        // row.
        dinersLayout = layout;


        layout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Each tap reopens the dialog; the guard in showOptionsDialog ignores taps while
                // one is already showing.
                showOptionsDialog();
            }
        });
    }
}
