/*
 * Developer settings screen. onCreate builds the URL row and sets four switches to their current
 * values; onPause writes whatever URL is in that row's edit text back to storage. The URL row is
 * an edit text fed by a spinner, and the spinner's entries come from the UrlSetting held in
 * PaySettings. The switch listeners call back into the static on...Changed methods here, which
 * write to DowngradeConfig, SettingFlags or Metrics.debug. The settings field is assigned in
 * onCreate and read in onPause, so onPause depends on onCreate having run first.
 */
package com.meituan.android.paycommon.lib.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.meituan.android.cipstorage.KeyValueStore;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.widgets.CellView;
import com.meituan.metrics.Metrics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * This activity is designed for developers to modify settings.
 */
public class PaySettingActivity extends PayBaseActivity {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Assigned in onCreate and read again in onPause; it is null before onCreate runs.
     */
    private PaySettings settings;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Patch hook: when it applies, patched code replaces the whole of onCreate, including the
        // super call and the view setup.
        if (PatchProxy.isSupport(new Object[] {savedInstanceState}, this, patchRedirect, false, "3bff24df1a90ab430dfd970a55d85b1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {savedInstanceState}, this, patchRedirect, false, "3bff24df1a90ab430dfd970a55d85b1e");
            return;
        }
        super.onCreate(savedInstanceState);
        final int layout = R.layout.paycommon__setting;
        setContentView(layout);
        settings = PaySettings.getInstance(getApplicationContext());
        final SelectableSettingItemView urlItemView = SelectableSettingItemView
                .class.cast(findViewById(R.id.sdk_url));
        final UrlSetting urlSetting = settings.urlSetting;
        // The URL row's setup runs inline here. If a patch claims that setup it is dispatched to
        // the item view; otherwise the row inflates its layout into itself and fills the title,
        // edit text and spinner from urlSetting.
        if (PatchProxy.isSupport(new Object[] {urlSetting}, urlItemView, SelectableSettingItemView.patchRedirect, false, "d687a4432709d6a387474ba6accd9a36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {urlSetting}, urlItemView, SelectableSettingItemView.patchRedirect, false, "d687a4432709d6a387474ba6accd9a36");
        } else {
            ((LayoutInflater) urlItemView.getContext().getSystemService("layout_inflater"))
                    .inflate(R.layout.paycommon__selectable_setting_item, urlItemView);
            ((TextView) urlItemView.findViewById(R.id.title)).setText(urlSetting.name);
            ((EditText) urlItemView.findViewById(R.id.edittext)).setText(urlSetting.value);

            // Values written into the edit text; the current value comes first
            final String[] options;
            // getOptions(false) supplies the raw values that get written into the edit text.
            if (PatchProxy.isSupport(new Object[0], urlSetting, UrlSetting.patchRedirect, false, "aed59fa957c6f63bb56c5d8cb8f5018d", 4611686018427387904L)) {
                options = (String[]) PatchProxy.accessDispatch(new Object[0], urlSetting, UrlSetting.patchRedirect, false, "aed59fa957c6f63bb56c5d8cb8f5018d");
            } else {
                options = urlSetting.getOptions(false);
            }
            // The stored value is put first, so spinner position 0 restores it. For example,
            // options {a, b} become {value, a, b}, and choosing position 2 writes b.
            final String[] selectableValues = new String[options.length + 1];
            selectableValues[0] = urlSetting.value;
            for (int i = 0; i < options.length; i++) {
                selectableValues[i + 1] = options[i];
            }

            // Labels shown in the spinner, in the same order as the values
            final String[] labels;
            if (PatchProxy.isSupport(new Object[0], urlSetting, UrlSetting.patchRedirect, false, "74e29f7b8df58e89bc9007772d8d4326", 4611686018427387904L)) {
                labels = (String[]) PatchProxy.accessDispatch(new Object[0], urlSetting, UrlSetting.patchRedirect, false, "74e29f7b8df58e89bc9007772d8d4326");
            } else {
                labels = urlSetting.getOptions(true);
            }
            // The labels get the same one-slot shift, so displayValues[i] labels
            // selectableValues[i]. This pairing holds only while both getOptions calls return
            // arrays of equal length and order.
            final String[] displayValues = new String[labels.length + 1];
            // Entry 0 shows the stored value followed by a fixed suffix that marks it as the
            // current one.
            displayValues[0] = urlSetting.value + " (\u4e0a\u6b21\u503c)";
            for (int i = 0; i < labels.length; i++) {
                displayValues[i + 1] = labels[i];
            }

            final Spinner spinner = (Spinner) urlItemView.findViewById(R.id.spinner);
            spinner.setAdapter(new ArrayAdapter<String>(urlItemView.getContext(), android.R.layout.simple_dropdown_item_1line, displayValues));
            // Position 0 keeps the edit text at the stored value. If the spinner reports this
            // initial selection to the listener, it rewrites that same value.
            spinner.setSelection(0);
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(urlItemView, selectableValues));
        }
        // Each switch is set to its flag's current value before its listener is attached, so
        // setting the initial state has no listener to reach and cannot write the flag back.
        final CellView downgradeSwitch = CellView.class.cast(findViewById(R.id.downgrade_switch));
        downgradeSwitch.setCheckBoxStatus(com.meituan.android.paybase.downgrading.DowngradeConfig.isDowngradeEnabled());
        downgradeSwitch.setOnCheckedChangeListener(DowngradeSwitchListener.getInstance());
        // The Picasso row is a plain click target; its listener holds this activity and uses it to
        // open a URI.
        CellView.class.cast(findViewById(R.id.picasso_setting))
                .setOnClickListener(PicassoSettingClickListener.create(this));
        final CellView mrnCashierSwitch = CellView.class.cast(findViewById(R.id.mrn_cashier));
        mrnCashierSwitch.setCheckBoxStatus(SettingFlags.isMrnCashierEnabled());
        mrnCashierSwitch.setOnCheckedChangeListener(MrnCashierSwitchListener.getInstance());
        final CellView metricsSwitch = CellView.class.cast(findViewById(R.id.metrics_setting));
        // Metrics.debug is a static field that is read and written directly, with no getter or
        // setter.
        metricsSwitch.setCheckBoxStatus(Metrics.debug);
        metricsSwitch.setOnCheckedChangeListener(MetricsDebugSwitchListener.getInstance());
        final CellView sharkSwitch = CellView.class.cast(findViewById(R.id.shark_setting));
        sharkSwitch.setCheckBoxStatus(SettingFlags.isSharkEnabled());
        sharkSwitch.setOnCheckedChangeListener(SharkSettingSwitchListener.getInstance());
    }

    /**
     * Applies the switch state straight to DowngradeConfig. buttonView is used only in the patch
     * hook's argument array.
     */
    public static void onDowngradeSwitchChanged(final CompoundButton buttonView,
                                                final boolean isChecked) {
        // Static methods pass null as the patch target and true as the static flag.
        if (PatchProxy.isSupport(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "8873ab115195b24822a274a38287cccb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "8873ab115195b24822a274a38287cccb");
        } else {
            com.meituan.android.paybase.downgrading.DowngradeConfig.setDowngradeEnabled(isChecked);
        }
    }


    /**
     * Stores the value in SettingFlags, a static in-memory field, so the choice lasts only as long
     * as the process does.
     */
    public static void onMrnCashierSwitchChanged(final CompoundButton buttonView,
                                                 final boolean isChecked) {
        if (PatchProxy.isSupport(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "74d99d426c32036349db5865c9eaa183", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "74d99d426c32036349db5865c9eaa183");
        } else {
            SettingFlags.setMrnCashierEnabled(isChecked);
        }
    }

    /**
     * Writes the static debug field directly, so the change takes effect process-wide at once.
     */
    public static void onMetricsDebugSwitchChanged(final CompoundButton buttonView,
                                                   final boolean isChecked) {
        if (PatchProxy.isSupport(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "86e71954ac52fd3e454bd0828a3448bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "86e71954ac52fd3e454bd0828a3448bb");
        } else {
            Metrics.debug = isChecked;
        }
    }

    /**
     * Stores the value in SettingFlags; the shark flag starts as true until this is first called.
     */
    public static void onSharkSettingSwitchChanged(final CompoundButton buttonView,
                                                   final boolean isChecked) {
        if (PatchProxy.isSupport(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "9550cc87e273eaa59b6ccddd4dcdb840", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, "9550cc87e273eaa59b6ccddd4dcdb840");
        } else {
            SettingFlags.setSharkEnabled(isChecked);
        }
    }

    @Override
    public void onPause() {
        // Persistence runs in three inline steps: the PaySettings save, the UrlSetting update and
        // the storage write. Each step has its own patch hook, and a hook that takes the call
        // returns early, so no later step runs.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "828d2eaedb1327a2258fb8487c7cf5b4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "828d2eaedb1327a2258fb8487c7cf5b4");
            return;
        }
        super.onPause();
        final PaySettings settings = this.settings;
        // The value is read from the edit text rather than the spinner, so a URL typed by hand is
        // saved as well as one picked from the list.
        final String selectedValue = SelectableSettingItemView
                .class.cast(findViewById(R.id.sdk_url)).getSelectedValue();
        if (PatchProxy.isSupport(new Object[] {selectedValue}, settings, PaySettings.patchRedirect, false, "478dca81fd203c6020121ac84f09235d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {selectedValue}, settings, PaySettings.patchRedirect, false, "478dca81fd203c6020121ac84f09235d");
            return;
        }
        final UrlSetting urlSetting = settings.urlSetting;
        final KeyValueStore storage = settings.storage;
        if (PatchProxy.isSupport(new Object[] {selectedValue, storage, "pay-demo"}, urlSetting, UrlSetting.patchRedirect, false, "26efa3a358d617e41bd1a0fd78b265f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {selectedValue, storage, "pay-demo"}, urlSetting, UrlSetting.patchRedirect, false, "26efa3a358d617e41bd1a0fd78b265f5");
            return;
        }
        // The in-memory setting is updated first, then the write below persists the same value.
        urlSetting.value = selectedValue;
        if (PatchProxy.isSupport(new Object[] {storage, "pay-demo"}, urlSetting, UrlSetting.patchRedirect, false, "6c71c7147e7c80375dd699ff48e323d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[] {storage, "pay-demo"}, urlSetting, UrlSetting.patchRedirect, false, "6c71c7147e7c80375dd699ff48e323d0");
            return;
        }
        // The setting's name is the storage key, and the same "pay-demo" argument is passed to the
        // patch hooks above.
        storage.putString(urlSetting.name, urlSetting.value, "pay-demo");
    }
}
