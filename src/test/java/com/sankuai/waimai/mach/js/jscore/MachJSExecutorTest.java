package com.sankuai.waimai.mach.js.jscore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dianping.jscore.JSRuntimeException;
import com.dianping.jscore.JavaScriptInterface;
import com.dianping.jscore.Value;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** Mach's JS executor runs a template's script on its JS thread and answers on the main one. */
@RunWith(RobolectricTestRunner.class)
public class MachJSExecutorTest {

    private static void await(AtomicReference<?> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("no answer from the JS thread", ref.get());
    }

    @Test
    public void scriptHearsItsDataCallsNativeAndReportsErrors() throws Exception {
        // the install's native library folder, which a device always gives SoLoader
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                Files.createTempDirectory("lib").toString();
        MachJSExecutor executor = new MachJSExecutor(RuntimeEnvironment.getApplication());
        executor.createJSExecutor();
        final List<String> logged = new ArrayList<>();
        executor.asyncAddJavaScriptInterface("nativeLog", new JavaScriptInterface() {
            @Override
            public Value exec(Value[] args) {
                logged.add(args[0].string());
                return new Value(true);
            }
        });
        final AtomicReference<String> loaded = new AtomicReference<>();
        executor.asyncExecuteJS("var defaultObject = {"
                + " setApiValue: function (api) { this.api = api; nativeLog('shop ' + api.shop.name);"
                + "   return {count: api.items.length, title: api.shop.name + '!'}; },"
                + " destroyed: function () { nativeLog('bye'); } }; 'ready'", "app.js", new IJSExecutor.StringResult() {
                    @Override
                    public void onResult(String result) {
                        loaded.set(result);
                    }

                    @Override
                    public void onException(JSRuntimeException e) {
                        loaded.set("error " + e.getMessage());
                    }
                });
        await(loaded);
        assertEquals("ready", loaded.get());

        final AtomicReference<Object> answer = new AtomicReference<>();
        Value data = new Value(new JSONObject("{\"shop\":{\"name\":\"Fresh\"},\"items\":[1,2,3]}"));
        executor.asyncCallJSMethod("defaultObject", "setApiValue", new Value[]{data}, new IJSExecutor.JSResult() {
            @Override
            public void onResult(Value value) {
                answer.set(value.getUnarchived());
            }

            @Override
            public void onException(JSRuntimeException e) {
                answer.set(e);
            }
        });
        await(answer);
        JSONObject result = (JSONObject) answer.get();
        assertEquals(3, result.getInt("count"));
        assertEquals("Fresh!", result.getString("title"));
        assertEquals("shop Fresh", logged.get(0));

        final AtomicReference<Object> failed = new AtomicReference<>();
        executor.asyncCallJSMethod("defaultObject", "setApiValue", null, new IJSExecutor.JSResult() {
            @Override
            public void onResult(Value value) {
                failed.set(value);
            }

            @Override
            public void onException(JSRuntimeException e) {
                failed.set(e);
            }
        });
        await(failed);
        assertTrue(failed.get() instanceof JSRuntimeException);

        final AtomicReference<Value> destroyed = new AtomicReference<>();
        executor.destroy(true, new IJSExecutor.JSResult() {
            @Override
            public void onResult(Value value) {
                destroyed.set(value);
            }

            @Override
            public void onException(JSRuntimeException e) {
            }
        });
        await(destroyed);
        assertEquals("bye", logged.get(logged.size() - 1));
    }
}
