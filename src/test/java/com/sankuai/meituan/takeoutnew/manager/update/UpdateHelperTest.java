package com.sankuai.meituan.takeoutnew.manager.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.android.uptodate.UpdateManager;
import com.meituan.android.uptodate.util.DownloadUtils;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.activity.ActivityStack;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import apistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateHelperTest {

    private ApiServer server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theRouterFunctionChecksOffersTheNewVersionAndDownloadsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.init(app);
        com.sankuai.waimai.router.a.a(app);
        ActivityStack.getInstance();
        final Activity page = Robolectric.buildActivity(Activity.class).setup().get();

        File dir = Files.createTempDirectory("update-api").toFile();
        server = ApiServer.start(dir);
        new File(dir, "appupdate").mkdirs();
        new File(dir, "pkg").mkdirs();
        Files.write(new File(dir, "pkg/app.apk").toPath(), new byte[4096]);
        Files.write(new File(dir, "appupdate/checkVersion.json").toPath(), ("{\"isUpdated\":true,\"currentVersion\":99999999,"
                + "\"appurl\":\"" + server.url() + "pkg/app.apk\",\"changeLog\":\"Faster checkout\",\"forceupdate\":0}")
                .getBytes(StandardCharsets.UTF_8));
        UpdateManager.baseUrl = server.url();

        // "check for updates" (code 3) through the app's router function
        com.sankuai.waimai.router.a.a("/UpdateHelperBridge", 3);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateForceInstallDialog);
        final Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof UpdateForceInstallDialog);
        assertTrue(offer.isShowing());
        assertEquals("Faster checkout", ((TextView) offer.findViewById(R.id.message)).getText().toString());
        assertEquals(app.getString(R.string.wm_page_upgrade_find_new_version), ((TextView) offer.findViewById(R.id.title)).getText().toString());

        // accepting it off Wi-Fi warns of the mobile data; "update now" downloads the package; this
        // test build is not signed as the release, so the signature check offers no install
        offer.findViewById(R.id.wm_upgrade_force_install).performClick();
        assertTrue(!offer.isShowing());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        Dialog warning = shown.get(shown.size() - 1);
        assertTrue(warning instanceof UpgradeInfoDialog);
        warning.findViewById(R.id.wm_upgrade_force_install).performClick();
        final File apk = new File(DownloadUtils.getApkPath(app));
        waitFor(() -> UpdateManager.getInstance(app).status == UpdateManager.STATE_DOWNLOADED);
        assertEquals(4096, apk.length());
        assertEquals(UpdateManager.STATE_DOWNLOADED, UpdateManager.getInstance(app).status);
        assertTrue(server.requests().toString().contains("appupdate/checkVersion"));
    }
}
