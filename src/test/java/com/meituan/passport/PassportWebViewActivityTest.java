package com.meituan.passport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.meituan.passport.mtui.util.HelpUrlLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Passport's web page loads the page its link names (the help link), and closes when it names none. */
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
        // The help link of the password page.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        HelpUrlLauncher.openHelpPage(page);
        Intent intent = shadowOf(page).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertEquals(PassportWebViewActivity.class.getName(), target.activityInfo.name);
        PassportWebViewActivity activity = Robolectric.buildActivity(PassportWebViewActivity.class, intent).setup().get();
        WebView webView = find(activity.getWindow().getDecorView());
        assertTrue(shadowOf(webView).getLastLoadedUrl(), shadowOf(webView).getLastLoadedUrl().startsWith("https://passport.example/help?"));

        PassportWebViewActivity none = Robolectric.buildActivity(PassportWebViewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PassportWebViewActivity.class)).setup().get();
        assertTrue(none.isFinishing());
    }
}
