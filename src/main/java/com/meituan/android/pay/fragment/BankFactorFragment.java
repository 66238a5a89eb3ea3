package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.meituan.android.pay.activity.PayActivity;
import com.meituan.android.pay.model.bean.BankFactor;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.widget.bankinfoitem.BankCardInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.BaseInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.DatePickerInfoItem;
import com.meituan.android.pay.widget.bankinfoitem.OptionPickerInfoItem;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.widgets.keyboard.KeyboardBuilder;
import com.sankuai.meituan.flashbuy.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fields the bank asks for to add a card, each on its own field kind (card number, expiry
 * date, a field with choices such as the identity card's kind, or plain text), typed on the pay
 * number pad. "Next" sends them with the flow's extra data to the step's submit_url, once each is
 * long enough.
 */
public class BankFactorFragment extends PayBaseFragment {

    private BankInfo bankInfo;
    private HashMap<String, String> extraData;
    private final List<BaseInfoItem> items = new ArrayList<>();

    public static BankFactorFragment newInstance(BankInfo bankInfo, HashMap<String, String> extraData) {
        Bundle args = new Bundle();
        args.putSerializable("bankInfo", bankInfo);
        args.putSerializable("extraData", extraData);
        BankFactorFragment fragment = new BankFactorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bankInfo = (BankInfo) getArguments().getSerializable("bankInfo");
        extraData = (HashMap<String, String>) getArguments().getSerializable("extraData");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.mpay__fragment_bank_factor, container, false);
        ViewGroup fields = (ViewGroup) root.findViewById(R.id.bank_factor_container);
        KeyboardBuilder keyboardBuilder = new KeyboardBuilder(getActivity(), root, (ScrollView) root.findViewById(R.id.bank_factor_scroll));
        items.clear();
        for (BankFactor factor : bankInfo.getFactors()) {
            BaseInfoItem item = createItem(factor, keyboardBuilder);
            items.add(item);
            fields.addView(item);
        }
        root.findViewById(R.id.bank_factor_next).setOnClickListener(v -> submit());
        return root;
    }

    private BaseInfoItem createItem(BankFactor factor, KeyboardBuilder keyboardBuilder) {
        if (!CollectionUtils.isEmpty(factor.getOptions())) {
            return new OptionPickerInfoItem(getActivity(), factor, keyboardBuilder);
        } else if (BankFactor.BANKCARD_NUM.equals(factor.getFactorKey())) {
            return new BankCardInfoItem(getActivity(), factor, keyboardBuilder);
        } else if (BankFactor.VALID_DATE.equals(factor.getFactorKey())) {
            return new DatePickerInfoItem(getActivity(), factor, keyboardBuilder);
        }
        return new BaseInfoItem(getActivity(), factor, keyboardBuilder);
    }

    private void submit() {
        boolean complete = true;
        for (BaseInfoItem item : items) {
            complete &= item.checkInput();
        }
        if (!complete) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        if (extraData != null) {
            params.putAll(extraData);
        }
        for (BaseInfoItem item : items) {
            item.collectFormData(params);
        }
        PayActivity.start(bankInfo.getSubmitUrl(), params, extraData, 0, (RequestCallback) getActivity());
    }
}
