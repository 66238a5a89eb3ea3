package com.sankuai.meituan.takeoutnew;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.ui.page.boot.BootPageProvider;
import com.sankuai.waimai.platform.net.NetConstants;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest as Android would: the Application, then the launcher activity
 * (with -Dlink=URI as its data, the way a link opens the app; the guide then counts as seen, as
 * on a later run), following each activity the app starts. With -Dagree the agreement's Agree
 * button, the main page's privacy Accept and the guide's Skip are pressed when they show. With -Dapi=DIR the app's API host is,
 * from before the Application is created, the API stand-in serving DIR (e.g. src/test/resources/api/e) and the device has a location
 * fix (39.9, 116.4) with the permission granted. Writes the last
 * screen to target/start.png and prints its visible texts (and, with -Dapi, the requests the stand-in answered).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /** Runs before Robolectric creates the Application, so start-up tasks that copy the host take the stand-in's. */
    @BeforeClass
    public static void pointTheApiAtTheStandIn() throws Exception {
        String api = System.getProperty("api");
        if (api != null && !api.isEmpty()) {
            server = ApiServer.start(new File(api));
            final String host = server.url().replaceAll("/$", "");
            NetConstants.hostProvider = new NetConstants.HostProvider() {
                @Override
                public String getHost(String hostKey) {
                    return host;
                }
            };
        }
    }

    @Test
    public void start() throws Exception {
        // the install's native library folder, which a device always gives SoLoader (Mach's scripts)
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = Files.createTempDirectory("lib").toString();
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            intent.setData(Uri.parse(link));
            SpUtils.putBoolean(RuntimeEnvironment.getApplication(), BootPageProvider.KEY_GUIDE_PAGE_SHOW, false);
        }
        if (server != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        Activity activity = launch(intent);
        for (int hop = 0; hop < 8; hop++) {
            settle();
            View agree = topView(activity).findViewById(com.sankuai.meituan.flashbuy.R.id.positive_button);
            if (agree != null && System.getProperty("agree") != null) {
                agree.performClick();
                settle();
            }
            View permissionNext = topView(activity).findViewById(com.sankuai.meituan.flashbuy.R.id.permission_next_btn);
            if (permissionNext != null && System.getProperty("agree") != null) {
                permissionNext.performClick();
                settle();
                ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
                activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                settle();
            }
            View privacy = topView(activity).findViewById(com.sankuai.meituan.flashbuy.R.id.privacy_policy_accept);
            if (privacy != null && System.getProperty("agree") != null) {
                privacy.performClick();
                settle();
            }
            View skip = topView(activity).findViewById(com.sankuai.meituan.flashbuy.R.id.btn_skip_guide);
            if (skip != null && System.getProperty("agree") != null) {
                skip.performClick();
                settle();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // a page's own permission request (the system's dialog) ends the walk on that page
            if (next == null || "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
                break;
            }
            activity = launch(next);
        }
        // Under load the answers come late: settle until no request and no text has come for three rounds.
        String seen = "";
        for (int i = 0, quiet = 0; server != null && i < 60 && quiet < 3; i++) {
            settle();
            String now = server.requests().size() + " " + texts(topView(activity), new ArrayList<>());
            quiet = i >= 12 && now.equals(seen) ? quiet + 1 : 0;
            seen = now;
        }
        View top = topView(activity);
        int width = 720;
        int height = 1280;
        top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(top == activity.getWindow().getDecorView() ? height : height / 2, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, width, top.getMeasuredHeight());
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : texts(top, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, top.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        for (String r : server == null ? new ArrayList<String>() : server.requests()) {
            System.out.println("  request: " + (r.length() > 160 ? r.substring(0, 160) : r));
        }
    }

    private static ApiServer server;

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void settle() throws InterruptedException {
        if (System.getProperty("api") != null) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(39.9);
            fix.setLongitude(116.4);
            fix.setTime(System.currentTimeMillis());
            shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        }
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    /** The showing dialog's window if there is one, else the activity's. */
    private static View topView(Activity activity) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        return activity.getWindow().getDecorView();
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
