package com.meituan.android.mrn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.meituan.android.mrn.engine.BundleStatus;
import com.meituan.android.mrn.engine.ContainerEvents;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;
import com.sankuai.waimai.foundation.router.Router;
import com.sankuai.waimai.foundation.router.impl.UriRouterHolder;
import com.sankuai.waimai.foundation.router.interfaces.WaimaiUriConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MRNBaseActivityTest {
    /** The app's own router (the start installs it once); put back after each test. */
    private final com.sankuai.waimai.router.common.a appRouter = UriRouterHolder.uriRouter;

    @Test
    public void mrnLinkOpensTheContainerThatRunsTheComponentOnItsBundlesEngine() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's root router, as the start sets it up.
        UriRouterHolder.uriRouter = new com.sankuai.waimai.router.common.a(app, WaimaiUriConstants.scheme, WaimaiUriConstants.host);
        Bundle extras = new Bundle();
        extras.putString("poi_id", "42");
        Router.open(app, "wm_router://page/mrn?mrn_biz=waimai&mrn_entry=goods-comment&mrn_component=goodsComment&from=mine", extras);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MRNBaseActivity.class.getName(), started.getComponent() != null
                ? started.getComponent().getClassName()
                : app.getPackageManager().resolveActivity(started, 0).activityInfo.name);
        started.setClassName(app, MRNBaseActivity.class.getName());
        ActivityController<MRNBaseActivity> controller = Robolectric.buildActivity(MRNBaseActivity.class, started).setup();

        MRNEngine engine = EngineManager.getInstance().getEngine("rn_waimai_goods-comment");
        assertNotNull(engine);
        assertEquals(BundleStatus.USED, engine.status);
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        CatalystInstanceImpl.JSCall run = instance.getJSCalls().get(instance.getJSCalls().size() - 2);
        assertEquals("runApplication", run.method);
        assertEquals("goodsComment", run.args[0]);
        Map<?, ?> props = (Map<?, ?>) ((Map<?, ?>) run.args[1]).get("initialProps");
        assertEquals("mine", props.get("from"));
        assertEquals("42", props.get("poi_id"));

        // the page in front is the container's: the container view told the page's script it appeared
        assertEquals(engine, ContainerEvents.getInstance().engine);
        CatalystInstanceImpl.JSCall event = instance.getJSCalls().get(instance.getJSCalls().size() - 1);
        assertEquals("emit", event.method);
        assertEquals("containerViewDidAppear", event.args[0]);
        assertEquals(engine.getEngineId(), ((com.facebook.react.bridge.ReadableMap) event.args[1]).toHashMap().get("engineId"));
        assertEquals("mine", ((com.facebook.react.bridge.ReadableMap) event.args[1]).toHashMap().get("from"));

        controller.pause();
        event = instance.getJSCalls().get(instance.getJSCalls().size() - 1);
        assertEquals("containerViewDidDisappear", event.args[0]);
        controller.stop().destroy();
        event = instance.getJSCalls().get(instance.getJSCalls().size() - 1);
        assertEquals("containerViewDidReleased", event.args[0]);
        assertEquals(null, ContainerEvents.getInstance().engine);
        assertEquals(BundleStatus.READY, engine.status);
        engine.release();
        UriRouterHolder.uriRouter = appRouter;
    }

    @Test
    public void permissionAnswerReachesThePagesRequest() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MRNBaseActivity.class);
        intent.setData(android.net.Uri.parse("wm_router://page/mrn?mrn_biz=waimai&mrn_entry=list&mrn_component=list"));
        ActivityController<MRNBaseActivity> controller = Robolectric.buildActivity(MRNBaseActivity.class, intent).setup();
        final int[] answer = {-1};
        com.facebook.react.modules.core.PermissionListener listener = new com.facebook.react.modules.core.PermissionListener() {
            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                answer[0] = grantResults[0];
                return true;
            }
        };
        String[] camera = {android.Manifest.permission.CAMERA};
        ((MRNContainerView) controller.get().getReactRootView()).requestPermissions(camera, 7, listener);
        controller.get().onRequestPermissionsResult(7, camera, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(android.content.pm.PackageManager.PERMISSION_GRANTED, answer[0]);
        controller.pause().stop().destroy();
        EngineManager.getInstance().getEngine("rn_waimai_list").release();
    }
}
