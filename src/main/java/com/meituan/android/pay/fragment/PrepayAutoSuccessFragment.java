package com.meituan.android.pay.fragment;

import android.os.Bundle;

import com.meituan.android.pay.model.bean.Prepay;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;

/** The prepay plan's page once it is set up (argument "prepay"). */
public class PrepayAutoSuccessFragment extends PayBaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    public static PrepayAutoSuccessFragment newInstance(Prepay prepay) {
        Bundle args = new Bundle();
        args.putSerializable("prepay", prepay);
        PrepayAutoSuccessFragment fragment = new PrepayAutoSuccessFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
