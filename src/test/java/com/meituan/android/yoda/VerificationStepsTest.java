package com.meituan.android.yoda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.yoda.activity.YodaConfirmActivity;
import com.meituan.android.yoda.fragment.CompleteNameFragment;
import com.meituan.android.yoda.fragment.CompletePhoneFragment;
import com.meituan.android.yoda.fragment.MerchantTradeNumber;
import com.meituan.android.yoda.fragment.NineDiagramDialogFragment;
import com.meituan.android.yoda.fragment.PwdFragment;
import com.meituan.android.yoda.fragment.SmsFragment;
import com.meituan.android.yoda.plugins.PluginManager;
import com.meituan.android.yoda.retrofit.Error;
import com.sankuai.meituan.flashbuy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** A verification of several steps: the SMS code, then the pay password, the name and a payment's trade number the server asks for next. */
@RunWith(RobolectricTestRunner.class)
public class VerificationStepsTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void write(File dir, String path, String json) throws Exception {
        File file = new File(dir, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void smsPasswordNameAndTradeNumberStepsEndTheCheck() throws Exception {
        File data = Files.createTempDirectory("yoda").toFile();
        write(data, "v2/ext_api/page_data.json", "{\"status\":1,\"data\":{\"type\":\"71\",\"action\":\"pay\",\"typeGroups\":[[4]],\"mobile\":\"13800000000\",\"mobileInterCode\":\"86\"}}");
        write(data, "v2/ext_api/pay/info.json", "{\"status\":1,\"data\":{\"prompt\":\"{\\\"name\\\":\\\"L**n\\\",\\\"message\\\":\\\"Fill in your name\\\"}\"}}");
        write(data, "v2/ext_api/pay/verify.json", "{\"status\":1,\"data\":{\"nextVerifyMethodId\":\"18\"}}");
        ApiServer server = ApiServer.start(data);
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
            }).startConfirm("rc-71");
            Intent verify = shadowOf(caller).getNextStartedActivity();
            YodaConfirmActivity page = Robolectric.buildActivity(YodaConfirmActivity.class, verify).setup().get();
            // type 71: the first way of the page data's groups, the SMS code, is shown
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_step") instanceof SmsFragment);
            Fragment sms = page.getSupportFragmentManager().findFragmentByTag("yoda_step");
            assertTrue(sms instanceof SmsFragment);
            sms.getView().findViewById(R.id.yoda_sms_voice_btn_send_code).performClick();
            await(() -> server.requests().size() >= 2);
            assertTrue(server.requests().get(1), server.requests().get(1).startsWith("POST /v2/ext_api/pay/info"));
            assertTrue(server.requests().get(1).contains("mobileInterCode=86"));
            ((EditText) sms.getView().findViewById(R.id.yoda_sms_voice_editText_code)).setText("123456");
            assertTrue(sms.getView().findViewById(R.id.yoda_sms_voice_btn_verify).isEnabled());
            sms.getView().findViewById(R.id.yoda_sms_voice_btn_verify).performClick();
            // the server asks for the pay password next
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_step") instanceof PwdFragment);
            assertTrue(server.requests().get(2).startsWith("POST /v2/ext_api/pay/verify"));
            assertTrue(server.requests().get(2).contains("smscode=123456"));
            Fragment pwd = page.getSupportFragmentManager().findFragmentByTag("yoda_step");
            assertTrue(pwd instanceof PwdFragment);
            write(data, "v2/ext_api/pay/verify.json", "{\"status\":1,\"data\":{\"nextVerifyMethodId\":\"100\"}}");
            ((EditText) pwd.getView().findViewById(R.id.yoda_pwd_textInputView)).setText("654321");
            assertTrue(pwd.getView().findViewById(R.id.yoda_pwd_btn_next).isEnabled());
            pwd.getView().findViewById(R.id.yoda_pwd_btn_next).performClick();
            // then the name: the server's masked name is shown around the field for its hidden letters
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_step") instanceof CompleteNameFragment
                    && ((TextView) page.findViewById(R.id.yoda_cn_textView2)).length() > 0);
            assertTrue(server.requests().get(3).contains("payhash=654321"));
            Fragment name = page.getSupportFragmentManager().findFragmentByTag("yoda_step");
            assertEquals("Fill in your name", ((TextView) name.getView().findViewById(R.id.yoda_cn_textView2)).getText().toString());
            write(data, "v2/ext_api/pay/verify.json", "{\"status\":1,\"data\":{\"nextVerifyMethodId\":\"97\"}}");
            write(data, "v2/ext_api/pay/info.json", "{\"status\":1,\"data\":{\"prompt\":{\"paytype\":\"\u652f\u4ed8\u5b9d\",\"paydate\":\"2026-12-01\",\"payno\":\"2026****7788\",\"remaincount\":2}}}");
            // the field takes the hidden letters; once full, the step submits itself
            ViewGroup field = name.getView().findViewById(R.id.yoda_cn_textSuccessInputView);
            ((EditText) field.getChildAt(1)).setText("ia");
            // last, the merchant trade number of a payment the server shows
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_step") instanceof MerchantTradeNumber
                    && page.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup).getVisibility() == View.VISIBLE);
            assertTrue(server.requests().get(5).contains("filledName=Lian"));
            Fragment merchant = page.getSupportFragmentManager().findFragmentByTag("yoda_step");
            assertTrue(((TextView) merchant.getView().findViewById(R.id.yoda_merchantTradeNumber_date)).getText().toString().contains("2026-12-01"));
            write(data, "v2/ext_api/pay/verify.json", "{\"status\":1,\"data\":{\"response_code\":\"resp-2\"}}");
            ((EditText) merchant.getView().findViewById(R.id.yoda_merchantTradeNumber_textInputView)).setText("12345678");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            await(() -> !heard.isEmpty());
            assertEquals("[verify rc-71 resp-2]", heard.toString());
            assertTrue(server.requests().get(7).contains("payOrderId=12345678"));
            assertTrue(page.isFinishing());
        } finally {
            System.clearProperty(PluginManager.HOST_SETTING);
            server.stop();
        }
    }

    @Test
    public void aWrongTradeNumberIsToldOnceAndCleared() throws Exception {
        File data = Files.createTempDirectory("yoda").toFile();
        write(data, "v2/ext_api/page_data.json", "{\"status\":1,\"data\":{\"type\":\"71\",\"action\":\"pay\",\"typeGroups\":[[97]]}}");
        write(data, "v2/ext_api/pay/info.json", "{\"status\":1,\"data\":{\"prompt\":{\"paytype\":\"\u652f\u4ed8\u5b9d\",\"paydate\":\"2026-12-01\",\"payno\":\"2026****7788\",\"remaincount\":2}}}");
        write(data, "v2/ext_api/pay/verify.json", "{\"status\":0,\"error\":{\"code\":100,\"message\":\"Wrong number\"}}");
        ApiServer server = ApiServer.start(data);
        System.setProperty(PluginManager.HOST_SETTING, server.url());
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            YodaConfirm.getInstance(caller, new YodaCallbackWrapper() {
                public void onVerify(String requestCode, String responseCode) {
                }

                public void onCancel(String requestCode) {
                }

                public void onError(String requestCode, Error error) {
                }
            }).startConfirm("rc-97");
            YodaConfirmActivity page = Robolectric.buildActivity(YodaConfirmActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_step") instanceof MerchantTradeNumber
                    && page.findViewById(R.id.yoda_merchantTradeNumber_content_viewGroup).getVisibility() == View.VISIBLE);
            EditText field = page.findViewById(R.id.yoda_merchantTradeNumber_textInputView);
            field.setText("12345678");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // the server's message is shown once and the number is typed anew
            await(() -> ShadowToast.shownToastCount() > 0);
            assertTrue(server.requests().toString(), server.requests().get(2).contains("payOrderId=12345678"));
            assertEquals(1, ShadowToast.shownToastCount());
            assertEquals("Wrong number", ShadowToast.getTextOfLatestToast());
            assertEquals(0, field.length());
        } finally {
            System.clearProperty(PluginManager.HOST_SETTING);
            server.stop();
        }
    }

    @Test
    public void phoneStepSendsTheWholeNumber() throws Exception {
        File data = Files.createTempDirectory("yoda").toFile();
        write(data, "v2/ext_api/page_data.json", "{\"status\":1,\"data\":{\"type\":\"71\",\"action\":\"pay\",\"typeGroups\":[[87]]}}");
        write(data, "v2/ext_api/pay/info.json", "{\"status\":1,\"data\":{\"prompt\":\"{\\\"name\\\":\\\"138****5678\\\"}\"}}");
        write(data, "v2/ext_api/pay/verify.json", "{\"status\":1,\"data\":{\"response_code\":\"resp-87\"}}");
        ApiServer server = ApiServer.start(data);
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
            }).startConfirm("rc-87");
            YodaConfirmActivity page = Robolectric.buildActivity(YodaConfirmActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            // the phone step shows the server's masked number in its field
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_step") instanceof CompletePhoneFragment
                    && ((TextView) page.findViewById(R.id.yoda_cp_textInputView)).getHint() != null);
            Fragment phone = page.getSupportFragmentManager().findFragmentByTag("yoda_step");
            EditText field = phone.getView().findViewById(R.id.yoda_cp_textInputView);
            assertEquals("138****5678", field.getHint().toString());
            field.setText("13812345678");
            phone.getView().findViewById(R.id.yoda_cPhone_btn_next).performClick();
            await(() -> !heard.isEmpty());
            assertTrue(server.requests().get(2), server.requests().get(2).startsWith("POST /v2/ext_api/pay/verify"));
            assertTrue(server.requests().get(2).contains("mobile=13812345678"));
            assertEquals("[verify rc-87 resp-87]", heard.toString());
        } finally {
            System.clearProperty(PluginManager.HOST_SETTING);
            server.stop();
        }
    }

    @Test
    public void nineDiagramStrokeEndsTheCheck() throws Exception {
        String picture = "iVBORw0KGgoAAAANSUhEUgAAAAMAAAADCAYAAABWKLW/AAAAEUlEQVR4nGMwTpv5H4YZcHIAdSYTup4zUu8AAAAASUVORK5CYII=";
        File data = Files.createTempDirectory("yoda").toFile();
        write(data, "v2/ext_api/page_data.json", "{\"status\":1,\"data\":{\"type\":\"71\",\"action\":\"pay\",\"typeGroups\":[[103]]}}");
        write(data, "v2/ext_api/pay/info.json", "{\"status\":1,\"data\":{\"items\":[\"" + picture + "\",\"" + picture + "\"],\"message\":[\"Draw through\",\"in order\"],\"hint\":[1,3,2,1,3]}}");
        write(data, "v2/ext_api/pay/verify.json", "{\"status\":1,\"data\":{\"response_code\":\"resp-9\"}}");
        write(data, "v2/ext_api/request.json", "{\"status\":1}");
        ApiServer server = ApiServer.start(data);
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
            }).startConfirm("rc-103");
            YodaConfirmActivity page = Robolectric.buildActivity(YodaConfirmActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
            // the nine-diagram dialog shows the server's caption and picture
            await(() -> page.getSupportFragmentManager().findFragmentByTag("yoda_ninediagram") != null && server.requests().size() >= 2);
            NineDiagramDialogFragment dialog = (NineDiagramDialogFragment) page.getSupportFragmentManager().findFragmentByTag("yoda_ninediagram");
            View root = dialog.getDialog().findViewById(R.id.yoda_ninediagram_image).getRootView();
            await(() -> ((TextView) root.findViewById(R.id.yoda_ninediagram_caption_prefix)).length() > 0);
            assertEquals("Draw through", ((TextView) root.findViewById(R.id.yoda_ninediagram_caption_prefix)).getText().toString());
            // one stroke across the picture is sent as the behaviour, and the server's answer ends the check
            View picture9 = root.findViewById(R.id.yoda_ninediagram_image);
            long now = android.os.SystemClock.uptimeMillis();
            picture9.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
            for (int i = 1; i <= 12; i++) {
                picture9.dispatchTouchEvent(MotionEvent.obtain(now, now + 10 * i, MotionEvent.ACTION_MOVE, 5f + 6 * i, 5f + 4 * i, 0));
            }
            picture9.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 80f, 60f, 0));
            await(() -> server.requests().size() >= 4);
            assertTrue(server.requests().get(2), server.requests().get(2).startsWith("POST /v2/ext_api/pay/verify"));
            assertTrue(server.requests().get(2).contains("id=103"));
            // the dialog shows its success, then closes and ends the check
            await(() -> root.findViewById(R.id.verify_success_image_tv).getVisibility() == View.VISIBLE);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
            await(() -> !heard.isEmpty());
            assertEquals("[verify rc-103 resp-9]", heard.toString());
        } finally {
            System.clearProperty(PluginManager.HOST_SETTING);
            server.stop();
        }
    }
}
