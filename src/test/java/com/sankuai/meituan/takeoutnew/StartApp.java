package com.sankuai.meituan.takeoutnew;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.ui.page.boot.BootPageProvider;
import com.sankuai.waimai.platform.capacity.persistent.sp.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its manifest as Android would: the Application, then the launcher activity
 * (with -Dlink=URI as its data, the way a link opens the app; the guide then counts as seen, as
 * on a later run), following each activity the app starts. With -Dagree the agreement's Agree
 * button, and the guide's Skip, are pressed when they show. Writes the last
 * screen to target/start.png and prints its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        String link = System.getProperty("link");
        if (link != null && !link.isEmpty()) {
            intent.setData(Uri.parse(link));
            SpUtils.putBoolean(RuntimeEnvironment.getApplication(), BootPageProvider.KEY_GUIDE_PAGE_SHOW, false);
        }
        Activity activity = launch(intent);
        for (int hop = 0; hop < 8; hop++) {
            settle();
            View agree = topView(activity).findViewById(com.sankuai.meituan.flashbuy.R.id.positive_button);
            if (agree != null && System.getProperty("agree") != null) {
                agree.performClick();
                settle();
            }
            View skip = topView(activity).findViewById(com.sankuai.meituan.flashbuy.R.id.btn_skip_guide);
            if (skip != null && System.getProperty("agree") != null) {
                skip.performClick();
                settle();
            }
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = launch(next);
        }
        View top = topView(activity);
        System.out.println("screen: " + activity.getClass().getName());
        for (String text : texts(top, new ArrayList<>())) {
            System.out.println("  " + text);
        }
        int width = 720;
        int height = 1280;
        top.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(top == activity.getWindow().getDecorView() ? height : height / 2, View.MeasureSpec.AT_MOST));
        top.layout(0, 0, width, top.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, Math.max(1, top.getMeasuredHeight()), Bitmap.Config.ARGB_8888);
        top.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        String name = intent.getComponent() != null ? intent.getComponent().getClassName()
                : RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(name);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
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
