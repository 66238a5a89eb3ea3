package com.meituan.android.mrn.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.components.modal.RCTModalHostManager;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Every page's engine has the container's scene, switch, logger and map modules and its map, pull-refresh and modal views. */
@RunWith(RobolectricTestRunner.class)
public class MRNBasePackageTest {

    @Test
    public void aPagesEngineRegistersTheContainersModulesAndViews() {
        Application app = RuntimeEnvironment.getApplication();
        MRNEngine engine = EngineManager.getInstance().createEngine(app, "rn_waimai_goods-comment", new ArrayList<ReactPackage>(), null);
        shadowOf(Looper.getMainLooper()).idle();
        try {
            CatalystInstance instance = engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
            for (String module : new String[]{"SceneModule", "MRNPageSwitch", "NativeLogger", "MRNMapModule"}) {
                assertNotNull(module, instance.getNativeModule(module));
            }
            UIManagerModule ui = engine.reactInstanceManager.getCurrentReactContext().getNativeModule(UIManagerModule.class);
            for (String view : new String[]{"MRNTencentMapView", "MRNTencentTextureMapView", "MRNMapPolygon", "MRNPullRefreshView"}) {
                assertNotNull(view, ui.getViewManager(view));
            }
            assertEquals(RCTModalHostManager.class, ui.getViewManager("RCTModalHostView").getClass());
        } finally {
            engine.release();
        }
    }
}
