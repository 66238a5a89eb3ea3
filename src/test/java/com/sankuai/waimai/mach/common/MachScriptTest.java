package com.sankuai.waimai.mach.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.js.MachJSEngine;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;
import com.sankuai.waimai.mach.model.data.MachRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A8: a template whose bundle holds a script (app.js) gets a JS engine when its Mach is given it,
 * and the script prepares the data the template is bound to; a template without one gets none.
 */
@RunWith(RobolectricTestRunner.class)
public class MachScriptTest {

    @Test
    public void aTemplateScriptPreparesItsData() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // the install's native library folder, which a device always gives SoLoader
        activity.getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
        TemplateManager templateManager = TemplateManager.getInstance();
        templateManager.bundleCache = new TemplateCacheManager(activity, templateManager.config);
        File root = new File(activity.getFilesDir(), "mach/template/"
                + (templateManager.config == Environment2.PROD ? "prod" : "test"));
        write(new File(root, "wm_price_card/card@1/template.json"), "{\"template\":{\"tag\":\"text\",\"attrs\":{\":text\":\"api.price\"}}}");
        write(new File(root, "wm_price_card/card@1/app.js"), "var api; var defaultObject = {"
                + " setApiValue: function (data) { api = {price: '$' + (data.cents / 100).toFixed(2)}; },"
                + " setMachEnv: function (env) {}, initProps: function () {} };");
        write(new File(root, "wm_plain_card/card@1/template.json"), "{\"template\":{\"tag\":\"text\"}}");

        Mach.Builder builder = new Mach.Builder();
        builder.activity = activity;
        Mach mach = builder.build();
        mach.initWithBundle(activity, null, templateManager.getTemplate("wm_price_card"));
        assertTrue(mach.getJSEngine() instanceof MachJSEngine);
        Mach plain = builder.build();
        plain.initWithBundle(activity, null, templateManager.getTemplate("wm_plain_card"));
        assertNull(plain.getJSEngine());

        Map<String, Object> data = new HashMap<>();
        data.put("cents", 1250);
        final AtomicReference<Map<String, Object>> prepared = new AtomicReference<>();
        new MachDataPreprocessor(mach).preprocessData(data, new MachDataPreprocessor.PreprocessCallback() {
            @Override
            public void onPreprocessed(Map<String, Object> map, Map<String, Object> extra, MachRecord record) {
                prepared.set(map);
            }
        });
        for (int i = 0; i < 500 && prepared.get() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the script answered", prepared.get());
        assertEquals("$12.50", prepared.get().get("price"));
        mach.release();
        assertNull(mach.getJSEngine());
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
