/*
 * Gives passport activities a fixed start-up order: theme, crash monitor and app service are set
 * up before the platform onCreate, and then subclasses build views in initView and load data in
 * the abstract loadData, both getting the saved state bundle.
 */
package com.meituan.passport;

import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v7.app.AppCompatActivity;

import com.meituan.passport.exception.monitor.CrashMonitor;
import com.meituan.passport.service.AppService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public abstract class BasePassportActivity extends AppCompatActivity {
    public static ChangeQuickRedirect activityRedirect;

    @CallSuper
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, activityRedirect, false, "b0575487d0f05516ad8389172cb1931e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, activityRedirect, false, "b0575487d0f05516ad8389172cb1931e");
            return;
        }
        // setTheme runs before super.onCreate so that the theme is in place when the window is set
        // up; subclasses pick the theme through getThemeResId.
        setTheme(getThemeResId());
        CrashMonitor.install(this);
        AppService.getInstance().init(getApplicationContext());
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
        loadData(savedInstanceState);
    }

    public int getThemeResId() {
        return R.style.PassportTheme;
    }

    public void initView(Bundle savedInstanceState) {
    }

    public abstract void loadData(Bundle savedInstanceState);

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, activityRedirect, false, "623e245db02841d7f392acd452e51064", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, activityRedirect, false, "623e245db02841d7f392acd452e51064");
            return;
        }
        // Any Throwable from restoring state is swallowed, so a failed restore leaves views at
        // their default state instead of ending the activity.
        try {
            super.onRestoreInstanceState(savedInstanceState);
        } catch (Throwable ignored) {
        }
    }
}
