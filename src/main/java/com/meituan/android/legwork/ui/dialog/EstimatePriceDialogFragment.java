/*
 * Dialog in which the user enters an estimated price, with a maximum that is shown in a tip and
 * sizes the input. newInstance packs the maximum and any current price into the arguments, keeps
 * the callback in a field and shows the dialog at once. onViewCreated reads the arguments, binds
 * the views and wires the cancel, confirm, focus and text listeners, and onStart reapplies the
 * base window setup. Companion classes reach the views and the maximum through static accessors,
 * and a dismissal is reported to the callback, if one is set, from onDismiss.
 */
package com.meituan.android.legwork.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class EstimatePriceDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect quickRedirect;
    TextView maxTipView;
    private TextView confirmView;
    EditText priceInput;
    private TextWatcher priceWatcher;
    PriceCallback listener;
    public static final String TAG = "EstimatePriceDialogFragment";
    /**
     * Zero from the constructor until onViewCreated reads both from the arguments.
     */
    private long maxPrice;
    private long currentPrice;

    public EstimatePriceDialogFragment() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7d80f7ea441537824f85bc8a9f0dfb7c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7d80f7ea441537824f85bc8a9f0dfb7c");
            return;
        }
        maxPrice = 0L;
        currentPrice = 0L;
    }

    /**
     * Static accessors for companion classes; $1 and $2 read the price input through getPriceInput
     * when they run.
     */
    public static EditText getPriceInput(EstimatePriceDialogFragment fragment) {
        return fragment.priceInput;
    }

    public static TextView getMaxTipView(EstimatePriceDialogFragment fragment) {
        return fragment.maxTipView;
    }

    public static TextView getConfirmView(EstimatePriceDialogFragment fragment) {
        return fragment.confirmView;
    }

    public static long getMaxPrice(EstimatePriceDialogFragment fragment) {
        return fragment.maxPrice;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {inflater, container, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fa566bb691f76f2ec6d7c272b2e25622", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fa566bb691f76f2ec6d7c272b2e25622");
        }
        return LayoutInflater.from(getActivity()).inflate(R.layout.legwork_preview_estimate_price_dialog, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Object[] objArr = {view, savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "71b019f680ddc260e18d237dc9e62b22", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "71b019f680ddc260e18d237dc9e62b22");
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // newInstance always sets the arguments. A missing key reads as 0, and any maximum at or
        // below 0 falls back to 500.
        maxPrice = getArguments().getLong("maxEstimatePrice");
        if (maxPrice <= 0) {
            maxPrice = 500;
        }
        currentPrice = getArguments().getLong("currentEstimatePrice");
        Object[] viewArgs = {view};
        ChangeQuickRedirect viewRedirect = quickRedirect;
        // A second patch point guards the view setup; if it takes over, the prices are already
        // read but findViews and setListeners do not run.
        if (PatchProxy.isSupport(viewArgs, this, viewRedirect, false, "d1cc2f5d1d95d429e73278e03fa48204", 4611686018427387904L)) {
            PatchProxy.accessDispatch(viewArgs, this, viewRedirect, false, "d1cc2f5d1d95d429e73278e03fa48204");
            return;
        }
        // findViews must come first, since setListeners dereferences confirmView and priceInput,
        // which it sets.
        findViews(view);
        setListeners();
    }

    private void findViews(View view) {
        //cancel button
        view.findViewById(R.id.legwork_preview_estimate_price_cancel).setOnClickListener(new EstimatePriceDialogFragment$1(this));
        //confirm button
        confirmView = (TextView) view.findViewById(R.id.legwork_preview_estimate_price_confirm);
        //max estimate price view
        maxTipView = (TextView) view.findViewById(R.id.legwork_preview_estimate_price_max_tip);
        //price input edit view
        priceInput = (EditText) view.findViewById(R.id.legwork_preview_estimate_price_et);
    }

    /**
     * The watcher and the length filter are installed before the prefill, so the prefilled text is
     * both filtered and seen by the watcher.
     */
    private void setListeners() {
        confirmView.setOnClickListener(EstimatePriceClickListener.create(this));
        priceInput.setOnFocusChangeListener(EstimatePriceFocusListener.create(this));
        priceWatcher = new EstimatePriceDialogFragment$3(this);
        priceInput.addTextChangedListener(priceWatcher);
        // limit max character
        InputFilter[] filters = new InputFilter[1];
        // The limit is the maximum's digit count plus 4, the length of the fixed prefix used for
        // the prefill; with the default 500 it is 3 + 4 = 7, which fits the prefix and 3 digits.
        int digitalLength = ("" + maxPrice).length();
        filters[0] = new InputFilter.LengthFilter(digitalLength + 4);
        priceInput.setFilters(filters);

        //set current price, enable confirm button
        if (currentPrice > 0) {
            // Confirm starts enabled only when a positive current price is prefilled; e.g. a
            // current price of 120 gives the prefix plus 3 digits, 7 characters in all.
            String priceString = "\u9884\u4f30\u00a5 " + currentPrice;
            priceInput.setText(priceString);
            confirmView.setEnabled(true);
        }

        // Formats the maximum after the fallback, so the tip never shows 0 or less.
        maxTipView.setText(this.getString(R.string.legwork_preview_estimate_price_max_price_text, maxPrice));
    }

    /**
     * Creates, configures and shows the dialog in one call. The maximum arrives as a double and is
     * truncated to a long, so 499.9 is stored as 499. The callback is kept only in a field, so a
     * fragment recreated from its arguments has a null listener and onDismiss skips the report.
     */
    public static EstimatePriceDialogFragment newInstance(FragmentManager manager, PriceCallback listener, double maxEstimatePrice, long currentEstimatePrice) {
        Object[] objArr = {manager, listener, maxEstimatePrice, currentEstimatePrice};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fe3de20b00d3f76c1c9350314f917275", 4611686018427387904L)) {
            return (EstimatePriceDialogFragment) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fe3de20b00d3f76c1c9350314f917275");
        }
        EstimatePriceDialogFragment dialogFragment = new EstimatePriceDialogFragment();
        dialogFragment.listener = listener;
        Bundle bundle = new Bundle();
        bundle.putLong("maxEstimatePrice", (long) maxEstimatePrice);
        bundle.putLong("currentEstimatePrice", currentEstimatePrice);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(manager, TAG);
        return dialogFragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Object[] objArr = {dialog};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19eae106711a0160dc8fd7ce64027155", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "19eae106711a0160dc8fd7ce64027155");
            return;
        }
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * onDismissed is called from onDismiss; onPriceConfirmed carries the confirmed price as a
     * long.
     */
    public interface PriceCallback {
        void onDismissed();

        void onPriceConfirmed(long price);
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b71f56fee55f20749ee6de90786772c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b71f56fee55f20749ee6de90786772c");
            return;
        }
        super.onStart();
        // Runs on every start, so the base window setup is reapplied each time the dialog returns
        // to the foreground.
        setupWindow();
    }

}
