package com.meituan.android.mrn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.net.Uri;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;
import com.meituan.android.mrn.component.switchview.SwitchViewManager;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ButtonEventsTest {

    @Test
    public void aRecreatedEngineRunsThePageAgainAndLateViewManagersReachItsUIManager() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=scene&mrn_component=main"));
        ActivityController<MRNBaseActivity> page = Robolectric.buildActivity(MRNBaseActivity.class, intent).setup();
        ButtonEvents scene = new ButtonEvents(page.get());
        MRNEngine engine = EngineManager.getInstance().getEngine("rn_waimai_scene");
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        int before = instance.getJSCalls().size();

        new ReactInitListener(scene).onReactContextInitialized(engine.reactInstanceManager.getCurrentReactContext());
        List<CatalystInstanceImpl.JSCall> calls = instance.getJSCalls();
        assertEquals("runApplication", calls.get(before + 1).method);
        assertEquals("main", calls.get(before + 1).args[0]);

        SwitchViewManager late = new SwitchViewManager();
        new ViewManagerCallback(scene, Collections.<ViewManager>singletonList(late)).onReady(engine);
        UIManagerModule uiManager = engine.reactInstanceManager.getCurrentReactContext().getNativeModule(UIManagerModule.class);
        assertSame(late, uiManager.getViewManager(late.getName()));

        page.pause().stop().destroy();
        engine.release();
    }
}
