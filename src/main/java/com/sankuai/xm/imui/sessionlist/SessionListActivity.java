package com.sankuai.xm.imui.sessionlist;

import android.os.Bundle;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.base.BaseActivity;

/**
 * The conversation list, the message center that the order list's bar opens
 * (wm_router://page/msgcenter): it shows SessionListFragment.
 */
public class SessionListActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_activity_session);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.xm_sdk_session_container, new SessionListFragment()).commit();
        }
        onViewsReady();
    }
}
