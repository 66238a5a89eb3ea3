/*
 * Runs a voiceprint verification page whose settings arrive as query parameters on the data URI of
 * the launching Intent. onCreate calls parseIntent to read them and configure the shared
 * VoiceRecorder, then shows a VoicePrintVerifyFragment. That fragment calls onVerify with a
 * password and a recorded voice, and the request's outcome comes back through onResult or onError
 * under request code 62. A pay token ends in finishWithPayToken, while some failures or a page
 * action switch to a password-verify page started for request code 61, whose token returns through
 * onActivityResult. The overridden finish releases the recorder and starts a file-cleaning service
 * whenever this activity is finished.
 */
package com.meituan.android.paybase.voiceprint;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.dialog.PayDialog2;
import com.meituan.android.paybase.net.PayBaseSerivce;
import com.meituan.android.paybase.net.ServiceClient;
import com.meituan.android.paybase.password.PasswordExceptionHandler;
import com.meituan.android.paybase.password.utils.PasswordUtils;
import com.meituan.android.paybase.retrofit.ApiException2;
import com.meituan.android.paybase.retrofit.ButtonAdapter;
import com.meituan.android.paybase.utils.Encryptor;
import com.meituan.android.paybase.utils.UriUtils;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintPayData;
import com.meituan.android.paybase.voiceprint.bean.VoicePrintVerifyResult;
import com.meituan.android.paybase.voiceprint.fragment.VoicePrintVerifyFragment;
import com.meituan.android.paybase.voiceprint.fragment.VoiceRecordBaseFragment;
import com.meituan.android.paybase.voiceprint.utils.CleanRecordFilesService;
import com.meituan.android.paybase.voiceprint.utils.VoiceRecorder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.io.IOException;
import java.util.HashMap;

/**
 * Besides the Activity lifecycle hooks, the overrides answer the network callbacks, the fragment's
 * verify and page-action callbacks, and the recording callbacks. Most of them reach the UI by
 * looking up whatever fragment currently sits in R.id.content.
 */
public class VoicePrintVerifyActivity extends PayBaseActivity implements ButtonAdapter, VoicePrintVerifyFragment.VerifyListener, VoiceRecordBaseFragment.RecordListener {
    /**
     * Static hook passed to every PatchProxy.isSupport check in this class. When that check
     * returns true, PatchProxy.accessDispatch handles the call and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * This field and the other String fields are raw query parameters copied by parseIntent, and
     * each is null when its parameter is absent. partnerId, merchantNo, verifyNo, orderNo and
     * scene are forwarded unchanged to the password-verify URI.
     */
    private String partnerId;

    private String merchantNo;

    private String verifyNo;

    private String readText;

    /**
     * minDb, minTime and maxTime stay as text here and are turned into ints by parseIntOrDefault
     * only when the recorder is configured.
     */
    private String minDb;

    private String minTime;

    private String maxTime;

    private String payButton;

    private String orderNo;

    private String scene;

    /**
     * finishWithPayToken overwrites this with the same URL plus a payToken parameter before
     * opening it.
     */
    private String callbackUrl;

    private String pageTitle;

    private String pageTip;

    /**
     * Null until parseIntent finds a data URI, and nulled again by finish. onCreate relies on that
     * null to decide whether to build the page.
     */
    private VoicePrintPayData voicePrintPayData;

    /**
     * The three payPasswordVerify fields are never shown on this page; they are only copied into
     * the password-verify URI when it is opened.
     */
    private String payPasswordVerifyPageTitle;

    private String payPasswordVerifyPageTip;

    private String payPasswordVerifyPageSubtip;

    /**
     * Stays 0 when the pagetype parameter is missing or not an integer. It is forwarded as text to
     * the password-verify page.
     */
    private int pageType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4f7611298255a65b1598a929f1ca324b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "4f7611298255a65b1598a929f1ca324b");
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set first, because the fragment transaction below replaces into
            // R.id.content from this layout.
            setContentView(R.layout.paybase__layout_content);
            parseIntent();
            // invalid intents leave no page data (finish() clears it)
            if (this.voicePrintPayData == null) {
                if (!this.isFinishing()) {
                    this.finish();
                }
                return;
            }
            // Set before newInstance, so the fragment receives the data object with this page
            // value already applied.
            this.voicePrintPayData.setPage(6);
            VoicePrintVerifyFragment fragment = VoicePrintVerifyFragment.newInstance(this.voicePrintPayData);
            // commitAllowingStateLoss still commits after the instance state has been saved,
            // instead of throwing as commit would.
            this.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitAllowingStateLoss();
            if (this.getTitleBar() != null) {
                // An empty or missing pagetitle parameter falls back to the default password title
                // resource.
                if (!TextUtils.isEmpty(this.pageTitle)) {
                    this.getTitleBar().setTitle(this.pageTitle);
                } else {
                    this.getTitleBar().setTitle(R.string.paybase__password_title1);
                }
            }

            // By this point parseIntent has already passed the configured decibel and duration
            // limits to the same singleton.
            VoiceRecorder.getInstance().createRecorder();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "cc7a7bdfa71c685aa262627a785499fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "cc7a7bdfa71c685aa262627a785499fe");
        } else {
            // Only the super call runs, so getIntent keeps returning the first Intent and the new
            // parameters are not parsed.
            super.onNewIntent(intent);
        }
    }

    private void parseIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "98765199a1ac8ecdf3c7249094779fc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "98765199a1ac8ecdf3c7249094779fc8");
        } else if (this.getIntent() != null && this.getIntent().getData() != null) {
            this.pageTitle = this.getIntent().getData().getQueryParameter("pagetitle");
            this.pageTip = this.getIntent().getData().getQueryParameter("pagetip");
            this.orderNo = this.getIntent().getData().getQueryParameter("order_no");
            this.merchantNo = this.getIntent().getData().getQueryParameter("merchant_no");
            this.verifyNo = this.getIntent().getData().getQueryParameter("verify_no");
            this.partnerId = this.getIntent().getData().getQueryParameter("partner_id");
            this.scene = this.getIntent().getData().getQueryParameter("scene");
            this.minDb = this.getIntent().getData().getQueryParameter("min_db");
            this.minTime = this.getIntent().getData().getQueryParameter("min_time");
            this.maxTime = this.getIntent().getData().getQueryParameter("max_time");
            this.readText = this.getIntent().getData().getQueryParameter("readtext");
            this.payButton = this.getIntent().getData().getQueryParameter("paybutton");
            this.callbackUrl = this.getIntent().getData().getQueryParameter("callback_url");
            this.payPasswordVerifyPageTitle = this.getIntent().getData().getQueryParameter("paypassword_verify_page_title");
            this.payPasswordVerifyPageTip = this.getIntent().getData().getQueryParameter("paypassword_verify_page_tip");
            this.payPasswordVerifyPageSubtip = this.getIntent().getData().getQueryParameter("paypassword_verify_page_subtip");
            // The data object carries only display text. The identifiers used for requests and the
            // password page stay in this activity's fields.
            this.voicePrintPayData = new VoicePrintPayData();
            this.voicePrintPayData.setPageTip(this.pageTip);
            this.voicePrintPayData.setPageTitle(this.pageTitle);
            this.voicePrintPayData.setPayBtton(this.payButton);
            this.voicePrintPayData.setReadText(this.readText);
            // Each limit becomes an int or -1. For example, min_db=40 gives 40, while a missing
            // max_time or min_time=abc gives -1.
            VoiceRecorder.getInstance().configure(this.parseIntOrDefault(this.minDb), this.parseIntOrDefault(this.minTime), this.parseIntOrDefault(this.maxTime));

            try {
                // Integer.parseInt(null) also throws NumberFormatException, so a missing pagetype
                // finishes the activity just as a malformed one does.
                this.pageType = Integer.parseInt(this.getIntent().getData().getQueryParameter("pagetype"));
            } catch (NumberFormatException e) {
                this.finish();
            }

            // At least one of merchant_no and verify_no must be present. For example, merchant_no
            // alone passes this check, but neither one finishes the activity.
            if (TextUtils.isEmpty(this.merchantNo) && TextUtils.isEmpty(this.verifyNo)) {
                this.finish();
            }

            // Unlike the check above, both scene and partner_id are required; either one missing
            // finishes the activity.
            if (TextUtils.isEmpty(this.scene) || TextUtils.isEmpty(this.partnerId)) {
                this.finish();
            }
        }

   }

    /**
     * Returns -1 for null, empty or non-integer text, so "1500" gives 1500 while "1.5" and "" both
     * give -1. An explicit "-1" cannot be told apart from a missing value.
     */
    private int parseIntOrDefault(String duration) {
        if (PatchProxy.isSupport(new Object[]{duration}, this, changeQuickRedirect, false, "5c1830c94e7308e8125b0c811d67c95b", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{duration}, this, changeQuickRedirect, false, "5c1830c94e7308e8125b0c811d67c95b");
        } else if (TextUtils.isEmpty(duration)) {
            return -1;
        } else {
            int value;
            try {
                value = Integer.parseInt(duration);
            } catch (NumberFormatException e) {
                return -1;
            }

            return value;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6797af7d3782d534f2e31d20cfa88eaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "6797af7d3782d534f2e31d20cfa88eaf");
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            switch (requestCode) {
                // 61 is the request code that openPasswordVerify passes to startActivityForResult.
                case 61:
                    // -1 is Activity.RESULT_OK. A cancelled password page, or one that returns no
                    // data, finishes this activity without setting a result, so the caller sees
                    // the default cancelled result.
                    if (resultCode != -1 || data == null) {
                        this.finish();
                        return;
                    }

                    // The token is read under the key password_token and passed on as is, even
                    // when it is null.
                    String payToken = BundleUtils.getString(data, "password_token");
                    this.finishWithPayToken(payToken);
                    return;
                default:
            }
        }
    }

    private void finishWithPayToken(String payToken) {
        if (PatchProxy.isSupport(new Object[]{payToken}, this, changeQuickRedirect, false, "7a37036200a01a6ad702dc4e2168d184", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{payToken}, this, changeQuickRedirect, false, "7a37036200a01a6ad702dc4e2168d184");
        } else {
            // The callback URL is opened only when one was supplied; the activity result below is
            // set in every case.
            if (!TextUtils.isEmpty(this.callbackUrl)) {
                try {
                    // appendQueryParameter keeps the existing query, so a callback whose query is
                    // x=1 becomes one whose query is x=1&payToken=T for token T.
                    Uri.Builder callbackBuilder = Uri.parse(this.callbackUrl).buildUpon();
                    callbackBuilder.appendQueryParameter("payToken", payToken);
                    this.callbackUrl = callbackBuilder.toString();
                } catch (Exception e) {
                    // If building the URL fails, the original callbackUrl is still opened
                    // unchanged on the next step.
                    Analytics.report(e);
                }

                UriUtils.openUrl(this, this.callbackUrl, false);
            }

            // The token is also returned to the caller under the key payToken with RESULT_OK,
            // independent of the callback.
            Intent intent = new Intent();
            intent.putExtra("payToken", payToken);
            this.setResult(-1, intent);
            this.finish();
        }
    }

    @Override
    public final void onVerify(String password, String voice) {
        if (PatchProxy.isSupport(new Object[]{password, voice}, this, changeQuickRedirect, false, "722bc78a5b43814257c9f0c5ee7c5cff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{password, voice}, this, changeQuickRedirect, false, "722bc78a5b43814257c9f0c5ee7c5cff");
        } else {
            try {
                // Request code 62 is what routes the response to onResult and onError. The
                // password is passed through Encryptor.encrypt before it is sent.
                ServiceClient.getInstance().create(PayBaseSerivce.class, this, 62).verifyVoicePrint(9, voice, Encryptor.encrypt(password), this.merchantNo, this.verifyNo, 269, 904, PasswordUtils.verifyExtra);
            } catch (IOException e) {
                e.printStackTrace();
                // The exception is only logged and reported here, so nothing in this path tells
                // the fragment that no request went out.
                Analytics.report(e);
            }
        }

    }

    @Override
    public final void onResult(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "271851820c21f5185be1df05566fab99", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "271851820c21f5185be1df05566fab99");
        } else {
            // Responses for other request codes, or results of another type, are ignored.
            if (62 == requestCode && result instanceof VoicePrintVerifyResult) {
                VoicePrintVerifyResult verifyResult = (VoicePrintVerifyResult) result;
                VoicePrintVerifyFragment fragment = this.getVerifyFragment();
                // A pay token takes priority: a success message is shown and the activity
                // finishes, so any readText or msg in the same result is not used.
                if (verifyResult.getPayToken() != null) {
                    if (fragment != null) {
                        fragment.showVoiceMessage(true, null);
                    }

                    this.finishWithPayToken(verifyResult.getPayToken());
                    return;
                }

                // A new text to read, together with the message, is handed to the fragment's voice
                // tip for another attempt.
                if (verifyResult.getReadText() != null) {
                    fragment.showVoiceTip(true, verifyResult.getReadText(), verifyResult.getMsg());
                }

                // The message is also shown in a dialog, so a result carrying both readText and
                // msg updates the tip and shows the dialog.
                if (verifyResult.getMsg() != null) {
                    PayDialog2.showMessage(this, verifyResult.getMsg());
                }
            }

        }
    }

    @Override
    public final void onError(int requestCode, Exception e) {
        if (PatchProxy.isSupport(new Object[]{requestCode, e}, this, changeQuickRedirect, false, "a685c7d54279dc30312240470214ec9d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, e}, this, changeQuickRedirect, false, "a685c7d54279dc30312240470214ec9d");
        } else {
            VoicePrintVerifyFragment fragment;
            if (e instanceof ApiException2) {
                ApiException2 exception = (ApiException2) e;
                // For this one API code, the message is shown and the flow falls back to password
                // verification, with the verify-failed string as its subtip.
                if (exception.code == 122006) {
                    PayDialog2.showMessage(this, exception.getMessage());
                    this.openPasswordVerify(this.getString(R.string.paybase__voiceprint_verify_failed));
                    return;
                }

                // Level-5 API errors are shown inside the fragment only. The record button and
                // recording are left as they are.
                if (exception.level == 5) {
                    fragment = this.getVerifyFragment();
                    if (fragment != null) {
                        fragment.showVoiceMessage(false, exception.getMessage());
                    }

                    return;
                }
            }

            // Every other error, whether or not it is an ApiException2, resets the record button
            // and stops recording before the shared password exception handler deals with it.
            fragment = this.getVerifyFragment();
            if (fragment != null) {
                fragment.resetRecordButton();
                fragment.stopRecording();
            }

            PasswordExceptionHandler.handle(this, e);
        }

    }

    private VoicePrintVerifyFragment getVerifyFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2239cbcd5433635e0b0ae3e54b61426e", 4611686018427387904L)) {
            return (VoicePrintVerifyFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2239cbcd5433635e0b0ae3e54b61426e");
        } else {
            VoicePrintVerifyFragment fragment = null;
            Fragment temp = this.getSupportFragmentManager().findFragmentById(R.id.content);
            // Returns null when the container holds no fragment or a different one, which is why
            // callers check for null before using the result.
            if (temp != null && temp instanceof VoicePrintVerifyFragment) {
                fragment = (VoicePrintVerifyFragment) temp;
            }

            return fragment;
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5831fe492353c2aad9f4f73358e849f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5831fe492353c2aad9f4f73358e849f6");
        } else {
            // Clearing the page data here is what onCreate checks after parseIntent has called
            // finish.
            this.voicePrintPayData = null;
            VoiceRecorder.getInstance().release();
            // Starts a service to remove recorded files whenever this activity is finished,
            // whether from an error, a cancel or a success.
            this.startService(new Intent(this, CleanRecordFilesService.class));
            super.finish();
        }
    }

    @Override
    public final void onPageAction(int action) {
        if (PatchProxy.isSupport(new Object[]{action}, this, changeQuickRedirect, false, "330f7a58105e3590d0193a9b47c2652b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{action}, this, changeQuickRedirect, false, "330f7a58105e3590d0193a9b47c2652b");
        } else {
            // Only action 6 is handled. It passes an empty tip, so openPasswordVerify falls back
            // to the configured subtip.
            if (action == 6) {
                this.openPasswordVerify("");
            }

        }
    }

    public final void openPasswordVerify(String tip) {
        if (PatchProxy.isSupport(new Object[]{tip}, this, changeQuickRedirect, false, "c8a597da48f3880e98709774d49a3965", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{tip}, this, changeQuickRedirect, false, "c8a597da48f3880e98709774d49a3965");
        } else {
            Uri.Builder builder = Uri.parse("examplepayment://auth/verifypassword").buildUpon();
            builder.appendQueryParameter("partner_id", this.partnerId);
            builder.appendQueryParameter("merchant_no", this.merchantNo);
            builder.appendQueryParameter("verify_no", this.verifyNo);
            builder.appendQueryParameter("order_no", this.orderNo);
            builder.appendQueryParameter("scene", this.scene);
            if (!TextUtils.isEmpty(this.payPasswordVerifyPageTitle)) {
                builder.appendQueryParameter("pagetitle", this.payPasswordVerifyPageTitle);
            }

            if (!TextUtils.isEmpty(this.payPasswordVerifyPageTip)) {
                builder.appendQueryParameter("pagetip", this.payPasswordVerifyPageTip);
            }

            // An explicit tip wins over the configured subtip. For example, onError passes the
            // verify-failed string, which replaces paypassword_verify_page_subtip.
            if (!TextUtils.isEmpty(tip)) {
                builder.appendQueryParameter("pagesubtip", tip);
            } else if (!TextUtils.isEmpty(this.payPasswordVerifyPageSubtip)) {
                builder.appendQueryParameter("pagesubtip", this.payPasswordVerifyPageSubtip);
            }

            // pageType is always appended, as its decimal text, or "0" when it was never parsed.
            builder.appendQueryParameter("pagetype", String.valueOf(this.pageType));
            Uri uri = builder.build();
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target page in the task
            // instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Restricting the package makes the VIEW intent resolve only to activities inside this
            // app.
            intent.setPackage(this.getPackageName());

            try {
                // If no activity can handle the URI, the exception is reported and the user stays
                // on the voiceprint page.
                this.startActivityForResult(intent, 61);
            } catch (Exception e) {
                Analytics.report(e);
            }
        }

    }

    @Override
    public final HashMap<String, Object> getReportParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "abbd1c65e4b979890cbd2d036dfd3d86", 4611686018427387904L)) {
            return (HashMap) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "abbd1c65e4b979890cbd2d036dfd3d86");
        } else {
            HashMap<String, Object> map = new HashMap();
            map.put("RECORD_TYPE", 3);
            return map;
        }
    }

    @Override
    public final void onStopRecord(int error) {
        if (PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, "6a87e4cc15ce35f33ad984b77cc1600c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, "6a87e4cc15ce35f33ad984b77cc1600c");
        } else {
            if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) 1)}, this, changeQuickRedirect, false, "b672b5a4376d8f697cfe6cf68fb4257c", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) 1)}, this, changeQuickRedirect, false, "b672b5a4376d8f697cfe6cf68fb4257c");
                return;
            }

            // The check is against the base record fragment, so any recording fragment in the
            // container gets its button reset, not only the verify fragment.
            Fragment destFragmetn = this.getSupportFragmentManager().findFragmentById(R.id.content);
            if (destFragmetn != null && destFragmetn instanceof VoiceRecordBaseFragment) {
                ((VoiceRecordBaseFragment) destFragmetn).resetRecordButton();
            }
        }

    }

    /**
     * Volume updates have no effect at this level.
     */
    @Override
    public final void onVolumeChanged(int volume) {
    }

    @Override
    public final String getPageCid() {
        return "c_55r3q67a";
    }
}
