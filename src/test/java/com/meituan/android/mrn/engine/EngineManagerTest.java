package com.meituan.android.mrn.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.ViewManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EngineManagerTest {

    private final List<Object> answers = new ArrayList<>();

    private final Callback resolve = new Callback() {
        @Override
        public void invoke(Object... args) {
            answers.add(args[0]);
        }
    };

    /** A bundle's package whose module answers the script. */
    public static final class EchoModule extends ReactContextBaseJavaModule {
        public EchoModule(ReactApplicationContext context) {
            super(context);
        }

        @Override
        public String getName() {
            return "Echo";
        }

        @ReactMethod
        public void echo(String text, com.facebook.react.bridge.Promise promise) {
            promise.resolve(text + "!");
        }
    }

    private static final class EchoPackage implements ReactPackage {
        @Override
        public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
            return Collections.<NativeModule>singletonList(new EchoModule(reactContext));
        }

        @Override
        public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
            return Collections.emptyList();
        }
    }

    @Test
    public void engineRegistersContainerAndBundlePackagesAndCallsTheirModules() {
        Application app = RuntimeEnvironment.getApplication();
        MRNEngine engine = EngineManager.getInstance().createEngine(app, "rn_waimai_test",
                new ArrayList<ReactPackage>(Arrays.<ReactPackage>asList(new EchoPackage())), null);

        assertSame(engine, EngineManager.getInstance().getEngine("rn_waimai_test"));
        assertEquals(BundleStatus.READY, engine.status);
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        assertNotNull(instance.getNativeModule(UIManagerModule.class).getViewManager("MRNSwitchView"));

        instance.callNativeMethod("Echo", "echo", Collections.singletonList("hi"), resolve, null);
        instance.callNativeMethod("MRNCIPSModule", "setString", Arrays.asList("ns", "k", "v", null), resolve, null);
        instance.callNativeMethod("MRNCIPSModule", "getString", Arrays.asList("ns", "k", "none", null), resolve, null);
        assertEquals(Arrays.<Object>asList("hi!", true, "v"), answers);

        engine.increaseRefCount();
        final boolean[] idle = {false};
        engine.idleListener = new MRNEngine.OnIdleListener() {
            @Override
            public void onIdle() {
                idle[0] = true;
            }
        };
        engine.decreaseRefCount();
        engine.tryRelease();
        assertTrue(idle[0]);
        engine.release();
        assertEquals(null, EngineManager.getInstance().getEngine("rn_waimai_test"));
    }
}
