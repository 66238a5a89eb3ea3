package com.sankuai.waimai.mach.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sankuai.waimai.business.page.home.actinfo.mach.ActInfoMach;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.js.MachJSEngine;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;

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

/**
 * A page block (the home's gift dialog block, ActInfoMach) renders a template through its Mach:
 * one whose bundle holds a script (app.js) gets a JS engine, and the script prepares the data
 * (MachDataPreprocessor) that the template is bound to; one without a script gets none and binds
 * the data as it is, and the earlier template's engine ends.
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
        write(new File(root, "wm_plain_card/card@1/template.json"), "{\"template\":{\"tag\":\"text\",\"attrs\":{\":text\":\"api.name\"}}}");

        Map<String, Object> data = new HashMap<>();
        data.put("cents", 1250);
        data.put("name", "Tea");
        ActInfoMach block = new ActInfoMach(activity, "heavenSuperStyle", -1);
        block.bindView(new FrameLayout(activity), "heavenSuperStyle");
        block.addParams("wm_price_card", data);
        Mach mach = block.mach;
        assertTrue(mach.getJSEngine() instanceof MachJSEngine);
        for (int i = 0; i < 500 && block.virtualNode == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertNotNull("the script answered", block.virtualNode);
        assertEquals("$12.50", block.virtualNode.attrs.get("text"));

        block.addParams("wm_plain_card", data);
        assertNull(mach.getJSEngine());
        assertNull(block.mach.getJSEngine());
        assertEquals("Tea", block.virtualNode.attrs.get("text"));
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
