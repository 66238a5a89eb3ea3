package com.meituan.android.paycommon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseActivity;
import com.meituan.android.paycommon.lib.webview.specialcontainer.dialogclose.WebViewDialogCloseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A pay page opens an agreement in the pay web container shown as a dialog, which loads it. */
@RunWith(RobolectricTestRunner.class)
public class PayWebContainerTest {

    @Test
    public void agreementOpensInDialogContainer() {
        Activity payPage = Robolectric.buildActivity(Activity.class).setup().get();
        WebViewDialogCloseActivity.start(payPage, "https://npay.example/agreement?id=7");
        Intent intent = shadowOf(payPage).getNextStartedActivity();
        WebViewDialogCloseActivity container = Robolectric.buildActivity(WebViewDialogCloseActivity.class, intent).setup().get();
        WebViewDialogCloseFragment page = null;
        for (Fragment fragment : container.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebViewDialogCloseFragment) {
                page = (WebViewDialogCloseFragment) fragment;
            }
        }
        assertEquals("https://npay.example/agreement?id=7", shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
