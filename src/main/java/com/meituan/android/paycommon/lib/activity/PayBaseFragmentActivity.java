package com.meituan.android.paycommon.lib.activity;

import android.os.Bundle;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.fragment.PayBaseFragment;
import com.sankuai.meituan.flashbuy.R;

/** A pay page that is one fragment; the back key goes to the fragment first. */
public abstract class PayBaseFragmentActivity extends PayBaseActivity {

    public abstract PayBaseFragment createFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.paybase__web_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, createFragment()).commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        PayBaseFragment fragment = (PayBaseFragment) getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null || !fragment.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
