package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.dianping.titans.js.JsHandlerRegistry;
import com.dianping.titans.js.JsHost;
import com.meituan.android.yoda.activity.BridgeActivity;
import com.meituan.android.yoda.activity.YodaConfirmActivity;
import com.meituan.android.yoda.fragment.CaptchaDialogFragment;
import com.meituan.android.yoda.retrofit.Error;
import com.meituan.android.yoda.plugins.PluginManager;
import com.sankuai.waimai.business.order.submit.SubmitOrderNavigator;
import com.sankuai.waimai.business.order.submit.model.GetVerifyCodeResponse;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import apistub.ApiServer;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The checkout asks for a risk check; the bridge starts the verification page and tells the web pages how it ended. */
@RunWith(RobolectricTestRunner.class)
public class RiskCheckTest {

    @Test
    public void checkoutStartsVerificationAndPagesHearItsEnd() {
        final List<String> published = new ArrayList<>();
        JsHost page = new JsHost() {
            public Activity getActivity() {
                return null;
            }

            public Context getContext() {
                return null;
            }

            public void loadJs(String script) {
                published.add(script);
            }

            public void finish() {
            }
        };
        JsHandlerRegistry.subscribe(page);
        Activity checkout = Robolectric.buildActivity(Activity.class).setup().get();
        GetVerifyCodeResponse response = new GetVerifyCodeResponse();
        response.requestCode = "rc-77";
        SubmitOrderNavigator.showVerifyCode(checkout, response, 5L, 3, 0);
        Intent intent = shadowOf(checkout).getNextStartedActivityForResult().intent;

        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class, intent).setup().get();
        Intent verify = shadowOf(bridge).getNextStartedActivity();
        assertEquals(YodaConfirm.ACTION_VERIFY, verify.getAction());
        assertEquals("rc-77", verify.getStringExtra("requestCode"));
        // the verification page ends with the response code the order goes on with
        YodaConfirm.onVerified("rc-77", "resp-9");
        assertEquals(1, published.size());
        assertTrue(published.get(0).contains("\"code\":0"));
        assertTrue(published.get(0).contains("\"responseCode\":\"resp-9\""));
        assertTrue(published.get(0).contains("\"requestCode\":\"rc-77\""));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(bridge.isFinishing());
        // the link gave no environment: the release backend
        assertEquals("https://verify.example/", PluginManager.getInstance().getBaseUrl());
        JsHandlerRegistry.unsubscribe(page);
    }

    @Test
    public void verificationPageShowsTheServersStepAndItsAnswerEndsTheCheck() throws Exception {
        ApiServer server = ApiServer.start(new File(getClass().getResource("/api/g").toURI()));
        System.setProperty(PluginManager.HOST_SETTING, server.url());
        final List<String> heard = new ArrayList<>();
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            YodaConfirm.getInstance(caller, new YodaCallbackWrapper() {
                public void onVerify(String requestCode, String responseCode) {
                    heard.add("verify " + requestCode + " " + responseCode);
                }

                public void onCancel(String requestCode) {
                    heard.add("cancel " + requestCode);
                }

                public void onError(String requestCode, Error error) {
                    heard.add("error " + requestCode + " " + error);
                }
            }).startConfirm("rc-88");
            Intent verify = shadowOf(caller).getNextStartedActivity();
            YodaConfirmActivity page = Robolectric.buildActivity(YodaConfirmActivity.class, verify).setup().get();
            // the page data names the picture captcha (type 1): its dialog shows the server's picture
            CaptchaDialogFragment captcha = null;
            for (int i = 0; i < 250 && (captcha == null || server.requests().size() < 2); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                captcha = (CaptchaDialogFragment) page.getSupportFragmentManager().findFragmentByTag("yoda_captcha");
            }
            assertTrue(captcha != null && captcha.getDialog().isShowing());
            assertTrue(server.requests().get(1).startsWith("GET /v2/captcha?request_code=rc-88&action=login"));
            View root = captcha.getDialog().findViewById(R.id.yoda_captcha_input).getRootView();
            ((EditText) root.findViewById(R.id.yoda_captcha_input)).setText("ab12");
            root.findViewById(R.id.yoda_captcha_right_btn).performClick();
            for (int i = 0; i < 250 && heard.isEmpty(); i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
            }
            // the server took the captcha: the check passes with its response code
            assertEquals("[verify rc-88 resp-1]", heard.toString());
            assertTrue(server.requests().get(2).startsWith("POST /v2/ext_api/login/verify"));
            assertTrue(server.requests().get(2).contains("captchacode=ab12"));
            assertTrue(page.isFinishing());
        } finally {
            System.clearProperty(PluginManager.HOST_SETTING);
            server.stop();
        }
    }
}
