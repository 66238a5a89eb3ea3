package com.sankuai.waimai.mach.recycler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.FrameLayout;

import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.MachRenderListener;
import com.sankuai.waimai.mach.manager.Environment2;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.mach.manager.cache.CachedTemplate;
import com.sankuai.waimai.mach.manager.cache.TemplateCacheManager;
import com.sankuai.waimai.mach.node.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home feed's and search's Mach cards: a template found through the TemplateManager is
 * registered once with the list's recycler, each row's data is pre-rendered into a node tree of the
 * bound attributes, and the row shows the card; a template that does not parse gives a row without a card.
 */
@RunWith(RobolectricTestRunner.class)
public class MachRecyclerManagerTest {

    @Test
    public void preRendersRowsOfARegisteredTemplate() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TemplateManager templateManager = TemplateManager.getInstance();
        templateManager.bundleCache = new TemplateCacheManager(activity, templateManager.config);
        File root = new File(activity.getFilesDir(), "mach/template/"
                + (templateManager.config == Environment2.PROD ? "prod" : "test"));
        write(new File(root, "wm_feed_card/feed@2/template.json"), "{\"template\":{\"tag\":\"view\",\"attrs\":{\"biz-id\":\"card\"},"
                + "\"children\":[{\"tag\":\"text\",\"attrs\":{\"biz-id\":\"product-label\",\":discount-text\":\"api.label\"}}]}}");
        CachedTemplate template = templateManager.getTemplate("wm_feed_card");
        assertTrue(template.isValid());

        final List<String> events = new ArrayList<>();
        Mach.Builder builder = new Mach.Builder();
        builder.activity = activity;
        builder.renderListener = new MachRenderListener() {
            @Override
            public void success() {
                events.add("success");
            }

            @Override
            public void failed(int errorType, Throwable error) {
                events.add("failed");
            }
        };
        Mach mach = builder.build();
        mach.initWithBundle(activity, null, template);
        MachRecyclerManager recycler = new MachRecyclerManager();
        assertFalse(recycler.hasTemplate("wm_feed_card"));
        recycler.registerTemplate(mach, template, template.entry);
        assertTrue(recycler.hasTemplate("wm_feed_card"));
        assertNull(recycler.preRender("wm_other", new HashMap<String, Object>(), 0, 0));

        Map<String, Object> data = new HashMap<>();
        data.put("label", "10 off 30");
        PreRenderResult row = recycler.preRender("wm_feed_card", data, 3, 0);
        assertSame(mach, row.mach);
        assertEquals(3, row.index);
        Node label = row.renderNode.children.get(0);
        assertEquals("10 off 30", label.getAttributes().get("discount-text"));
        assertSame(row.renderNode, label.getRoot());
        assertSame(mach, label.getOwner());

        FrameLayout container = new FrameLayout(activity);
        recycler.render(row, null, container);
        assertEquals(1, container.getChildCount());
        assertSame(container.getChildAt(0), label.getRoot().getView());
        assertEquals("success", events.get(0));

        write(new File(root, "wm_broken/feed@1/template.json"), "[1, 2]");
        CachedTemplate broken = templateManager.getTemplate("wm_broken");
        Mach brokenMach = builder.build();
        brokenMach.initWithBundle(activity, null, broken);
        recycler.registerTemplate(brokenMach, broken, broken.entry);
        PreRenderResult failed = recycler.preRender("wm_broken", data, 4, 0);
        assertNull(failed.renderNode);
        assertEquals("failed", events.get(1));
    }

    private static void write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(text);
        }
    }
}
