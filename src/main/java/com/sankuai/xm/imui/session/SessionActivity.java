package com.sankuai.xm.imui.session;

import android.os.Bundle;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.base.BaseActivity;

/**
 * The chat screen: it shows the fragment the opening app's SessionProvider makes, or the plain
 * chat fragment.
 */
public class SessionActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xm_sdk_activity_session);
        if (savedInstanceState == null) {
            SessionProvider provider = IMUIManager.getInstance().getSessionProvider();
            SessionFragment fragment = provider == null ? null : provider.createSessionFragment();
            if (fragment == null) {
                fragment = new SessionFragment();
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.xm_sdk_session_container, fragment).commit();
        }
        onViewsReady();
    }
}
