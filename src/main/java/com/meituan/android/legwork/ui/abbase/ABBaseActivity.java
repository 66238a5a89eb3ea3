package com.meituan.android.legwork.ui.abbase;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.sankuai.meituan.flashbuy.R;

/**
 * 承载一个跑腿页面的 Activity：页面由 createFragment 生成，返回键交给页面处理。
 */
public abstract class ABBaseActivity extends AppCompatActivity {
    private static final String TAG_FRAGMENT = "legwork_page";

    @NonNull
    public abstract Fragment createFragment();

    public String getPageName() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legwork_activity_fragment_container);
        if (getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.legwork_fragment_container, createFragment(), TAG_FRAGMENT)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(TAG_FRAGMENT);
        if (fragment instanceof ABBaseFragment) {
            ((ABBaseFragment) fragment).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
