/*
 * Shows the bank card list screen, and also acts as a bind-card flow when its launch URI contains
 * "bankcardbinding". onCreate reads scene, entry, merchant number and ext_dim_stat from the launch
 * URI and normalizes them through buildExtDimStat. In bind mode it requests a bind URL (request
 * 212) and shows only that page; otherwise onStart shows the list fragment, first fetching
 * campaign info (request 1) when the intent asks for it. The returned bind URL is opened with
 * request code 333, and onActivityResult reads pay_result from it to open a callback URL, relaunch
 * this list, or return RESULT_OK.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.pay.utils.PayUrlUtils;
import com.meituan.android.payaccount.retrofit.PayAccountRetrofitService;
import com.meituan.android.paybase.common.activity.PayBaseActivity;
import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.common.analyse.cat.CatReporter;
import com.meituan.android.paybase.retrofit.RequestCallback;
import com.meituan.android.paycommon.lib.utils.ExceptionUtils;
import com.meituan.android.paybase.webview.WebViewActivity;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;
import com.meituan.android.paycommon.lib.utils.PayCommonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

import java.util.UUID;

import org.json.JSONObject;

/**
 * Acts as its own RequestCallback: each network call is created with this activity and a request
 * code, and the callbacks below branch on that code, so the codes passed to create must match the
 * ones tested in them.
 */
public class BankCardListActivity extends PayBaseActivity implements RequestCallback {

    /**
     * Patch redirect shared by the class; each method that starts with PatchProxy.isSupport hands
     * its arguments to PatchProxy.accessDispatch and skips its own body when a patch is installed
     * for its key.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Entry tag from the URI; buildExtDimStat overwrites it with the entry it writes into the
     * JSON, so it becomes the scene when neither the URI nor ext_dim_stat gives one.
     */
    private String entry;
    /**
     * Campaign data from a successful request 1, handed to the list fragment and written into the
     * saved state.
     */
    private CampaignInfo campaignInfo;
    /**
     * True while the activity only launches the bind page: it keeps onStart from showing the list
     * and makes a failed request 212 close the activity. A successful bind resets it to false.
     */
    private boolean bindCardMode;
    /**
     * Falls back to 104 when the URI gives none; it is sent with both requests and compared with
     * 107 after the bind URL opens.
     */
    private String scene;
    private String extDimStat;
    /**
     * Taken from the URI, else from merchant_no inside ext_dim_stat, else 10003 once
     * buildExtDimStat succeeds.
     */
    private String merchantNo;

    /**
     * Sets the defaults that stay in place when the launch intent carries no URI.
     */
    public BankCardListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f6358eb693395b6b2507ed8d8e4d8d7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f6358eb693395b6b2507ed8d8e4d8d7");
            return;
        }
        bindCardMode = false;
        scene = "104";
        extDimStat = null;
        merchantNo = null;
    }

    /**
     * Clears any activities stacked above an existing instance of this list instead of stacking a
     * second list; a null context does nothing.
     */
    public static void start(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "2581390b1e6eb4b29f6621f00c0590c2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "2581390b1e6eb4b29f6621f00c0590c2");
            return;
        }
        if (context == null) {
            return;
        }
        Intent bankCardListIntent = new Intent(context, BankCardListActivity.class);
        bankCardListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(bankCardListIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "647fa387740a258c5e7cc628839befec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "647fa387740a258c5e7cc628839befec");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before any fragment transaction, since showCardListFragment
        // replaces the R.id.content container it provides.
        getTitleBar().setTitle(R.string.payaccount_bankcard_list_title);
        setContentView(R.layout.paycommon__activity_base_fragment);
        try {
            Intent intent = getIntent();
            if (intent != null) {
                Uri uri = intent.getData();
                if (uri != null) {
                    // Each of these is null when the URI lacks the parameter; only scene gets a
                    // default here, and buildExtDimStat fills entry and merchantNo.
                    scene = uri.getQueryParameter("scene");
                    entry = uri.getQueryParameter("entry");
                    merchantNo = uri.getQueryParameter("iph_pay_merchant_no");
                    extDimStat = uri.getQueryParameter("ext_dim_stat");
                    if (TextUtils.isEmpty(scene))
                        scene = String.valueOf("104");
                    // Example: with no ext_dim_stat, scene 104 and no entry, this yields JSON with
                    // entry 104, business_entry walletBindCard and a fresh id_bindcard, and sets
                    // entry to 104.
                    extDimStat = buildExtDimStat(extDimStat, scene, entry);
                    // Bind mode is chosen by a substring test on the whole URI string, so the word
                    // anywhere in the path or query turns it on.
                    if (uri.toString().contains("bankcardbinding")) {
                        bindCardMode = true;
                        // On recreation the bind page has already been requested, so the request
                        // is not sent a second time.
                        if (savedInstanceState != null) {
                            return;
                        }
                        // The result comes back in onRequestSuccess or onRequestException under
                        // code 212; no_credit and support_type go through as-is and may be null.
                        // Hiding the title bar and making the window transparent leaves only the
                        // opened bind page visible.
                        PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 212)
                                .getBindCardUrl(scene, extDimStat, uri.getQueryParameter("no_credit"), uri.getQueryParameter("support_type"), merchantNo);
                        getTitleBar().hide();
                        getWindow().setBackgroundDrawableResource(R.color.paybase__transparent);
                    }
                }
            }
        } catch (Exception e) {
            // A failure while reading the launch data is reported but not rethrown, so the
            // activity stays open with whatever fields were set before the failure.
            ExceptionUtils.handleException(this, "BankCardListActivity_onCreate", e, false);
            CatReporter.reportError("startBankcardListError", getString(R.string.payaccount_start_bankcard_list_error));
            CatReporter.reportCode("paybiz_dispatch_banklist", -9753);
        }
    }

    /**
     * Keeps the keys already in the JSON and fills entry (URI entry, else scene) and
     * business_entry when they are missing or empty. It adopts merchant_no only if merchantNo is
     * still empty, then adds a new id_bindcard UUID, so each call returns a distinct string. As
     * side effects it writes this.entry and merchantNo. If the input is not valid JSON, the error
     * is logged and the input is returned unchanged, and merchantNo keeps its current value,
     * possibly null.
     */
    private String buildExtDimStat(String extDimStat, String scene, String entry) {
        if (PatchProxy.isSupport(new Object[]{extDimStat, scene, entry}, this, changeQuickRedirect, false, "fde51f9dc61e825aee5ad3f925b9ef06", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{extDimStat, scene, entry}, this, changeQuickRedirect, false, "fde51f9dc61e825aee5ad3f925b9ef06");
        }
        try {
            JSONObject json;
            if (TextUtils.isEmpty(extDimStat)) {
                json = new JSONObject();
                if (!TextUtils.isEmpty(entry))
                    json.put("entry", entry);
                else
                    json.put("entry", scene);
                json.put("business_entry", "walletBindCard");
            } else {
                json = new JSONObject(extDimStat);
                // A key that is present with an empty string counts as missing, so {"entry":""}
                // gets the URI entry or the scene.
                if (!json.has("entry") || TextUtils.isEmpty(json.getString("entry"))) {
                    if (!TextUtils.isEmpty(entry))
                        json.put("entry", entry);
                    else
                        json.put("entry", scene);
                }
                if (!json.has("business_entry") || TextUtils.isEmpty(json.getString("business_entry"))) {
                    json.put("business_entry", "walletBindCard");
                }
                // merchant_no from the JSON is used only when the URI had none; a URI value wins.
                if (json.has("merchant_no") && !TextUtils.isEmpty(json.getString("merchant_no"))) {
                    if (TextUtils.isEmpty(merchantNo))
                        merchantNo = json.getString("merchant_no");
                }
            }
            // Reading entry back from the JSON means a non-empty entry already inside ext_dim_stat
            // overrides the URI entry for the fragment.
            this.entry = json.getString("entry");
            // put replaces any id_bindcard the input carried, so every normalization gets a new
            // id.
            json.put("id_bindcard", UUID.randomUUID().toString());
            extDimStat = json.toString();
            // The default applies only on this success path; the catch below leaves merchantNo
            // untouched.
            if (TextUtils.isEmpty(merchantNo)) {
                merchantNo = "10003";
            }
        } catch (Exception e) {
            Analytics.logException(e, "BankCardListActivity_extDimStat:" + (TextUtils.isEmpty(extDimStat) ? "" : extDimStat), null);
        }
        return extDimStat;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "30656b56f1bc44d15384c6a8f7b34df1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "30656b56f1bc44d15384c6a8f7b34df1");
            return;
        }
        super.onSaveInstanceState(outState);
        // Only campaignInfo is saved; after recreation onCreate reads the URI fields again from
        // the intent.
        outState.putSerializable("campaign_info", campaignInfo);
    }

    /**
     * An intent that PayCommonUtils.isFinishIntent accepts closes the activity. Any other intent
     * replaces getIntent(), so the next onStart reads its need_campaign_info extra; the URI fields
     * are not parsed again here.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, false, "ac149b24665cc1cd275a23eede4836bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, false, "ac149b24665cc1cd275a23eede4836bd");
            return;
        }
        super.onNewIntent(intent);
        if (PayCommonUtils.isFinishIntent(intent)) {
            finish();
        } else {
            setIntent(intent);
        }
    }

    /**
     * Request 1 delivers campaign info and shows the list with it. Request 212 delivers the bind
     * page URL, which is opened for result with code 333 so that onActivityResult sees the
     * outcome; an empty URL opens nothing.
     */
    @Override
    public final void onRequestSuccess(int requestCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "ed82e1a9d598cc4c8a685ea5878e2083", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, result}, this, changeQuickRedirect, false, "ed82e1a9d598cc4c8a685ea5878e2083");
            return;
        }
        if (requestCode == 1) {
            campaignInfo = ((BankCompaignResponse) result).getCampaignInfo();
            showCardListFragment(campaignInfo);
        }

        if (requestCode == 212) {
            String url = ((GenUrlResponse) result).getUrl();
            if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, "f0fc145014c0f62d7dc448af7a85725f", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, "f0fc145014c0f62d7dc448af7a85725f");
            } else if (!TextUtils.isEmpty(url)) {
                PayUrlUtils.openUrlForResult(this, url, 333);
            }
            // With scene 107 the activity closes right after launching the URL, so it receives no
            // result for it and the list is not shown.
            if (TextUtils.equals("107", scene)) {
                finish();
            }
        }
    }

    /**
     * When the campaign request fails, the list is still shown, without campaign data, and here it
     * is added to the back stack. A failed bind-URL request in bind mode closes the transparent,
     * empty activity. The exception is then passed on for every request code.
     */
    @Override
    public final void onRequestException(int requestCode, Exception exception) {
        if (PatchProxy.isSupport(new Object[]{requestCode, exception}, this, changeQuickRedirect, false, "17d3947c48c9392b9446cb3a4a450ea4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, exception}, this, changeQuickRedirect, false, "17d3947c48c9392b9446cb3a4a450ea4");
            return;
        }
        if (requestCode == 1) {
            BankCardListFragment cardListFragment = BankCardListFragment.newInstance(null, scene, extDimStat, merchantNo, entry);
            getSupportFragmentManager().beginTransaction().replace(R.id.content, cardListFragment).addToBackStack(null).commitAllowingStateLoss();
        }
        if (requestCode == 212 && bindCardMode) {
            finish();
        }
        PayCommonUtils.handleException(this, exception, BankCardListActivity.class);
    }

    /**
     * Called after either outcome of every request to take down the progress indicator.
     */
    @Override
    public final void onRequestFinal(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, false, "0769a4f4a42ec4ae73225074af56da92", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, false, "0769a4f4a42ec4ae73225074af56da92");
            return;
        }
        hideProgress();
    }

    @Override
    public final void onRequestStart(int requestCode) {

    }

    /**
     * Back closes the whole activity rather than popping the fragment back stack.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "a4183a5886b450b5bb864d4cde0562c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "a4183a5886b450b5bb864d4cde0562c3");
        } else {
            finish();
        }
    }

    /**
     * Runs on every start, not only after creation, so coming back from another screen sends the
     * campaign request again or replaces the list fragment again. In bind mode nothing happens
     * here, since the bind URL request drives the flow.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "29b48fd8908a791535df7e2f215622fb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "29b48fd8908a791535df7e2f215622fb");
            return;
        }
        super.onStart();
        if (!bindCardMode) {
            try {
                // need_campaign_info is set, for example, by the relaunch in onActivityResult
                // after a successful bind; without it the list shows at once with no campaign
                // data.
                if (getIntent() != null && BundleUtils.getBoolean(getIntent(), "need_campaign_info", false)) {
                    PayRetrofit.getInstance().create(PayAccountRetrofitService.class, this, 1).getBindCardCampaign(scene);
                } else {
                    showCardListFragment(null);
                }
            } catch (Exception e) {
                ExceptionUtils.handleException(this, "BankCardListActivity_onStart", e, false);
                CatReporter.reportCode("paybiz_dispatch_banklist", -9753);
            }
        }
    }

    /**
     * Only code 333, the bind page opened from onRequestSuccess, is handled. A pay_result of 1
     * picks one path: a callback_url is opened and the activity closes; else needReturnToBankList
     * (default true) relaunches this list; else RESULT_OK is returned and the activity closes. A
     * cancel or null data is only logged, and other pay_result values fall through to the
     * empty-page check.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "2f030ecf02575d80589d08c7742ba6ae", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, "2f030ecf02575d80589d08c7742ba6ae");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Stays false unless the bind succeeded, which keeps the final check from closing the
        // page.
        boolean isFinished = false;
        if (requestCode == 333) {
            if (resultCode == RESULT_OK && data != null) {
                try {
                    int result = BundleUtils.getInt(data, "pay_result", -1);
                    if (result == 1) {
                        bindCardMode = false;
                        // once the bind succeeded, a later failure no longer closes an empty page
                        isFinished = true;
                        Intent intent = getIntent();
                        boolean needReturnToBankList = true;
                        String callbackUrl = "";
                        if (intent != null) {
                            Uri intentData = intent.getData();
                            if (intentData != null) {
                                // A missing parameter reads as true; the values false and 0 read
                                // as false.
                                needReturnToBankList = intentData.getBooleanQueryParameter("needReturnToBankList", true);
                                callbackUrl = intentData.getQueryParameter("callback_url");
                            }
                        }
                        if (!TextUtils.isEmpty(callbackUrl)) {
                            if (PatchProxy.isSupport(new Object[]{this, callbackUrl}, this, changeQuickRedirect, false, "23055330310499df355e114de51bfca8", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[]{this, callbackUrl}, this, changeQuickRedirect, false, "23055330310499df355e114de51bfca8");
                            } else if (!TextUtils.isEmpty(callbackUrl)) {
                                try {
                                    // Callback URLs that are not http or https, such as an app
                                    // scheme, go to the system ACTION_VIEW handler, while web URLs
                                    // open in the in-app web view. A failure to open is passed to
                                    // ExceptionUtils and the activity still closes below.
                                    if (!callbackUrl.startsWith("http://") && !callbackUrl.startsWith("https://")) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(callbackUrl)));
                                    } else {
                                        WebViewActivity.open(this, callbackUrl);
                                    }
                                } catch (Exception e) {
                                    ExceptionUtils.handleException(this, callbackUrl, e, true);
                                }
                            }
                            finish();
                            Analytics.logEvent("b_s8bekhnu", new Analytics.ParamsBuilder().add("message", "回到结果页").params);
                        } else if (needReturnToBankList) {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec83ec6dc452d016ca2f05064caa6759", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec83ec6dc452d016ca2f05064caa6759");
                            } else {
                                // Relaunching itself with CLEAR_TOP and need_campaign_info makes
                                // the list load again with campaign data; this activity does not
                                // finish itself here.
                                Intent bankCardListIntent = new Intent(this, BankCardListActivity.class);
                                bankCardListIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                bankCardListIntent.putExtra("need_campaign_info", true);
                                startActivity(bankCardListIntent);
                            }
                            Analytics.logEvent("b_s8bekhnu", new Analytics.ParamsBuilder().add("message", "回到卡列表页").params);
                        } else {
                            setResult(RESULT_OK);
                            finish();
                            Analytics.logEvent("b_s8bekhnu", new Analytics.ParamsBuilder().add("message", "关闭当前页").params);
                        }
                    }
                } catch (Exception e) {
                    ExceptionUtils.handleException(this, "BankCardListActivity_onActivityResult", e, false);
                }
            } else {
                Analytics.logEvent("b_rojjh4jw", null);
            }
        }
        // After any outcome other than a successful bind, the activity closes if it holds no
        // fragment. For example, a cancelled bind page in bind mode would otherwise leave a blank,
        // transparent screen.
        if (!isFinished && (getSupportFragmentManager().getFragments() == null || getSupportFragmentManager().getFragments().size() == 0)) {
            finish();
        }
    }

    /**
     * Restores the title bar and normal background that bind mode hid, and replaces the content
     * with a new list fragment built from the current fields, without adding it to the back stack.
     * commitAllowingStateLoss lets this run from network callbacks after the state is saved, but
     * the transaction can then be lost if that saved state is restored.
     */
    private void showCardListFragment(CampaignInfo campaignInfo) {
        if (PatchProxy.isSupport(new Object[]{campaignInfo}, this, changeQuickRedirect, false, "e8d3793512c9d2d5453f96dca0f368af", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{campaignInfo}, this, changeQuickRedirect, false, "e8d3793512c9d2d5453f96dca0f368af");
            return;
        }
        getTitleBar().show();
        getWindow().setBackgroundDrawableResource(R.color.paybase__background_color);
        BankCardListFragment cardListFragment = BankCardListFragment.newInstance(campaignInfo, scene, extDimStat, merchantNo, entry);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, cardListFragment).commitAllowingStateLoss();
    }
}
