package com.sankuai.meituan.takeoutnew.ui.page.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.util.tool.ObservableData;
import com.sankuai.waimai.platform.capacity.permission.PermissionHelper;
import com.sankuai.waimai.store.poi.list.newp.PoiVerticalityChannelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

/** The app starts through its Application; the first run asks for the agreement, explains and asks for the permissions, then shows the guide. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void setUp() throws Exception {
        // The welcome data lives as long as the process: an earlier test may have ended before the
        // start's fetch answered on the main thread, leaving it fetching for good.
        ObservableData<BootPageProvider.WelcomeData> data = BootPageProvider.getWelcomeData();
        if (data.state != ObservableData.STATE_READY) {
            data.fetching = false;
            data.fetch();
            for (int i = 0; i < 100 && data.state != ObservableData.STATE_READY; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
        }
    }

    private static View agreementButton(WelcomeActivity activity, String tag, int id) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is shown", dialog);
        return dialog.getDialog().findViewById(id);
    }

    @Test
    public void firstRunAsksForTheAgreementExplainsAndAsksForPermissionsThenShowsTheGuide() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppApplication);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class, launcher).setup().get();
        ShadowLooper.idleMainLooper();
        agreementButton(activity, "agreement", R.id.positive_button).performClick();
        ShadowLooper.idleMainLooper();
        // no location permission yet: why the app asks, then the system's request
        assertNull(shadowOf(activity).getNextStartedActivity());
        android.app.DialogFragment info = (android.app.DialogFragment) activity.getFragmentManager().findFragmentByTag("permission_info");
        info.getDialog().findViewById(R.id.permission_next_btn).performClick();
        ShadowLooper.idleMainLooper();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(PermissionHelper.basicPermissions), Arrays.asList(asked.requestedPermissions));
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusingTwiceLeavesTheApp() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        agreementButton(activity, "agreement", R.id.negative_button).performClick();
        ShadowLooper.idleMainLooper();
        agreementButton(activity, "agreement_confirm", R.id.negative_button).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theAgreementStillAnswersAfterTheScreenTurns() {
        ActivityController<WelcomeActivity> controller = Robolectric.buildActivity(WelcomeActivity.class).setup();
        ShadowLooper.idleMainLooper();
        WelcomeActivity activity = controller.recreate().get();
        ShadowLooper.idleMainLooper();
        agreementButton(activity, "agreement", R.id.negative_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("agreement_confirm"));
    }

    @Test
    public void theLauncherLinkOpensOverTheHome() {
        Intent home = new Intent(Intent.ACTION_VIEW, Uri.parse("takeoutapp://takeout.example/supermarket/flashbuy/home?dispatch_scheme="
                + Uri.encode("wm_router://page/mycommentlist")));
        ActivityController<PoiVerticalityChannelActivity> controller = Robolectric.buildActivity(PoiVerticalityChannelActivity.class, home).create();
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("wm_router://page/mycommentlist", String.valueOf(next.getData()));
        // the home goes as the app closes it, leaving no listener behind for later tests
        controller.destroy();
    }
}
