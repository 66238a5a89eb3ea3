package com.meituan.android.mrn.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.facebook.react.bridge.CatalystInstanceImpl;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MRNBaseFragmentTest {

    @Test
    public void fragmentArgumentsNameThePageAndItsInitialProps() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        Bundle args = new Bundle();
        args.putString("mrn_biz", "supermarket");
        args.putString("mrn_entry", "flashbuy-store-info");
        args.putString("mrn_component", "flashbuy-store-comments");
        args.putString("poi_id", "42");
        MRNBaseFragment fragment = new MRNBaseFragment();
        fragment.setArguments(args);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.getView());
        MRNEngine engine = EngineManager.getInstance().getEngine("rn_supermarket_flashbuy-store-info");
        assertNotNull(engine);
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        CatalystInstanceImpl.JSCall run = null;
        for (CatalystInstanceImpl.JSCall call : instance.getJSCalls()) {
            if ("runApplication".equals(call.method)) {
                run = call;
            }
        }
        assertNotNull(run);
        assertEquals("flashbuy-store-comments", run.args[0]);
        Map<?, ?> props = (Map<?, ?>) ((Map<?, ?>) run.args[1]).get("initialProps");
        assertEquals("42", props.get("poi_id"));
        assertEquals(null, props.get("mrn_component"));
        host.pause().stop().destroy();
        engine.release();
    }
}
