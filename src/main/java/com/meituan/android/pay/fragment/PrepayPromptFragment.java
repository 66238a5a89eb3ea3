package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.widget.Button;

import com.meituan.android.pay.model.bean.Prepay;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The prepay plan's prompt (arguments "prepay" and "planType"); its confirm button is enabled once
 * the user agrees.
 */
public class PrepayPromptFragment extends PayBaseFragment {
    public static ChangeQuickRedirect patchRedirect;

    Button confirmButton;

    public static PrepayPromptFragment newInstance(Prepay prepay, int planType) {
        Bundle args = new Bundle();
        args.putSerializable("prepay", prepay);
        args.putInt("planType", planType);
        PrepayPromptFragment fragment = new PrepayPromptFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
