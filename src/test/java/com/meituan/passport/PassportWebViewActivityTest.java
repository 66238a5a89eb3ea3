package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** H7: passport's web page loads the page its link names, and closes when it names none. */
@RunWith(RobolectricTestRunner.class)
public class PassportWebViewActivityTest {

    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void loadsThePageOfItsLink() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassportWebViewActivity.class)
                .setData(Uri.parse("passport://web/open?url=" + Uri.encode("http://127.0.0.1/passport/help.html")));
        PassportWebViewActivity activity = Robolectric.buildActivity(PassportWebViewActivity.class, intent).setup().get();
        WebView webView = find(activity.getWindow().getDecorView());
        assertEquals("http://127.0.0.1/passport/help.html", shadowOf(webView).getLastLoadedUrl());

        PassportWebViewActivity none = Robolectric.buildActivity(PassportWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PassportWebViewActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }
}
