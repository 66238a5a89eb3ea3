package com.sankuai.ehwebview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.widget.TitansWebView;
import com.sankuai.ehwebview.jshandler.EnhanceActionSheetJsHandler;
import com.sankuai.ehwebview.jshandler.EnhanceOpenJsHandler;
import com.sankuai.ehwebview.view.dialog.EnhanceActionSheetDialog;
import com.sankuai.ehwebview.view.KnbWebContainer;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EnhanceWebviewActivityTest {

    @Test
    public void anEnhancedPageOpensAnotherWhoseCancelReachesThePagesCallback() {
        final List<String> broadcasts = new ArrayList<>();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example/eh/home?ehwebview=1"));
        EnhanceWebviewActivity page = Robolectric.buildActivity(EnhanceWebviewActivity.class, intent).setup().get();
        LocalBroadcastManager.getInstance(page).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent i) {
                broadcasts.add(i.getAction());
            }
        }, new IntentFilter("pay.eh.open.force"));

        KnbWebContainer container = (KnbWebContainer) page.findViewById(R.id.eh_layout);
        TitansWebView webView = (TitansWebView) container.webView;
        assertEquals("https://pay.example/eh/home?ehwebview=1", shadowOf(webView).getLastLoadedUrl());

        // the page is slid in when it doesn't say it is ready within 5 seconds
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals("[pay.eh.open.force]", broadcasts.toString());

        // a call of the page opens another enhanced page
        JsHandlerRegistry.register("test.ehOpen", EnhanceOpenJsHandler.class);
        webView.handleMessage("{\"method\":\"test.ehOpen\",\"args\":{\"url\":\"https://pay.example/eh/next\"},\"callbackId\":\"5\"}");
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(EnhanceWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("eh_from_web", false));

        // leaving it before it shows answers the first page's call with the cancel
        ActivityController<EnhanceWebviewActivity> second = Robolectric.buildActivity(EnhanceWebviewActivity.class, next).setup();
        assertEquals("https://pay.example/eh/next", second.get().getModule().getUrl());
        second.get().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.get().isFinishing());
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(), shadowOf(webView).getLastEvaluatedJavascript().contains("KNB.callback(\"5\",{\"openStatus\":2"));
    }

    @Test
    public void aTransitionBeforeTheWebViewIsLaidOutShowsABlankSnapshot() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example/eh/home"));
        EnhanceWebviewActivity page = Robolectric.buildActivity(EnhanceWebviewActivity.class, intent).create().get();
        KnbWebContainer container = (KnbWebContainer) page.findViewById(R.id.eh_layout);

        container.adjustOffset(120);
        ImageView snapshot = KnbWebContainer.getSnapshotView(container);
        assertNotNull(snapshot.getDrawable());
        assertEquals(120, container.scrollPosition);
    }

    @Test
    public void anActionSheetAnswersTheTappedButtonsIndexOrMinusOneForCancel() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://pay.example/eh/home"));
        EnhanceWebviewActivity page = Robolectric.buildActivity(EnhanceWebviewActivity.class, intent).setup().get();
        TitansWebView webView = (TitansWebView) ((KnbWebContainer) page.findViewById(R.id.eh_layout)).webView;
        JsHandlerRegistry.register("test.ehActionSheet", EnhanceActionSheetJsHandler.class);

        webView.handleMessage("{\"method\":\"test.ehActionSheet\",\"args\":{\"title\":\"Pay with\",\"buttonLabels\":[\"Card\",\"Balance\"]},\"callbackId\":\"8\"}");
        EnhanceActionSheetDialog sheet = (EnhanceActionSheetDialog) ShadowDialog.getLatestDialog();
        assertEquals("Pay with", ((TextView) sheet.findViewById(R.id.action_sheet_title)).getText().toString());
        assertEquals(2, sheet.listView.getAdapter().getCount());
        sheet.listView.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("KNB.callback(\"8\",{\"btnIndex\":1"));
        assertTrue(!sheet.isShowing());

        webView.handleMessage("{\"method\":\"test.ehActionSheet\",\"args\":{\"buttonLabels\":[\"Card\"]},\"callbackId\":\"9\"}");
        EnhanceActionSheetDialog second = (EnhanceActionSheetDialog) ShadowDialog.getLatestDialog();
        TextView cancel = (TextView) second.findViewById(R.id.action_sheet_cancel);
        assertEquals(page.getString(R.string.eh_cancel), cancel.getText().toString());
        cancel.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("KNB.callback(\"9\",{\"btnIndex\":-1"));

        // a call without buttonLabels shows a sheet with the cancel button only
        webView.handleMessage("{\"method\":\"test.ehActionSheet\",\"args\":{\"title\":\"Pay with\"},\"callbackId\":\"10\"}");
        EnhanceActionSheetDialog third = (EnhanceActionSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(third != second && third.isShowing());
        assertEquals(0, third.listView.getAdapter().getCount());
    }
}
