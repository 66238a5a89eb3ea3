package com.sankuai.waimai.business.knb.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.dianping.titans.widget.TitansWebView;
import com.sankuai.meituan.android.knb.base.BaseKNBWebViewActivity;

import com.sankuai.waimai.ugc.image.ImageSelectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The start installs the app's web APIs, which the container's adapter handlers hand on to. */
@RunWith(RobolectricTestRunner.class)
public class KnbInitTest {

    private static TitansWebView findWebView(View view) {
        if (view instanceof TitansWebView) {
            return (TitansWebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TitansWebView found = findWebView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aWebPageChoosesAPictureThroughTheAppsPicker() throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("wm_router://page/web?url=" + Uri.encode("https://h5.example/comment.html")));
        BaseKNBWebViewActivity activity = Robolectric.buildActivity(BaseKNBWebViewActivity.class, intent).setup().get();
        TitansWebView webView = findWebView(activity.getWindow().getDecorView());
        File picture = new File(activity.getCacheDir(), "dish.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        webView.handleMessage("{\"method\":\"chooseImage\",\"args\":{},\"callbackId\":\"5\"}");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ImageSelectActivity.class.getName(), picker.intent.getComponent().getClassName());

        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture.getPath());
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("selected_images", chosen));
        String answer = "";
        for (int i = 0; i < 50 && !answer.contains("KNB.callback(\"5\""); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            answer = String.valueOf(shadowOf(webView).getLastEvaluatedJavascript());
        }
        assertTrue(answer, answer.contains("\"status\":\"success\"") && answer.contains("knb-media:\\/\\/client?url=") && answer.contains("\"name\":\"dish.png\""));
    }
}
