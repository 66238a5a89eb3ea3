package com.sankuai.waimai.bussiness.order.confirm.rn;

import android.app.Activity;
import android.view.WindowManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.UiThreadUtil;

/**
 * Lets a page that shows private data (an invoice's taxpayer id) keep it out of screenshots.
 */
public class GlobalScreenShotModule extends ReactContextBaseJavaModule {

    public GlobalScreenShotModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "WMGlobalScreenShot";
    }

    @ReactMethod
    public void setScreenShotEnabled(final boolean enabled) {
        final Activity activity = getReactApplicationContext().getCurrentActivity();
        if (activity == null) {
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (enabled) {
                    activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                } else {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }
        });
    }
}
