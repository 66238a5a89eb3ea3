/*
 * Dialog for choosing a tip, either before ordering (scene 0) or as an extra tip after ordering
 * (scene 1). Each newInstance overload packs a TipFeeArguments into the fragment arguments and
 * shows the dialog at once. onViewCreated then parses the arguments, finds the views and fills the
 * buttons, in that order, because the buttons read parsed state and need the found views. Preset
 * amounts live in tipValues keyed by amount; typed amounts are checked against maxTip by
 * tipTextWatcher, which enables or disables confirm. Closing calls the listener's onDismissed,
 * then onCompleted.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.android.legwork.utils.LogUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 小费选择界面
 */
public class TipFeeDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    public static final String TAG = "TipFeeDialogFragment";
    /**
     * Bundle key under which both newInstance overloads store TipFeeArguments and parseArguments
     * reads them back.
     */
    private static final String ARGUMENTS = "";

    /**
     * 小费默认选项
     */
    private int[] tipButtonIds = {R.id.legwork_send_tip_1, R.id.legwork_send_tip_2,
            R.id.legwork_send_tip_3, R.id.legwork_send_tip_4,
            R.id.legwork_send_tip_5, R.id.legwork_send_tip_6};

    /**
     * Filled by initViews from tipButtonIds; its length of 6 also caps how many options are shown
     * and how many default options are generated.
     */
    TextView[] tipButtons = new TextView[6];

    public View feeContainer;
    /**
     * 当前选中按钮
     */
    TextView selectedTipView;
    TextView confirmButton;
    public EditText tipEditText;

    /**
     * Treats the first 6 characters as the prefix: shorter text is reset to the prefix string, and
     * the characters after index 6 are parsed as the amount.
     */
    private TextWatcher tipTextWatcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (s == null) {
                return;
            }

            StringBuilder stringBuilder = new StringBuilder(s);
            // Only reacts while the field has focus; text set while another view holds focus is
            // not checked.
            if (tipEditText.hasFocus()) {
                // For example, deleting one prefix character leaves 5 characters, so the whole
                // text is replaced by the prefix and the cursor moved to its end; that setText
                // calls this watcher again.
                if (stringBuilder.length() < 6) {
                    stringBuilder.delete(0, stringBuilder.length());
                    stringBuilder.append(getString(R.string
                            .legwork_send_tip_fee_prefix));
                    tipEditText.setText(stringBuilder.toString());
                    tipEditText.setSelection(stringBuilder.length());
                } else {
                    // For the prefix followed by "15", the amount string is "15" and parses to 15.
                    String tipNumberString = stringBuilder.substring(6, stringBuilder.length());
                    if (TextUtils.isEmpty(tipNumberString)) {
                        maxTipText.setSelected(false);
                        confirmButton.setEnabled(false);
                        return;
                    }
                    long inputTip = 0;
                    // A parse failure, such as a number too long for a long, leaves inputTip at 0
                    // and falls into the zero branch below.
                    try {
                        inputTip = Long.valueOf(tipNumberString);
                    } catch (Exception ignored) {
                    }

                    // With maxTip 200, typing 250 marks the max hint as selected and disables
                    // confirm.
                    if (inputTip > maxTip) {
                        maxTipText.setSelected(true);
                        confirmButton.setEnabled(false);
                    } else if (inputTip == 0) {
                        // Typing 0 clears the amount back to the bare prefix, which calls this
                        // watcher again.
                        tipEditText.setText(getString(R.string.legwork_send_tip_fee_prefix));
                        maxTipText.setSelected(false);
                        confirmButton.setEnabled(false);
                    } else {
                        maxTipText.setSelected(false);
                        confirmButton.setEnabled(true);
                    }
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 可选小费范围上限
     */
    private long maxTip;

    /**
     * 当前选择的小费
     */
    long currentTip;

    /**
     * 当前选择输入模式：0 选择小费，1 输入小费
     */
    private int inputMode;

    /**
     * 小费类型：0 下单前选小费，1 下单后加小费
     */
    private long tipType;
    /**
     * 雇主已经加过多少小费
     */
    private int alreadyTipAmount;

    private TextView alreadyTipText;
    private TableLayout valuesContainer;
    /**
     * Shows maxTip; its selected state marks a typed amount above the cap.
     */
    TextView maxTipText;
    /**
     * Maps amount to label; SparseArray keeps keys in ascending order, so buttons show amounts
     * sorted whatever the order of tipOptions, and duplicate amounts collapse into one entry.
     */
    private SparseArray<String> tipValues = new SparseArray<>();

    /**
     * Held only in this field, not in the arguments bundle; onDismiss skips the callbacks when it
     * is null.
     */
    TipFeeListener listener;

    /**
     * 创建用于下单前选小费界面
     */
    public static TipFeeDialogFragment newInstance(FragmentManager fm,
                                                   double tipFee, int tipMode, ArrayList<Integer> tipOptions, long maxTipFee, TipFeeListener listener) {
        TipFeeDialogFragment f = new TipFeeDialogFragment();
        f.listener = listener;
        Bundle args = new Bundle();
        TipFeeArguments feeArguments = new TipFeeArguments();
        // Converting to long drops the fraction, so a fee of 5.9 becomes 5.
        feeArguments.tipAmount = Double.valueOf(tipFee).longValue();
        feeArguments.tipMode = tipMode;
        feeArguments.tipOptions = tipOptions;
        feeArguments.maxTip = maxTipFee;
        feeArguments.scene = 0;
        args.putSerializable(ARGUMENTS, feeArguments);
        f.setArguments(args);
        // The dialog is shown before returning, so callers get a fragment that is already added.
        f.show(fm, TAG);
        return f;
    }


    /**
     * 创建用于下单后调整小费界面
     */
    public static TipFeeDialogFragment newInstance(FragmentManager fm, ArrayList<Integer> tipOptions, int alreadyTipFee, long maxTipFee, TipFeeListener listener) {
        TipFeeDialogFragment f = new TipFeeDialogFragment();
        f.listener = listener;
        Bundle args = new Bundle();
        TipFeeArguments feeArguments = new TipFeeArguments();
        // For scene 1, parseArguments ignores tipAmount and tipMode and takes the current tip from
        // the first option instead.
        feeArguments.tipAmount = 0;
        feeArguments.alreadyTip = alreadyTipFee;
        feeArguments.scene = 1;
        feeArguments.tipOptions = tipOptions;
        feeArguments.maxTip = maxTipFee;
        args.putSerializable(ARGUMENTS, feeArguments);
        f.setArguments(args);
        f.show(fm, TAG);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout parameters are not resolved against the
        // container.
        return LayoutInflater.from(getActivity()).inflate(R.layout.legwork_send_tip_fee_dialog, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run first: initViews and refreshTipButtons read tipType, maxTip and tipValues set
        // here.
        parseArguments();
        initViews(view);
        refreshTipButtons();
    }

    /**
     * 解析弹窗参数，初始化小费选项
     */
    private void parseArguments() {
        // When the arguments are missing, fields keep their defaults and tipValues stays empty, so
        // every button ends up hidden.
        TipFeeArguments tipFeeArguments = (TipFeeArguments) BundleUtils.getSerializable(getArguments(), ARGUMENTS);
        if (null != tipFeeArguments) {
            maxTip = tipFeeArguments.maxTip;
            // A cap of zero or below falls back to 200.
            if (maxTip <= 0) {
                maxTip = 200;
            }
            tipType = tipFeeArguments.scene;
            tipValues.clear();
            ArrayList<Integer> tipOptions = tipFeeArguments.tipOptions;
            if (tipOptions == null || tipOptions.isEmpty()) {
                tipOptions = new ArrayList<>();
                int i;
                for (i = 0; i < tipButtons.length; i++) {
                    // Defaults are 2, 5, 10, 15, 20, 25 for scene 1 and 0, 5, 10, 15, 20, 25 for
                    // scene 0.
                    tipOptions.add(i == 0 ? tipType == 1 ? 2 : 0 : i * 5);
                }
            }
            for (int intTip : tipOptions) {
                // Both branches build the same label: the amount as text.
                tipValues.append(intTip, (tipType == 1) ? "" + intTip : "" + intTip);
            }

            if (tipType == 0) {
                // Adds or overwrites key 0 with an empty label; with 6 custom options that lack 0,
                // this makes 7 entries and only the first 6 get buttons.
                tipValues.put(0, "");
            }

            if (tipType == 1) {
                // Takes the first option in list order; with maxTip 200 and a first option of 2,
                // button 2 is preselected, while 300 gives currentTip 0 and input mode.
                int tip = tipOptions.get(0);
                currentTip = tip <= maxTip ? tip : 0;
                inputMode = tip > maxTip ? 1 : 0;
                alreadyTipAmount = tipFeeArguments.alreadyTip;
            } else {
                // Scene 0 restores the amount and mode passed in by the caller.
                currentTip = tipFeeArguments.tipAmount;
                inputMode = tipFeeArguments.tipMode;
            }
        }
    }

    public interface TipFeeListener {
        /**
         * 选择的小费发生变化
         * @param tipFee 选择的小费
         * @param tipMode 选择的方式
         */
        void onTipSelected(long tipFee, int tipMode);

        /**
         * 弹窗关闭时，在{@link TipFeeListener#onDismissed}之后回调
         */
        void onCompleted();

        /**
         * 弹窗关闭时首先回调
         */
        void onDismissed();
    }

    /**
     * 小费弹窗参数
     */
    public static final class TipFeeArguments implements Serializable {
        private static final long serialVersionUID = 1L;

        /**
         * 0 before ordering, 1 after; copied to tipType.
         */
        public int scene;
        /**
         * Read only for scene 1.
         */
        public int alreadyTip;
        public long tipAmount;
        public int tipMode;
        /**
         * Null or empty selects the default options.
         */
        public ArrayList<Integer> tipOptions;
        /**
         * Zero or below is replaced by 200.
         */
        public long maxTip;
    }

    private void initViews(View container) {
        feeContainer = container.findViewById(R.id.legwork_send_tip_fee_container);
        container.findViewById(R.id.legwork_send_tip_cancel)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // If the container can take focus, this pulls focus off tipEditText before
                        // the dialog closes.
                        feeContainer.requestFocus();
                        dismiss();
                    }
                });
        confirmButton = (TextView) container.findViewById(R.id.legwork_send_tip_confirm);
        if (tipType == 1) {
            confirmButton.setText(R.string.legwork_tip_confirm);
        }
        confirmButton.setOnClickListener(TipFeeConfirmListener.create(this));

        // tipButtonIds and tipButtons must stay the same length.
        for (int i = 0; i < tipButtons.length; i++) {
            tipButtons[i] = (TextView) container.findViewById(tipButtonIds[i]);
        }

        tipEditText = (EditText) container.findViewById(R.id.tip_et);
        tipEditText.addTextChangedListener(tipTextWatcher);
        tipEditText.setOnFocusChangeListener(TipFeeFocusListener.create(this));

        maxTipText = (TextView) container.findViewById(R.id.legwork_max_tip);
        alreadyTipText = (TextView) container.findViewById(R.id.already_tip);
        valuesContainer = (TableLayout) container.findViewById(R.id.values_container);
    }

    /**
     * 重新设置按钮选中与显示状态
     */
    private void refreshTipButtons() {
        int tipsLength = tipValues.size();
        for (int i = 0; i < tipButtons.length; i++) {
            TextView tipTextView = tipButtons[i];
            // With 4 options, buttons 5 and 6 are hidden.
            if (i > tipsLength - 1) {
                tipTextView.setVisibility(View.GONE);
            } else {
                long tipAmount = tipValues.keyAt(i);
                String tipContent = tipValues.valueAt(i);
                // The tag holds the amount as a boxed Long.
                tipTextView.setTag(tipAmount);
                tipTextView.setText(tipContent);
                // After ordering, options above the cap are disabled and recoloured.
                if (tipType == 1 && tipAmount > maxTip) {
                    tipTextView.setEnabled(false);
                    tipTextView.setTextColor(Color.parseColor(""));
                }
                // Only in pick mode; the amount must match exactly, and if no button matches,
                // selectedTipView stays null.
                if (inputMode != 1 && currentTip == tipAmount) {
                    tipTextView.setSelected(true);
                    applyTypeface(tipTextView, Typeface.BOLD);
                    selectedTipView = tipTextView;
                } else {
                    applyTypeface(tipTextView, Typeface.NORMAL);
                }
                // Each visible button gets its own listener instance bound to this fragment.
                tipTextView.setOnClickListener(TipFeeOptionClickListener.create(this));
            }
        }

        // The previous tip line appears only after ordering and only when it is positive.
        if (tipType == 1 && alreadyTipAmount > 0) {
            valuesContainer.setPadding(DisplayUtils.dp(15), DisplayUtils.dp(15), DisplayUtils.dp(15), DisplayUtils.dp(10));
            alreadyTipText.setText(getString(R.string.legwork_tip_already, alreadyTipAmount));
            alreadyTipText.setVisibility(View.VISIBLE);
        }

        if (inputMode == 1) {
            // Focus is requested before setText so the watcher, which ignores unfocused edits,
            // checks this text; currentTip 30 gives the prefix followed by "30".
            tipEditText.requestFocus();
            tipEditText.setText(getString(R.string.legwork_send_tip_fee_prefix) + currentTip);
            tipEditText.setSelected(true);
        }
        maxTipText.setText("" + maxTip + "");
    }

    void applyTypeface(TextView textView, int style) {
        // Failures are logged rather than thrown, so the button refresh carries on.
        try {
            textView.setTypeface(Typeface.defaultFromStyle(style));
        } catch (Throwable e) {
            LogUtils2.error("", Log.getStackTraceString(e));
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // onDismissed always comes before onCompleted, as the listener interface documents.
        if (listener != null) {
            listener.onDismissed();
            listener.onCompleted();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is configured on every start, after the base fragment has started.
        setupWindow();
    }
}
