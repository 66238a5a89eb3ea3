/*
 * Shows a dialog where the user enters a declared goods value for insurance, accepts the
 * agreement, and then confirms or cancels. show passes the GoodsInsurance in the arguments and
 * keeps the listener in a field. onViewCreated reads the insurance back, dismisses if it or its
 * insuranceInfo is missing, and otherwise wires the views in a fixed order. Typing goes through
 * ValueTextWatcher to refreshValueView, which redraws the value tip and gates the confirm button.
 * The helper listeners and spans in this package reach the fields through the static accessors at
 * the end.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.legwork.LegworkApp;
import com.meituan.android.legwork.bean.preview.GoodsInsurance;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class InsuranceDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * These three are package-visible and shared with the helper classes, which read and change
     * them through the static accessors.
     */
    GoodsInsurance insurance;
    EditText amountEdit;
    Listener listener;

    private TextView confirmView;
    private TextView agreementView;
    private TextView valueView;
    private TextView tipsView;
    private View editLine;

    /**
     * Icon and padding shown beside the value tip only while the entered value is rejected; both
     * are loaded once in initViews.
     */
    private Drawable tipDrawable;
    private int tipPadding;

    public static void show(FragmentManager fragmentManager, GoodsInsurance insurance, Listener listener) {
        Object[] objArr = {fragmentManager, insurance, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2b5675775687a64161daa1d116989a36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2b5675775687a64161daa1d116989a36");
            return;
        }
        // The listener is set on the instance directly, while the insurance goes through the
        // arguments bundle under the key that onViewCreated reads.
        InsuranceDialogFragment dialogFragment = new InsuranceDialogFragment();
        dialogFragment.listener = listener;
        Bundle args = new Bundle();
        args.putSerializable("insuranceData", insurance);
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, "goodInsuranceDialog");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a5e7ff960041ecfa83fe1fcbcf614c8", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a5e7ff960041ecfa83fe1fcbcf614c8");
        }
        // Inflated without a parent, so the root's layout params are not applied from a container;
        // onStart calls setupWindow afterwards.
        return LayoutInflater.from(getActivity()).inflate(R.layout.legwork_send_insurance_dialog, null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0f691111d154291c60aa22f3785ca7a6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0f691111d154291c60aa22f3785ca7a6");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments or insurance data close the dialog before any view is bound, so every
        // view field stays null in that case.
        if (getArguments() == null || BundleUtils.getSerializable(getArguments(), "insuranceData") == null) {
            dismiss();
            return;
        }
        insurance = (GoodsInsurance) BundleUtils.getSerializable(getArguments(), "insuranceData");
        if (insurance == null || insurance.insuranceInfo == null) {
            dismiss();
            return;
        }
        // Order matters. initViews fills the fields the rest use. initAgreement comes before
        // initInsuranceValue because refreshValueView reads the agreement line's selected state.
        // initAmountEdit attaches the filter and watcher only after the prefill is set, so the
        // prefill neither fires the watcher nor passes through the filter.
        initViews(view);
        initAgreement();
        initInsuranceValue();
        initAmountEdit();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "41fbe6fb86f70bcf5d1b356254c70272", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "41fbe6fb86f70bcf5d1b356254c70272");
            return;
        }
        super.onDismiss(dialog);
        // Runs on every dismissal, including the cancel path, so onDismissed follows any
        // onConfirmed sent there.
        if (listener != null) {
            listener.onDismissed();
        }
    }

    private void initViews(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9402e1a39ab2aab2221094a851a60843", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9402e1a39ab2aab2221094a851a60843");
            return;
        }
        this.confirmView = view.findViewById(R.id.legwork_send_insurance_confirm);
        this.agreementView = view.findViewById(R.id.legwork_send_insurance_agreement_tv);
        this.amountEdit = view.findViewById(R.id.insurance_edit);
        this.valueView = view.findViewById(R.id.legwork_send_insurance_value);
        this.tipsView = view.findViewById(R.id.legwork_send_insurance_tips);
        this.editLine = view.findViewById(R.id.insurance_edit_line);
        // tipPadding is 5dp converted to pixels; refreshValueView uses both for the error state.
        this.tipDrawable = getResources().getDrawable(R.drawable.legwork_max_tip_select);
        this.tipPadding = DisplayUtils.dp2px(5);

        view.findViewById(R.id.legwork_send_insurance_close).setOnClickListener(new CloseClickListener(this));
        view.findViewById(R.id.legwork_send_insurance_cancel).setOnClickListener(new CancelClickListener(this));
        confirmView.setOnClickListener(InsuranceValueConfirmListener.create(this));
    }

    private void initAgreement() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "998e20f2e7ed3bddf93903fcbb3ebade", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "998e20f2e7ed3bddf93903fcbb3ebade");
            return;
        }
        String prefix = getString(R.string.legwork_send_agree_contract_prefix);
        String agreementName = insurance.insuranceInfo.agreementName;
        // The line is the prefix followed by the agreement name. The prefix range gets the toggle
        // span in grey and the name range gets the link span in its own color; with a 5-char
        // prefix and a 6-char name the ranges are [0,5) and [5,11).
        SpannableString agreementSpan = new SpannableString(prefix + agreementName);
        AgreementSpan agreementSpan1 = new AgreementSpan(this);
        agreementSpan.setSpan(agreementSpan1, 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.legwork_common_text_color_FF999999)), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ContractLinkSpan linkSpan = new ContractLinkSpan(this);
        // String.valueOf keeps the end index in step with the concatenation: a null name is
        // appended as "null" and measured as 4 characters.
        agreementSpan.setSpan(linkSpan, prefix.length(), prefix.length() + String.valueOf(agreementName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.legwork_send_insurance_pre_agreement_color)), prefix.length(), prefix.length() + String.valueOf(agreementName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        agreementView.setText(agreementSpan);
        // LinkMovementMethod routes taps to the ClickableSpans; the transparent highlight hides
        // the background painted on a pressed span.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    private void initInsuranceValue() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2e58ecbea3723eee9571eb285b6c48ac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2e58ecbea3723eee9571eb285b6c48ac");
            return;
        }
        // A stored value that already passes checkActualValue is treated as agreed. It is
        // prefilled with the cursor at its end and the agreement line starts selected; otherwise
        // the field stays empty and the tip is computed for 0.
        boolean autoAgree = insurance.checkActualValue(insurance.actualGoodsValue);
        if (autoAgree) {
            amountEdit.setText(String.valueOf(insurance.actualGoodsValue));
            amountEdit.setSelection(String.valueOf(insurance.actualGoodsValue).length());
        }
        agreementView.setSelected(autoAgree);
        refreshValueView(autoAgree ? insurance.actualGoodsValue : 0);
        if (insurance.insuranceDesc == null || TextUtils.isEmpty(insurance.insuranceDesc.underInputBoxText)) {
            tipsView.setText("");
            tipsView.setTextSize(8);
            // INVISIBLE rather than GONE keeps the row's space, and the small text size keeps that
            // space short.
            tipsView.setVisibility(View.INVISIBLE);
        } else {
            tipsView.setText(insurance.insuranceDesc.underInputBoxText);
            tipsView.setTextSize(12);
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    private void initAmountEdit() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9cba36afa8e8e61369d98ab34412bcd7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9cba36afa8e8e61369d98ab34412bcd7");
            return;
        }
        // 输入位数不超过最大保价金额的位数
        int maxLength = String.valueOf(insurance.insuranceInfo.maxValue).length();
        // The hint shows minValue and maxValue through the format string.
        amountEdit.setHint(LegworkApp.getContext().getString(R.string.legwork_insurance_pop_default_price, insurance.insuranceInfo.minValue, insurance.insuranceInfo.maxValue));
        amountEdit.setFilters(new InputFilter[]{new ValueInputFilter(this, maxLength)});
        amountEdit.addTextChangedListener(new ValueTextWatcher(this));
        amountEdit.setOnFocusChangeListener(InsuranceFocusListener.create(this));
    }

    private void refreshValueView(int value) {
        Object[] objArr = {value};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e0973ed38839cb84ec419c901660adfa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e0973ed38839cb84ec419c901660adfa");
            return;
        }
        // 0 counts as valid so that an empty field shows the normal tip instead of an error. The
        // value > 0 check below still keeps confirm disabled for it.
        boolean valueOk = (value == 0 || insurance.checkActualValue(value));
        CharSequence valueTip = new SpannableString("");
        if (valueOk) {
            valueTip = Html.fromHtml(getString(R.string.legwork_insurance_pop_value, insurance.computeInsuranceValue(value)));
        } else if (value > insurance.insuranceInfo.maxValue) {
            valueTip = Html.fromHtml(getString(R.string.legwork_insurance_pop_max_tips, insurance.insuranceInfo.maxValue));
        } else if (value < insurance.insuranceInfo.minValue) {
            valueTip = Html.fromHtml(getString(R.string.legwork_insurance_pop_min_tips, insurance.insuranceInfo.minValue));
        }
        valueView.setText(valueTip);
        // The selected state marks the tip as an error, paired with the left icon and the red edit
        // line below.
        valueView.setSelected(!valueOk);
        if (valueOk) {
            valueView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            editLine.setBackgroundColor(getResources().getColor(R.color.legwork_insurance_edit_line));
        } else {
            valueView.setCompoundDrawablePadding(tipPadding);
            valueView.setCompoundDrawablesWithIntrinsicBounds(tipDrawable, null, null, null);
            editLine.setBackgroundColor(getResources().getColor(R.color.legwork_common_text_color_FFFB4E44));
        }
        // Confirm is enabled only when the value is valid, nonzero and the agreement line is
        // selected; AgreementSpan reapplies its part of this rule when the line is toggled.
        if (valueOk && value > 0 && agreementView.isSelected()) {
            confirmView.setEnabled(true);
        } else {
            confirmView.setEnabled(false);
        }
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "35dec306f316b792e70d50e418891bf4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "35dec306f316b792e70d50e418891bf4");
            return;
        }
        super.onStart();
        setupWindow();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "42b53d6304e269657d1f24cdf60aeeb0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "42b53d6304e269657d1f24cdf60aeeb0");
            return;
        }
        super.onResume();
        // amountEdit is null when onViewCreated dismissed before initViews. The posted runnable
        // runs later from the view's message queue rather than inside onResume.
        if (amountEdit != null) {
            amountEdit.post(InsuranceRequestFocusRunnable.create(this));
        }
        StatisticsReporter.trackView(this, "b_banma_91799bdn_mv", null, "c_93snvsll");
    }

    void trackEvent(String eventId) {
        Object[] objArr = {eventId};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "25dc7724d764ea93925b36338cc62676", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "25dc7724d764ea93925b36338cc62676");
        } else {
            // Click events use the same page id as the view event logged in onResume.
            StatisticsReporter.trackClick(this, eventId, "c_93snvsll", null);
        }
    }

    /**
     * onConfirmed receives the shared insurance object; the cancel path calls it with
     * actualGoodsValue set to 0. onDismissed is called from onDismiss.
     */
    public interface Listener {
        void onConfirmed(GoodsInsurance insurance);

        void onDismissed();
    }

    /**
     * These static accessors let the helper listeners, spans and watcher in this package reach the
     * fragment's private views and state.
     */
    public static TextView getConfirmView(InsuranceDialogFragment fragment) {
        return fragment.confirmView;
    }

    public static EditText getInsuranceEdit(InsuranceDialogFragment fragment) {
        return fragment.amountEdit;
    }

    public static Listener getListener(InsuranceDialogFragment fragment) {
        return fragment.listener;
    }

    public static void trackEvent(InsuranceDialogFragment fragment, String bid) {
        fragment.trackEvent(bid);
    }

    /**
     * Entry point for ValueTextWatcher into the private refreshValueView.
     */
    public static void updateValue(InsuranceDialogFragment fragment, int value) {
        fragment.refreshValueView(value);
    }

    public static GoodsInsurance getInsurance(InsuranceDialogFragment fragment) {
        return fragment.insurance;
    }
}
