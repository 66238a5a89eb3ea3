package com.meituan.android.mrn.container;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.MRNEngine;
import com.meituan.android.mrn.engine.MrnPreloader;

/**
 * The React Native page container. Its link (wm_router://page/mrn, mrn_internal://mrn/mrn) names
 * the page: mrn_biz and mrn_entry give the bundle rn_biz_entry, whose engine runs the component
 * mrn_component; the link's other parameters and the intent's extras are the page's launch options.
 */
public class MRNBaseActivity extends Activity implements DefaultHardwareBackBtnHandler {

    private MRNEngine engine;
    private ReactRootView rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        String biz = data != null ? data.getQueryParameter("mrn_biz") : null;
        String entry = data != null ? data.getQueryParameter("mrn_entry") : null;
        String component = data != null ? data.getQueryParameter("mrn_component") : null;
        if (TextUtils.isEmpty(biz) || TextUtils.isEmpty(entry) || TextUtils.isEmpty(component)) {
            finish();
            return;
        }
        Bundle launchOptions = new Bundle();
        for (String key : data.getQueryParameterNames()) {
            if (!key.startsWith("mrn_")) {
                launchOptions.putString(key, data.getQueryParameter(key));
            }
        }
        if (getIntent().getExtras() != null) {
            launchOptions.putAll(getIntent().getExtras());
        }
        engine = MrnPreloader.preload(this, "rn_" + biz + "_" + entry);
        engine.increaseRefCount();
        rootView = new ReactRootView(this);
        setContentView(rootView);
        rootView.startReactApplication(engine.reactInstanceManager, component, launchOptions);
    }

    private ReactInstanceManager instanceManager() {
        return engine != null ? engine.reactInstanceManager : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContainerEvents.getInstance().engine = engine;
        if (instanceManager() != null) {
            instanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (instanceManager() != null) {
            instanceManager().onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ContainerEvents.getInstance().engine == engine) {
            ContainerEvents.getInstance().engine = null;
        }
        if (engine != null) {
            rootView.unmountReactApplication();
            if (instanceManager() != null) {
                instanceManager().onHostDestroy(this);
            }
            engine.decreaseRefCount();
            engine.tryRelease();
        }
    }

    @Override
    public void onBackPressed() {
        if (instanceManager() != null) {
            instanceManager().onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        super.onBackPressed();
    }
}
