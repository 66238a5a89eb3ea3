package com.meituan.android.mrn.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MRNBundleManagerTest {

    private final List<Object> answers = new ArrayList<>();

    private final Callback resolve = new Callback() {
        @Override
        public void invoke(Object... args) {
            answers.add(args[0]);
        }
    };

    private static File bundle(File parent, String version, String component) throws IOException {
        File dir = new File(parent, "rn_waimai_test_" + version);
        dir.mkdirs();
        write(new File(dir, "meta.json"), "{\"name\":\"rn_waimai_test\",\"version\":\"" + version
                + "\",\"biz\":\"waimai\",\"entry\":\"test\",\"bundleType\":1}");
        write(new File(dir, "index.js"), "AppRegistry.registerComponent('" + component + "', () => App);\n");
        return dir;
    }

    private static void write(File file, String text) throws IOException {
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
    }

    @Test
    public void bundlesAreInstalledLockedReadAndDeletedThroughTheEnginesModule() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        MRNInitializer.init(app);
        File staging = MRNPathManager.getInstance().getTempDir();
        MRNEngine engine = EngineManager.getInstance().createEngine(app, "rn_waimai_bundles", new ArrayList<ReactPackage>(), null);
        CatalystInstanceImpl instance = (CatalystInstanceImpl) engine.reactInstanceManager.getCurrentReactContext().getCatalystInstance();
        String module = "MRNBundleManagerModule";

        instance.callNativeMethod(module, "installBundleFromFile", Arrays.asList(bundle(staging, "1.0.9", "Old").getPath(), null), resolve, null);
        instance.callNativeMethod(module, "installBundleFromFile", Arrays.asList(bundle(staging, "1.0.10", "New").getPath(), null), resolve, null);
        instance.callNativeMethod(module, "getRegisteredComponents", Arrays.asList("rn_waimai_test", "", null), resolve, null);
        assertEquals("New", ((ReadableArray) answers.get(2)).getString(0));

        // A locked version wins over a higher one.
        instance.callNativeMethod(module, "lockSpecifiedBundle", Arrays.asList("rn_waimai_test", "1.0.9", true, null), resolve, null);
        instance.callNativeMethod(module, "getBundle", Arrays.asList("rn_waimai_test", null, null), resolve, null);
        ReadableMap locked = (ReadableMap) answers.get(4);
        assertEquals("1.0.9", locked.getString("version"));
        assertTrue(locked.getBoolean("isLocked"));
        assertEquals("entry", locked.getString("bundleType"));

        instance.callNativeMethod(module, "deleteBundle", Arrays.asList("rn_waimai_test", "1.0.9", null), resolve, null);
        instance.callNativeMethod(module, "getAllLocalBundles", Arrays.<Object>asList((Object) null), resolve, null);
        ReadableArray left = (ReadableArray) answers.get(6);
        assertEquals(1, left.size());
        assertEquals("1.0.10", left.getMap(0).getString("version"));
        assertFalse(new File(MRNPathManager.getInstance().getBundleDir(), "rn_waimai_test_1.0.9").exists());
        engine.release();
    }
}
