package com.meituan.android.mrn.debug.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.engine.BundleStatus;
import com.meituan.android.mrn.engine.EngineManager;
import com.meituan.android.mrn.engine.MRNEngine;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The engine debug module, as the container's base package registers it with every engine. */
@RunWith(RobolectricTestRunner.class)
public class MRNEngineModuleTest {

    private final List<Object> answers = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void invoke(Object... args) {
            answers.add(args[0]);
        }
    };
    private MRNEngine engine;

    @After
    public void tearDown() {
        if (engine != null) {
            engine.release();
        }
    }

    private Object call(String method, Object... args) {
        answers.clear();
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        List<Object> list = new ArrayList<>();
        Collections.addAll(list, args);
        list.add(null);
        instance.callNativeMethod("MRNEngineModule", method, list, callback, callback);
        return answers.get(0);
    }

    @Test
    public void listsRunningEnginesAndDestroysOnlyOnesNotInUse() {
        engine = EngineManager.getInstance().createEngine(RuntimeEnvironment.getApplication(), "rn_waimai_debug",
                new ArrayList<ReactPackage>(), null);
        engine.increaseRefCount();

        ReadableArray running = (ReadableArray) call("getRunningEngines");
        ReadableMap info = null;
        for (int i = 0; i < running.size(); i++) {
            if (engine.getId().equals(running.getMap(i).getString("id"))) {
                info = running.getMap(i);
            }
        }
        assertNotNull(info);
        assertEquals("USED", info.getString("status"));

        ReadableMap refused = (ReadableMap) call("destroyEngine", engine.getId());
        assertEquals("WRONG_OPERATION", refused.getString("code"));
        assertEquals(BundleStatus.USED, engine.status);

        assertEquals("NOT_FOUND", ((ReadableMap) call("getEngineInfoById", "rn_none")).getString("code"));

        engine.decreaseRefCount();
        engine.tryRelease();
        assertEquals(true, call("destroyEngine", engine.getId()));
        assertEquals(BundleStatus.RELEASED, engine.status);
    }
}
