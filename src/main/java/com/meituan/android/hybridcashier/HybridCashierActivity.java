/*
 * Hosts the hybrid cashier web page and feeds it the payment dispatcher data. onCreate builds the
 * cashier URL, and optionally a hash-routed variant, from the intent's tradeno, pay_token and
 * merchant_no. It then attaches a TitansWebViewFragment, reusing a prerendered KnbPageDelegate
 * when one is available. It may also show a loading dialog that keeps the fragment hidden, and it
 * sends one shark request to the dispatcher endpoint. onStart loads the URL unless a prerendered
 * page was reused. The dispatcher response from onRequestSucc or onRequestFail is held in
 * dispatcherResult until onBridgeReady, and storeAndNotify then passes it to the page at most
 * once. onPageLoaded closes the loading dialog normally and onDestroy closes it by force.
 */
package com.meituan.android.hybridcashier;

import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.meituan.android.hybridcashier.config.CashierConfig;
import com.meituan.android.neohybrid.NeoHybrid;
import com.meituan.android.neohybrid.hybrid.HybridPrefetcher;
import com.meituan.android.neohybrid.hybrid.HybridUtils;
import com.meituan.android.neohybrid.hybrid.communication.HybridCommunication;
import com.meituan.android.neohybrid.report.ErrorReporter;
import com.meituan.android.neohybrid.report.MetricsTaskTracker;
import com.meituan.android.neohybrid.report.ReportRecorder;
import com.meituan.android.neohybrid.shark.SharkCallback;
import com.meituan.android.neohybrid.shark.SharkRequester;
import com.meituan.android.neohybrid.util.CollectionUtils2;
import com.meituan.android.neohybrid.util.JsonBuilder;
import com.meituan.android.neohybrid.view.DismissTask;
import com.meituan.android.neohybrid.view.LoadingDialogManager;
import com.meituan.android.neohybrid.view.ProgressDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.retrofit2.ResponseBody;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HybridCashierActivity extends AppCompatActivity
    implements HybridCommunication.ReadyListener, HybridCommunication.PageListener, SharkCallback
{

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Created in onCreate and null before that; showWebView, the hide step and onStart all check
     * it for null before use.
     */
    private TitansWebViewFragment webViewFragment;
    /**
     * Set by the first onStart so startTime keeps the first start of this instance. onCreate
     * always runs before that, so its own check still sees false and always records createTime.
     */
    private boolean startTimeRecorded;
    /**
     * Keeps loadUrl to one call per instance even though onStart runs again after each stop.
     */
    private boolean urlLoaded;

    /**
     * The four report flags below make each lifecycle report fire at most once per instance.
     */
    private boolean createReported;
    private boolean startReported;
    private boolean stopReported;
    private boolean destroyReported;

    private String cashierUrl;
    /**
     * Only set when hash cashier is enabled; getCashierUrl prefers it whenever it is non-empty.
     */
    private String hashCashierUrl;

    /**
     * Ensures the dispatcher shark request is sent at most once per instance.
     */
    private boolean dispatcherSent;
    private String tradeNo;
    private String payToken;
    private String merchantNo;
    /**
     * Parks the dispatcher response when it arrives before onBridgeReady. It is an empty object
     * after a failed request, and null when the success body did not parse.
     */
    private JSONObject dispatcherResult;
    /**
     * Set by onBridgeReady; once true, responses are passed straight to storeAndNotify instead of
     * being parked.
     */
    private boolean dispatcherReady;
    /**
     * One-shot latch so the page gets the dispatcher data at most once, whichever path delivers it
     * first.
     */
    private boolean resultNotified;
    /**
     * Prevents a second loading dialog if the loading step runs again on this instance.
     */
    private boolean progressShown;
    /**
     * True when a prerendered delegate was attached in onCreate; onStart then skips loadUrl
     * because that page is already loaded.
     */
    private boolean hybridViewReady;

    public HybridCashierActivity()
    {
    }

    /**
     * Static bridge to the private shouldReport, so the loading callback class can use the same
     * report gate.
     */
    public static boolean canReport(HybridCashierActivity hybridcashieractivity, String s)
    {
        return hybridcashieractivity.shouldReport(s);
    }

    private String getCashierUrl()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c49f79c557aba9f287d86b20d5092c09", 0x4000000000000000L))
        {
            return (String)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c49f79c557aba9f287d86b20d5092c09");
        } else
        {
            // For example, with hash cashier disabled hashCashierUrl stays null, TextUtils.isEmpty
            // is true, and the plain cashierUrl is returned.
            return TextUtils.isEmpty(hashCashierUrl) ? cashierUrl : hashCashierUrl;
        }
    }

    private void storeAndNotify(JSONObject jsonobject)
    {
        if(PatchProxy.isSupport(new Object[] {
    jsonobject
}, this, quickRedirect, false, "2a047e70df1f11bc895e20608c02f9bf", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[] {
                jsonobject
            }, this, quickRedirect, false, "2a047e70df1f11bc895e20608c02f9bf");
            return;
        }
        // A null result, which is what a parse failure in onRequestSucc gives, returns here
        // without setting the latch.
        if(resultNotified || jsonobject == null)
        {
            return;
        }
        // The latch is set before sending, so if the send throws, the data is not offered again.
        resultNotified = true;
        try
        {
            JSONObject eventData = new JSONObject();
            eventData.put("cashierUrl", getCashierUrl());
            eventData.put("dispatcherResult", jsonobject);
            // Sends notify_shark_data with a payload of the form {"cashierUrl": …,
            // "dispatcherResult": {…}} to the fragment's web view.
            HybridUtils.sendEvent(webViewFragment.getWebView(), "notify_shark_data", eventData.toString());
            return;
        }
        catch(Exception exception)
        {
            // Failures are reported under this tag and swallowed; the caller is not told.
            ErrorReporter.reportException(exception, "HybridCashierActivity_storageAndNotify", null);
        }
    }

    public static void showWebView(HybridCashierActivity hybridcashieractivity)
    {
        if(PatchProxy.isSupport(new Object[0], hybridcashieractivity, quickRedirect, false, "005ecd1bc99e35e5ea3073b77dd95dad", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], hybridcashieractivity, quickRedirect, false, "005ecd1bc99e35e5ea3073b77dd95dad");
            return;
        }
        // Undoes the loading-time state set in onCreate: a white window background in place of the
        // transparent one, and the fragment shown again. Nothing in this class calls it.
        if(hybridcashieractivity.webViewFragment != null)
        {
            hybridcashieractivity.getWindow().setBackgroundDrawableResource(R.color.payhybrid__cashier_white);
            // commitAllowingStateLoss lets this run after the state has been saved without
            // throwing, at the cost of the change being lost if the activity is restored.
            hybridcashieractivity.getSupportFragmentManager().beginTransaction().show(hybridcashieractivity.webViewFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle)
    {
        if(PatchProxy.isSupport(new Object[] {
    bundle
}, this, quickRedirect, false, "9302aa548c48d51d4e9be536a315eee7", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[] {
                bundle
            }, this, quickRedirect, false, "9302aa548c48d51d4e9be536a315eee7");
            return;
        }
        // The theme is set before super.onCreate so the window is built with it.
        setTheme(R.style.neohybrid_Theme);
        super.onCreate(bundle);
        if(bundle != null)
        {
            // A non-null bundle means the activity is being recreated from saved state, so the
            // reporter's stats are reset rather than carried over.
            CashierReporter.resetStats();
        }
        if(!createReported && !CashierReporter.isDisabled())
        {
            createReported = true;
            CashierReporter.reportCommand("paybiz_hybridcashieractivity_oncreate_start", 200, null);
            CashierReporter.reportModelView("b_pay_HybridCashierActivity_onCreate_start_mv", this, null);
        }
        if(!startTimeRecorded)
        {
            // Paired with startTime in onStart; both are stored on the shared CashierReporter, not
            // on this instance.
            CashierReporter.createTime = System.currentTimeMillis();
        }
        // Set up the content view
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8bb409683a479159b449e4966fa1d00d", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8bb409683a479159b449e4966fa1d00d");
        } else
        {
            ActionBar actionbar = getSupportActionBar();
            if(actionbar != null)
            {
                actionbar.hide();
            }
            setContentView(R.layout.pay_hybrid_cashier__layout_activity);
        }
        // Read the order parameters and build the cashier urls
        Intent intent = getIntent();
        if(PatchProxy.isSupport(new Object[] {
    intent
}, this, quickRedirect, false, "551e163797d496fff2b02b459d0dd9ae", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[] {
                intent
            }, this, quickRedirect, false, "551e163797d496fff2b02b459d0dd9ae");
        } else
        if(intent != null && intent.getData() != null)
        {
            Uri uri = intent.getData();
            // Any parameter missing from the URI comes back null. Null or empty values are left
            // out of the built URL by the isEmpty checks below.
            tradeNo = uri.getQueryParameter("tradeno");
            payToken = uri.getQueryParameter("pay_token");
            merchantNo = uri.getQueryParameter("merchant_no");
            String pageUrl = CashierConfig.getCashierPageUrl();
            String builtUrl;
            if(PatchProxy.isSupport(new Object[] {
        pageUrl, tradeNo, payToken, merchantNo
    }, null, CashierUrlBuilder.patchRedirect, true, "92fc31333ccf7510ad0fd1c8e5d93c6f", 0x4000000000000000L))
            {
                builtUrl = (String)PatchProxy.accessDispatch(new Object[] {
                    pageUrl, tradeNo, payToken, merchantNo
                }, null, CashierUrlBuilder.patchRedirect, true, "92fc31333ccf7510ad0fd1c8e5d93c6f");
            } else
            if(PatchProxy.isSupport(new Object[] {
        pageUrl, tradeNo, payToken, merchantNo, null
    }, null, CashierUrlBuilder.patchRedirect, true, "5f5731541856991569cb647302535152", 0x4000000000000000L))
            {
                builtUrl = (String)PatchProxy.accessDispatch(new Object[] {
                    pageUrl, tradeNo, payToken, merchantNo, null
                }, null, CashierUrlBuilder.patchRedirect, true, "5f5731541856991569cb647302535152");
            } else
            {
                // Builds the plain cashier URL. For example, tradeno=T1 with no pay_token yields
                // tradeno=T1 but no pay_token parameter. offline=0 is added only when offline is
                // disabled.
                Uri.Builder builder = Uri.parse(pageUrl).buildUpon();
                builder.appendQueryParameter("shark", CashierConfig.isSharkEnabled() ? CashierUrlBuilder.VALUE_TRUE : CashierUrlBuilder.VALUE_FALSE);
                if(!CashierConfig.isOfflineEnabled())
                {
                    builder.appendQueryParameter("offline", "0");
                }
                builder.appendQueryParameter("hybrid_stat_time", CashierReporter.getStatTime());
                builder.appendQueryParameter("hybrid_sdk_version", "2.2.0");
                builder.appendQueryParameter("hybrid_shark", CashierConfig.isHybridSharkEnabled() ? CashierUrlBuilder.VALUE_TRUE : CashierUrlBuilder.VALUE_FALSE);
                if(!TextUtils.isEmpty(tradeNo))
                {
                    builder.appendQueryParameter("tradeno", tradeNo);
                }
                if(!TextUtils.isEmpty(payToken))
                {
                    builder.appendQueryParameter("pay_token", payToken);
                }
                if(!TextUtils.isEmpty(merchantNo))
                {
                    builder.appendQueryParameter("merchant_no", merchantNo);
                }
                if(!TextUtils.isEmpty(CashierReporter.getChannelCode()))
                {
                    builder.appendQueryParameter("bizt_channel_code", CashierReporter.getChannelCode());
                }
                if(!TextUtils.isEmpty(CashierReporter.getCashierType()))
                {
                    builder.appendQueryParameter("i_cashier_type", CashierReporter.getCashierType());
                }
                if(!TextUtils.isEmpty(CashierReporter.getExtParam()))
                {
                    builder.appendQueryParameter("ext_param", CashierReporter.getExtParam());
                }
                // The same notify URL is used both as the success target and as the redirect
                // target.
                builder.appendQueryParameter("pay_success_url", CashierUrlBuilder.getNotifyUrl());
                builder.appendQueryParameter("redr_url", CashierUrlBuilder.getNotifyUrl());
                if(!CollectionUtils2.isEmpty((Map)null))
                {
                    for(String key : ((HashMap<String, String>)null).keySet())
                    {
                        builder.appendQueryParameter(key, ((HashMap<String, String>)null).get(key));
                    }
                }
                CashierUrlBuilder.appendCommonParams(builder);
                builtUrl = builder.build().toString();
            }
            cashierUrl = builtUrl;
            // Without this flag hashCashierUrl stays null and the page is loaded through
            // cashierUrl.
            if(CashierConfig.isHashCashierEnabled())
            {
                String hashPageUrl = CashierConfig.getHashCashierPageUrl();
                String builtHashUrl;
                if(PatchProxy.isSupport(new Object[] {
            hashPageUrl, tradeNo, payToken, merchantNo
        }, null, CashierUrlBuilder.patchRedirect, true, "246f2f8302e7f8091a5e10f8b4f25dd3", 0x4000000000000000L))
                {
                    builtHashUrl = (String)PatchProxy.accessDispatch(new Object[] {
                        hashPageUrl, tradeNo, payToken, merchantNo
                    }, null, CashierUrlBuilder.patchRedirect, true, "246f2f8302e7f8091a5e10f8b4f25dd3");
                } else
                if(PatchProxy.isSupport(new Object[] {
            hashPageUrl, tradeNo, payToken, merchantNo, null, null
        }, null, CashierUrlBuilder.patchRedirect, true, "1510855014710ed8853b950b06c5a431", 0x4000000000000000L))
                {
                    builtHashUrl = (String)PatchProxy.accessDispatch(new Object[] {
                        hashPageUrl, tradeNo, payToken, merchantNo, null, null
                    }, null, CashierUrlBuilder.patchRedirect, true, "1510855014710ed8853b950b06c5a431");
                } else
                {
                    // In the hash variant the real query string holds only shark, offline and any
                    // extra map entries; the order parameters go into the fragment built below.
                    Uri.Builder builder = Uri.parse(hashPageUrl).buildUpon();
                    builder.appendQueryParameter("shark", CashierConfig.isSharkEnabled() ? CashierUrlBuilder.VALUE_TRUE : CashierUrlBuilder.VALUE_FALSE);
                    if(!CashierConfig.isOfflineEnabled())
                    {
                        builder.appendQueryParameter("offline", "0");
                    }
                    if(!CollectionUtils2.isEmpty((Map)null))
                    {
                        for(String key : ((HashMap<String, String>)null).keySet())
                        {
                            builder.appendQueryParameter(key, ((HashMap<String, String>)null).get(key));
                        }
                    }
                    // Parameters that go after the hash fragment
                    Uri.Builder fragmentBuilder = new Uri.Builder();
                    fragmentBuilder.appendQueryParameter("hybrid_stat_time", CashierReporter.getStatTime());
                    fragmentBuilder.appendQueryParameter("hybrid_sdk_version", "2.2.0");
                    fragmentBuilder.appendQueryParameter("hybrid_shark", CashierConfig.isHybridSharkEnabled() ? CashierUrlBuilder.VALUE_TRUE : CashierUrlBuilder.VALUE_FALSE);
                    if(!TextUtils.isEmpty(tradeNo))
                    {
                        fragmentBuilder.appendQueryParameter("tradeno", tradeNo);
                    }
                    if(!TextUtils.isEmpty(payToken))
                    {
                        fragmentBuilder.appendQueryParameter("pay_token", payToken);
                    }
                    if(!TextUtils.isEmpty(merchantNo))
                    {
                        fragmentBuilder.appendQueryParameter("merchant_no", merchantNo);
                    }
                    if(!TextUtils.isEmpty(CashierReporter.getChannelCode()))
                    {
                        fragmentBuilder.appendQueryParameter("bizt_channel_code", CashierReporter.getChannelCode());
                    }
                    if(!TextUtils.isEmpty(CashierReporter.getCashierType()))
                    {
                        fragmentBuilder.appendQueryParameter("i_cashier_type", CashierReporter.getCashierType());
                    }
                    if(!TextUtils.isEmpty(CashierReporter.getExtParam()))
                    {
                        fragmentBuilder.appendQueryParameter("ext_param", CashierReporter.getExtParam());
                    }
                    fragmentBuilder.appendQueryParameter("pay_success_url", CashierUrlBuilder.getNotifyUrl());
                    fragmentBuilder.appendQueryParameter("redr_url", CashierUrlBuilder.getNotifyUrl());
                    if(!CollectionUtils2.isEmpty((Map)null))
                    {
                        for(String key : ((HashMap<String, String>)null).keySet())
                        {
                            fragmentBuilder.appendQueryParameter(key, ((HashMap<String, String>)null).get(key));
                        }
                    }
                    CashierUrlBuilder.appendCommonParams(fragmentBuilder);
                    String base = builder.toString();
                    String query = fragmentBuilder.toString();
                    // Because the bare builder has no path, its string form starts with "?", which
                    // is stripped. For example, base "…?shark=…" and query
                    // "?hybrid_stat_time=…&tradeno=T1" give
                    // "…?shark=…#index/hybrid_stat_time=…&tradeno=T1".
                    builtHashUrl = base + "#index/" + (query.startsWith("?") ? query.substring(1) : query);
                }
                hashCashierUrl = builtHashUrl;
            }
        }
        // Attach the web view fragment, reusing a prerendered page when available
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "7ef147cdb6aaca396cc1a787ac5d1bbc", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "7ef147cdb6aaca396cc1a787ac5d1bbc");
        } else
        {
            webViewFragment = new TitansWebViewFragment();
            // Prerendering is optional. Without it, or when no delegate is returned, the fragment
            // loads the URL itself in onStart.
            if(CashierConfig.isPreRenderEnabled())
            {
                KnbPageDelegate knbpagedelegate;
                if(CashierConfig.hasPrerenderOption())
                {
                    knbpagedelegate = HybridPrefetcher.obtainWithOption(this, CashierUrlBuilder.getPreRenderUrl(), CashierConfig.getPrerenderOption());
                } else
                {
                    knbpagedelegate = HybridPrefetcher.obtain(this, CashierUrlBuilder.getPreRenderUrl());
                }
                if(knbpagedelegate != null)
                {
                    // Marking the view ready here is what makes onStart skip loadUrl for the
                    // already-loaded page.
                    hybridViewReady = true;
                    webViewFragment.setHybridDelegate(knbpagedelegate);
                    WebView webview = knbpagedelegate.getWebView();
                    JsonBuilder jsonbuilder = (new JsonBuilder()).put("cashierUrl", getCashierUrl());
                    // Tells the prerendered page which cashier URL it is about to show, as a
                    // {"cashierUrl": …} JSON string; the JsonBuilder serialisation may itself be
                    // routed through a patch.
                    HybridUtils.sendEvent(webview, "notify_container_will_appear", PatchProxy.isSupport(new Object[0], jsonbuilder, JsonBuilder.changeQuickRedirect, false, "d3e641346e7cc4bd6367819cc5ed2297", 0x4000000000000000L) ? (String)PatchProxy.accessDispatch(new Object[0], jsonbuilder, JsonBuilder.changeQuickRedirect, false, "d3e641346e7cc4bd6367819cc5ed2297") : jsonbuilder.jsonObject.toString());
                    if(shouldReport("b_pay_vfi5gkmj_mv"))
                    {
                        ReportRecorder.record("b_pay_vfi5gkmj_mv");
                        CashierReporter.reportModelView("b_pay_vfi5gkmj_mv", this, null);
                    }
                    if(shouldReport("pay_shc_nsr_get_result"))
                    {
                        ReportRecorder.record("pay_shc_nsr_get_result");
                        // The nsr result command uses 200 when a prerendered page was reused and
                        // 9751 (below) when none was available.
                        CashierReporter.reportCommand("pay_shc_nsr_get_result", 200, null);
                    }
                } else
                {
                    if(shouldReport("pay_shc_nsr_get_result"))
                    {
                        ReportRecorder.record("pay_shc_nsr_get_result");
                        CashierReporter.reportCommand("pay_shc_nsr_get_result", 9751, null);
                    }
                }
            }
            // The fragment is added after the optional delegate is set, so it starts with the
            // prerendered page when there is one.
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, webViewFragment).commitAllowingStateLoss();
        }
        // Show the loading dialog if configured
        boolean loadingShown;
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8c9a4399cc55f2d982246c8680fbe899", 0x4000000000000000L))
        {
            loadingShown = (Boolean)PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8c9a4399cc55f2d982246c8680fbe899");
        } else
        if(progressShown || !CashierConfig.isLoadingEnabled())
        {
            loadingShown = false;
        } else
        {
            progressShown = true;
            LoadingDialogManager loadingdialogmanager = LoadingDialogManager.getInstance();
            // The cancelable flag is kept as 1/0 because the patch paths pass it as a byte; it is
            // turned back into a boolean for setCancelable.
            int cancelable = CashierConfig.isLoadingCancelable() ? 1 : 0;
            HybridCashierActivity$1 loadingCallback = new HybridCashierActivity$1(this);
            if(PatchProxy.isSupport(new Object[] {
        this, (byte)cancelable, loadingCallback
    }, loadingdialogmanager, LoadingDialogManager.changeQuickRedirect, false, "48b588ac86002ce3c1582feeabf6e045", 0x4000000000000000L))
            {
                PatchProxy.accessDispatch(new Object[] {
                    this, (byte)cancelable, loadingCallback
                }, loadingdialogmanager, LoadingDialogManager.changeQuickRedirect, false, "48b588ac86002ce3c1582feeabf6e045");
            } else
            if(PatchProxy.isSupport(new Object[] {
        this, 12000L, (byte)cancelable, loadingCallback
    }, loadingdialogmanager, LoadingDialogManager.changeQuickRedirect, false, "ea53107cb65f0830ee21452bc3b0177c", 0x4000000000000000L))
            {
                PatchProxy.accessDispatch(new Object[] {
                    this, 12000L, (byte)cancelable, loadingCallback
                }, loadingdialogmanager, LoadingDialogManager.changeQuickRedirect, false, "ea53107cb65f0830ee21452bc3b0177c");
            } else
            if(!isFinishing() && !isDestroyed())
            {
                loadingdialogmanager.dismissed = false;
                // The singleton manager holds the activity only through a WeakReference, so it
                // does not keep a finished activity alive.
                loadingdialogmanager.activityRef = new WeakReference<>(this);
                loadingdialogmanager.loadingCallback = loadingCallback;
                loadingdialogmanager.dialog = new ProgressDialog(this);
                loadingdialogmanager.dialog.setCanceledOnTouchOutside(false);
                loadingdialogmanager.dialog.setCancelable(cancelable != 0);
                loadingdialogmanager.dialog.show();
                // Dismiss the dialog after the timeout
                new Handler(Looper.getMainLooper()).postDelayed(DismissTask.create(loadingdialogmanager, this), 12000L);
                if(loadingdialogmanager.loadingCallback != null)
                {
                    // onCancel is called right after show, so the callback's loading-start report
                    // and start steps mark when the dialog appeared.
                    loadingdialogmanager.loadingCallback.onCancel();
                }
            }
            loadingShown = true;
        }
        if(loadingShown)
        {
            // Hide the web view while the loading dialog is showing
            if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8490a7f5ecc5720af8e422d5b37e6579", 0x4000000000000000L))
            {
                PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8490a7f5ecc5720af8e422d5b37e6579");
            } else
            if(webViewFragment != null)
            {
                // A transparent window and a hidden fragment leave only the dialog visible until
                // showWebView reverses both.
                getWindow().setBackgroundDrawableResource(R.color.payhybrid__transparent);
                getSupportFragmentManager().beginTransaction().hide(webViewFragment).commitAllowingStateLoss();
            }
            LoadingDialogManager loadingDialogManager = LoadingDialogManager.getInstance();
            LoadingDialogManager.DismissListener dismisslistener;
            if(PatchProxy.isSupport(new Object[] {
        this
    }, null, HybridCashierActivityListener.patchRedirect, true, "1a329145d4f3e61034735f07bbf182dd", 0x4000000000000000L))
            {
                dismisslistener = (LoadingDialogManager.DismissListener)PatchProxy.accessDispatch(new Object[] {
                    this
                }, null, HybridCashierActivityListener.patchRedirect, true, "1a329145d4f3e61034735f07bbf182dd");
            } else
            {
                dismisslistener = new HybridCashierActivityListener(this);
            }
            // The listener is stored on the shared manager instance, replacing any earlier one.
            loadingDialogManager.dismissListener = dismisslistener;
        }
        // Request the dispatcher data over shark
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5c6399a85789610934a3ada46bd88c9f", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5c6399a85789610934a3ada46bd88c9f");
            return;
        }
        // The request runs only when hybrid shark is enabled, matching the hybrid_shark flag
        // written into the URLs.
        if(!dispatcherSent && CashierConfig.isHybridSharkEnabled())
        {
            dispatcherSent = true;
            // The endpoint is the NeoHybrid server URL with "/cashier/dispatcher" appended.
            String dispatcherUrl = NeoHybrid.getServerUrl() + "/cashier/dispatcher";
            HashMap params;
            if(PatchProxy.isSupport(new Object[] {
        tradeNo, payToken
    }, null, CashierUrlBuilder.patchRedirect, true, "43452fa70169d727bf03c157b1eed448", 0x4000000000000000L))
            {
                params = (HashMap)PatchProxy.accessDispatch(new Object[] {
                    tradeNo, payToken
                }, null, CashierUrlBuilder.patchRedirect, true, "43452fa70169d727bf03c157b1eed448");
            } else
            {
                // The map may hold null values, such as auth or an absent tradeno, and is sent as
                // built.
                params = new HashMap<>();
                params.put("tradeno", tradeNo);
                params.put("pay_token", payToken);
                params.put("pay_success_url", CashierUrlBuilder.getNotifyUrl());
                params.put("redr_url", CashierUrlBuilder.getNotifyUrl());
                params.put("token", CashierConfig.getUserToken());
                params.put("bizt_channel_code", CashierReporter.getChannelCode());
                params.put("i_cashier_type", CashierReporter.getCashierType());
                params.put("ext_param", CashierReporter.getExtParam());
                params.put("auth", null);
                params.put("is_correct_nbapp", "1");
                params.put("ci", CashierConfig.getCityId());
                params.put("uuid", CashierConfig.getUuid());
                params.put("version_name", CashierConfig.getVersionName());
                params.put("sdk_platform", "android");
                params.put("nb_app", CashierConfig.getAppName());
                params.put("nb_appversion", CashierConfig.getVersionName());
                params.put("nb_ci", CashierConfig.getCityId());
                params.put("nb_container", "browser");
                params.put("nb_deviceid", CashierConfig.getDeviceId());
                params.put("nb_hybrid", "1");
                params.put("nb_platform", "touch");
                params.put("nb_platform_risk", "touch");
                params.put("nb_uuid", CashierConfig.getUuid());
                params.put("nb_version", CashierConfig.getNbVersion());
                Location location = CashierConfig.getLocation();
                if(location != null)
                {
                    // Latitude and longitude are joined with an underscore; for example, 31.2 and
                    // 121.5 give "31.2_121.5". The entry is omitted when no location is known.
                    params.put("nb_location", location.getLatitude() + "_" + location.getLongitude());
                }
                params.put("utm_term", String.valueOf(CashierConfig.getUtmTerm()));
                params.put("utm_medium", CashierConfig.getUtmMedium());
                params.put("utm_content", CashierConfig.getDeviceId());
                params.put("utm_source", CashierConfig.getUtmSource());
                params.put("utm_campaign", CashierConfig.getUtmCampaign());
            }
            // This activity is the callback, so the response comes back through onRequestSucc or
            // onRequestFail.
            SharkRequester.sendRequest(11185083, dispatcherUrl, params, this);
            if(shouldReport("b_pay_pbjtkfak_mv"))
            {
                ReportRecorder.record("b_pay_pbjtkfak_mv");
                CashierReporter.reportModelView("b_pay_pbjtkfak_mv", this, CashierReporter.getReportExtra());
                MetricsTaskTracker.startStep("SHCMetricsSharkRequestDispatcherTask", "dispatcher_start");
            }
        }
    }

    @Override
    public void onStart()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "978f8b59939049354220499b9350b19c", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "978f8b59939049354220499b9350b19c");
            return;
        }
        super.onStart();
        if(!startReported && !CashierReporter.isDisabled())
        {
            startReported = true;
            CashierReporter.reportCommand("paybiz_hybridcashieractivity_onstart_start", 200, null);
            CashierReporter.reportModelView("b_pay_HybridCashierActivity_onStart_start_mv", this, null);
        }
        if(!startTimeRecorded)
        {
            // The first onStart of this instance is stored as the start time; later starts leave
            // it unchanged.
            CashierReporter.startTime = System.currentTimeMillis();
            startTimeRecorded = true;
        }
        // Load the cashier url unless a prerendered page is used
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "780f38dc60a0f54caaa0ae002d56ff64", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "780f38dc60a0f54caaa0ae002d56ff64");
            return;
        }
        // Loads once, after the fragment exists, and only when no prerendered page was attached.
        if(!urlLoaded && webViewFragment != null && !hybridViewReady)
        {
            urlLoaded = true;
            webViewFragment.loadUrl(getCashierUrl());
        }
    }

    @Override
    public void onStop()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "557f75c1f31751cf4f9b1eac1ee79e00", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "557f75c1f31751cf4f9b1eac1ee79e00");
            return;
        }
        super.onStop();
        if(!stopReported && !CashierReporter.isDisabled())
        {
            stopReported = true;
            // The status is sent both as the command's extra and, wrapped in a map under "status",
            // with the model view.
            Map<String, Object> map = new HashMap<>();
            map.put("status", CashierReporter.getStatus());
            CashierReporter.reportCommand("pay_hybridcashieractivity_onstop", 200, CashierReporter.getStatus());
            CashierReporter.reportModelView("b_pay_HybridCashierActivity_onStop_mv", this, map);
        }
    }

    @Override
    public void onDestroy()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "05dba73c883065b058bbc93e5d915b70", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "05dba73c883065b058bbc93e5d915b70");
            return;
        }
        // Passes true, the value the loading callback's onFinish treats as a forced close, before
        // the destroy report and super.onDestroy.
        LoadingDialogManager.getInstance().dismiss(true, this);
        if(!destroyReported && !CashierReporter.isDisabled())
        {
            destroyReported = true;
            Map<String, Object> map = new HashMap<>();
            map.put("status", CashierReporter.getStatus());
            CashierReporter.reportCommand("paybiz_hybridcashieractivity_ondestroy", 200, CashierReporter.getStatus());
            CashierReporter.reportModelView("b_pay_HybridCashierActivity_onDestroy_mv", this, map);
            // Ends the dispatcher metrics task even if no response has arrived yet.
            MetricsTaskTracker.endTask("SHCMetricsSharkRequestDispatcherTask");
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8cf4bbeb1f3e21961887a9fa7abfa010", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8cf4bbeb1f3e21961887a9fa7abfa010");
            return;
        }
        try
        {
            // Any exception from the default back handling is caught and the activity simply
            // finishes instead.
            super.onBackPressed();
        }
        catch(Exception exception)
        {
            finish();
        }
    }

    @Override
    public void onRequestSucc(int i, Object obj)
    {
        if(PatchProxy.isSupport(new Object[] {
    i, obj
}, this, quickRedirect, false, "44d02e1b3e7f6bf40ce5912810b2bae4", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[] {
                i, obj
            }, this, quickRedirect, false, "44d02e1b3e7f6bf40ce5912810b2bae4");
            return;
        }
        if(shouldReport("b_pay_8bkz6wih_mv"))
        {
            ReportRecorder.record("b_pay_8bkz6wih_mv");
            CashierReporter.reportModelView("b_pay_8bkz6wih_mv", this, CashierReporter.getReportExtra());
            // The finish step is only recorded when the report gate passes; parsing below runs
            // either way.
            MetricsTaskTracker.finishStep("SHCMetricsSharkRequestDispatcherTask", "dispatcher_finish");
        }
        JSONObject jsonobject = null;
        try
        {
            String s = ((ResponseBody)obj).string();
            jsonobject = new JSONObject(s);
        }
        catch(JSONException jsonexception)
        {
            // On a parse failure jsonobject stays null. storeAndNotify ignores null, and a parked
            // null is skipped by onBridgeReady, so the page is not notified from this response.
            jsonexception.printStackTrace();
        }
        // Hold the result until the page is ready to receive it
        if(dispatcherReady)
        {
            // Once the bridge is ready the result goes straight to the page; otherwise it waits in
            // dispatcherResult for onBridgeReady.
            storeAndNotify(jsonobject);
            return;
        }
        dispatcherResult = jsonobject;
    }

    @Override
    public void onRequestFail(int i, Exception exception)
    {
        if(PatchProxy.isSupport(new Object[] {
    i, exception
}, this, quickRedirect, false, "898df72e0d20a4e71fd54aadb2d80ef2", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[] {
                i, exception
            }, this, quickRedirect, false, "898df72e0d20a4e71fd54aadb2d80ef2");
            return;
        }
        if(shouldReport("b_pay_yeo0ux5f_mv"))
        {
            ReportRecorder.record("b_pay_yeo0ux5f_mv");
            HashMap<String, Object> map = new HashMap<>();
            map.put("error", exception.getMessage());
            CashierReporter.reportModelView("b_pay_yeo0ux5f_mv", this, CashierReporter.appendReportExtra(map));
            MetricsTaskTracker.finishStep("SHCMetricsSharkRequestDispatcherTask", "dispatcher_finish");
        }
        // A failure still produces a non-null empty object, so the page gets a notify_shark_data
        // event with an empty dispatcherResult rather than none.
        JSONObject jsonobject = new JSONObject();
        if(dispatcherReady)
        {
            storeAndNotify(jsonobject);
            return;
        }
        dispatcherResult = jsonobject;
    }

    private boolean shouldReport(String s)
    {
        if(PatchProxy.isSupport(new Object[] {
    s
}, this, quickRedirect, false, "b1b751ea513e445f19e384072c6c3109", 0x4000000000000000L))
        {
            return (Boolean)PatchProxy.accessDispatch(new Object[] {
                s
            }, this, quickRedirect, false, "b1b751ea513e445f19e384072c6c3109");
        }
        // Reports only when ReportRecorder allows this code and reporting is not disabled as a
        // whole.
        return ReportRecorder.isReportable(s) && !CashierReporter.isDisabled();
    }

    @Override
    public final void onBridgeReady()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "dbda12072052867809fb6d15c33f8a02", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "dbda12072052867809fb6d15c33f8a02");
            return;
        }
        // The flag is set first, so a response arriving after this call is sent directly instead
        // of being parked.
        dispatcherReady = true;
        if(dispatcherResult != null)
        {
            // Sends a response that arrived before the bridge; if none has come yet, onRequestSucc
            // or onRequestFail will send it later.
            storeAndNotify(dispatcherResult);
        }
    }

    @Override
    public final void onPageLoaded()
    {
        if(PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8a4462eafdbce25e975890e0be5b6793", 0x4000000000000000L))
        {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8a4462eafdbce25e975890e0be5b6793");
            return;
        }
        // Passes false, the normal-close value for the loading callback, once the page has loaded.
        LoadingDialogManager.getInstance().dismiss(false, this);
    }
}
