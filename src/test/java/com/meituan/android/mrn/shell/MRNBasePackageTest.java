package com.meituan.android.mrn.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.CatalystInstance;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.android.mrn.components.modal.RCTModalHostManager;
import com.meituan.android.mrn.downgrade.ConfigData;
import com.meituan.android.mrn.downgrade.DowngradeRules;
import com.meituan.android.mrn.downgrade.MRNDownGradeModule;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.EngineBundleInfo;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;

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

    @Test
    public void pageSwitchMatchesARuleByTheBundleOfThePageInFront() {
        Application app = RuntimeEnvironment.getApplication();
        MRNEngine engine = EngineManager.getInstance().createEngine(app, "rn_waimai_goods-comment", new ArrayList<ReactPackage>(), null);
        shadowOf(Looper.getMainLooper()).idle();
        engine.bundle = new EngineBundleInfo();
        engine.bundle.biz = "waimai";
        engine.bundle.entry = "goods-comment";
        ContainerEvents.getInstance().engine = engine;
        ConfigData rule = new ConfigData();
        rule.activity = new ConfigData.Activity();
        rule.activity.src = "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment";
        rule.activity.target = "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=comment-lite";
        DowngradeRules.setConfigs(Collections.singletonList(rule));
        try {
            MRNDownGradeModule pageSwitch = (MRNDownGradeModule) engine.reactInstanceManager.getCurrentReactContext()
                    .getCatalystInstance().getNativeModule("MRNPageSwitch");
            WritableArray result = pageSwitch.checkDowngrade("wm_router://page/mrn", Arguments.createMap());
            assertEquals(3, result.size());
            assertEquals("comment-lite", result.getMap(1).getString("mrn_entry"));
        } finally {
            DowngradeRules.setConfigs(null);
            ContainerEvents.getInstance().engine = null;
            engine.release();
        }
    }
}
