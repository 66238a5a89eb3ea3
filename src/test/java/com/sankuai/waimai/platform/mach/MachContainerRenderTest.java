package com.sankuai.waimai.platform.mach;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sankuai.waimai.business.page.home.head.mach.BaseHeadMach;
import com.sankuai.waimai.mach.MachRenderListener;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;
import com.sankuai.waimai.mach.node.VirtualNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start's MachInit gives the TemplateManager its bundle cache; a home head container
 * renders a template found there, bound to its data (expressions, if, for), and fails on one that
 * is missing, has no versioned bundle or does not parse.
 */
@RunWith(RobolectricTestRunner.class)
public class MachContainerRenderTest {

    @Test
    public void rendersCachedTemplatesAndFailsOthers() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemplateManager templateManager = TemplateManager.getInstance();
        assertNotNull("MachInit set up the bundle cache", templateManager.bundleCache);
        // The manager is a singleton: its cache keeps the first test application's folder, so it
        // is pointed at this one's, in the environment MachInit chose.
        templateManager.bundleCache = new TemplateCacheManager(activity, templateManager.config);
        File root = new File(activity.getFilesDir(), "mach/template/"
                + (templateManager.config == Environment2.PROD ? "prod" : "test"));
        write(new File(root, "wm_home_head/home_head@3/template.json"), "{\"template\":{\"tag\":\"view\",\"children\":["
                + "{\"tag\":\"text\",\"attrs\":{\":text\":\"api.shop.name + ' x' + api.count\"}},"
                + "{\"tag\":\"if\",\"children\":[{\"tag\":\"text\",\"expr\":\"api.count > 5\",\"attrs\":{\"text\":\"many\"}},"
                + "{\"tag\":\"text\",\"expr\":\"true\",\"attrs\":{\"text\":\"few\"}}]},"
                + "{\"tag\":\"for\",\"expr\":\"price in api.shop.prices\",\"children\":[{\"tag\":\"text\",\"attrs\":{\":text\":\"price * 2\",\"@tap\":\"buy(api.count, api.shop.name)\"}}]}]}}");
        write(new File(root, "wm_unversioned/home_head/template.json"), "{}");
        write(new File(root, "wm_broken/home_head@1/template.json"), "[1, 2]");

        final List<String> results = new ArrayList<>();
        BaseHeadMach head = new BaseHeadMach(activity, "wm_home_head") {
        };
        FrameLayout container = new FrameLayout(activity);
        head.attachView(container, "home");
        head.addRenderListener(new MachRenderListener() {
            @Override
            public void success() {
                results.add("success");
            }

            @Override
            public void failed(int errorType, Throwable error) {
                results.add("failed " + errorType);
            }
        });

        Map<String, Object> shop = new HashMap<>();
        shop.put("name", "Noodles");
        shop.put("prices", Arrays.asList(12, 30));
        Map<String, Object> data = new HashMap<>();
        data.put("shop", shop);
        data.put("count", 3);
        head.render("wm_home_head", data);
        assertEquals("success", results.get(0));
        List<VirtualNode> texts = head.virtualNode.children;
        assertEquals(4, texts.size());
        assertEquals("Noodles x3", texts.get(0).attrs.get("text"));
        assertEquals("few", texts.get(1).attrs.get("text"));
        assertEquals(24.0, texts.get(2).attrs.get("text"));
        assertEquals(60.0, texts.get(3).attrs.get("text"));
        assertEquals("buy(3, Noodles)", texts.get(3).attrs.get("@tap"));
        assertTrue(head.isReady());
        assertEquals(1, container.getChildCount());
        assertEquals("wm_home_head", head.mach.getTemplateId());
        assertEquals("3", head.mach.template.entry.version);

        head.render("wm_unversioned", new HashMap<String, Object>());
        head.render("wm_absent", new HashMap<String, Object>());
        head.render("wm_broken", new HashMap<String, Object>());
        assertEquals("failed " + BaseMachContainer.ERROR_TEMPLATE_MISSING, results.get(1));
        assertEquals("failed " + BaseMachContainer.ERROR_TEMPLATE_MISSING, results.get(2));
        assertEquals("failed " + BaseMachContainer.ERROR_TEMPLATE_PARSE, results.get(3));
        assertFalse(head.isReady());
        assertEquals(0, container.getChildCount());

        head.onActivityDestroyed();
        assertNull(head.mach);
        assertFalse(head.isActive());
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
