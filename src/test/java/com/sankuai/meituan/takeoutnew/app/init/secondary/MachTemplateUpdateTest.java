package com.sankuai.meituan.takeoutnew.app.init.secondary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sankuai.waimai.business.page.home.actinfo.mach.ActInfoMach;
import com.sankuai.waimai.mach.manager.TemplateManager;
import com.sankuai.waimai.platform.net.NetConstants;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import apistub.ApiServer;

/**
 * The start's MachInit asks the app's API host for template updates, downloads and caches the
 * templates it lists, and the home's gift dialog block renders a cached one as a node tree.
 */
@RunWith(RobolectricTestRunner.class)
public class MachTemplateUpdateTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private final NetConstants.HostProvider appHostProvider = NetConstants.hostProvider;
    private ApiServer server;

    @After
    public void tearDown() {
        server.stop();
        NetConstants.hostProvider = appHostProvider;
    }

    @Test
    public void aTemplateListedAtStartIsCachedAndRendered() throws Exception {
        File data = folder.newFolder("api");
        server = ApiServer.start(data);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(data, "gift.zip")))) {
            zip.putNextEntry(new ZipEntry("template.json"));
            zip.write("{\"template\":{\"tag\":\"view\",\"children\":[{\"tag\":\"text\",\"attrs\":{\":text\":\"api.title\"}}]}}"
                    .getBytes(StandardCharsets.UTF_8));
        }
        File answer = new File(data, "appupdate/mach/checkUpdate.json");
        answer.getParentFile().mkdirs();
        Files.write(answer.toPath(), ("{\"body\":{\"bundles\":[{\"mach_id\":\"wm_gift_rain\",\"name\":\"gift_rain\","
                + "\"bundle_version\":\"2\",\"url\":\"" + server.url() + "gift.zip\"}]}}").getBytes(StandardCharsets.UTF_8));
        final String host = server.url().replaceAll("/$", "");
        NetConstants.hostProvider = new NetConstants.HostProvider() {
            @Override
            public String getHost(String hostKey) {
                return host;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The start-up task, as the Application runs it with this host setting.
        new MachInit().init(activity.getApplication());
        for (int i = 0; i < 300 && !TemplateManager.getInstance().isCached("wm_gift_rain"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(server.requests().toString(), server.requests().toString().contains("POST /appupdate/mach/checkUpdate"));
        assertTrue(server.requests().toString(), TemplateManager.getInstance().isCached("wm_gift_rain"));

        ActInfoMach block = new ActInfoMach(activity, "heavenSuperStyle", -1);
        block.bindView(new FrameLayout(activity), "heavenSuperStyle");
        block.addParams("wm_gift_rain", Collections.<String, Object>singletonMap("title", "Gift rain"));
        assertEquals("Gift rain", block.virtualNode.children.get(0).attrs.get("text"));
    }
}
