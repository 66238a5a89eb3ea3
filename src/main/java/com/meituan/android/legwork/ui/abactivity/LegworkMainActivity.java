package com.meituan.android.legwork.ui.abactivity;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

import com.meituan.android.legwork.ui.abbase.ABBaseActivity;
import com.meituan.android.legwork.ui.abfragment.LegworkMainBFragment;

/**
 * 跑腿主页：承载跑腿主页（B 版），由链接 wm_router://page/legwork/home 打开。
 */
public class LegworkMainActivity extends ABBaseActivity {

    @Override
    @NonNull
    public final Fragment createFragment() {
        return new LegworkMainBFragment();
    }
}
