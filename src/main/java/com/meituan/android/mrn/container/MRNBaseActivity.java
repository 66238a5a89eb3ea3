package com.meituan.android.mrn.container;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.log.ReactPageManager;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.MRNEngine;

/**
 * The React Native page container. Its link (wm_router://page/mrn, mrn_internal://mrn/mrn) names
 * the page: mrn_biz and mrn_entry give the bundle rn_biz_entry, whose engine runs the component
 * mrn_component; the link's other parameters and the intent's extras are the page's launch options.
 * The page is an {@link MRNContainerView}, whose {@link ContainerController} follows this
 * activity's lifecycle. While open, the page is on the page stack ({@link ReactPageManager}), in
 * front while resumed.
 */
public class MRNBaseActivity extends Activity implements DefaultHardwareBackBtnHandler, MRNPageContainer {

    private MRNContainerView containerView;
    private ContainerController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        containerView = new MRNContainerView(this);
        if (containerView.getLaunchOptions() == null || TextUtils.isEmpty(containerView.getMainComponentName())
                || containerView.getJSBundleName().contains("_null")) {
            finish();
            return;
        }
        controller = new ContainerController(this, containerView);
        setContentView(containerView);
        controller.startReactApplication();
    }

    private MRNEngine engine() {
        return controller != null ? controller.getEngine() : null;
    }

    private ReactInstanceManager instanceManager() {
        return engine() != null ? engine().reactInstanceManager : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ContainerEvents.getInstance().engine = engine();
        ReactPageManager.sharedInstance().onPageResume(this);
        if (instanceManager() != null) {
            // back presses the page's script leaves go to this activity
            instanceManager().onHostResume(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        ReactPageManager.sharedInstance().onPageDestroy(this);
        if (engine() != null && ContainerEvents.getInstance().engine == engine()) {
            ContainerEvents.getInstance().engine = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // a page a script opened for its result answers the script's promise
        ResultPromiseHolder.onActivityResult(this, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // a permission the page's script asked for through the container view answers its request
        if (containerView != null) {
            containerView.onRequestPermissionsResult(requestCode, permissions, grantResults);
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

    @Override
    public ReactRootView getReactRootView() {
        return containerView;
    }

    @Override
    public DefaultHardwareBackBtnHandler getBackHandler() {
        return this;
    }

    /** Runs the page's component again on its engine. */
    @Override
    public void reload() {
        if (instanceManager() != null) {
            containerView.unmountReactApplication();
            containerView.startReactApplication(instanceManager(), containerView.getMainComponentName(), containerView.getLaunchOptions());
        }
    }
}
