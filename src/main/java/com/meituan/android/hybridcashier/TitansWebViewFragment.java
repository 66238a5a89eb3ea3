/*
 * Hybrid cashier WebView fragment that adds reporting on top of BaseHybridWebViewFragment.
 * setPageUrl, onCreate and the first start of this page's load set the shared CashierReporter
 * status to "start", "initializing" and "loading". Each lifecycle callback reports a command and a
 * model view at most once per instance, guarded by its own flag and skipped while reporting is
 * disabled. onCreate also installs the chrome listener and a web client listener. That web client
 * listener sends its start, error and finish reports only for URLs that isSamePage matches with
 * pageUrl.
 */
package com.meituan.android.hybridcashier;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.android.hybridcashier.config.CashierConfig;
import com.meituan.android.neohybrid.report.NeoCatReporter;
import com.meituan.android.neohybrid.view.BaseHybridWebViewFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.android.knb.listener.OnWebChromeClientListener;
import com.sankuai.meituan.android.knb.listener.OnWebClientListener;

import java.util.HashMap;
import java.util.Map;

public class TitansWebViewFragment extends BaseHybridWebViewFragment {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * One-shot flags, one per lifecycle report. Each is set just before its report, so that report
     * fires at most once for this instance. They are plain fields, so a new fragment instance
     * starts with all of them false.
     */
    private boolean reportedCreate;
    private boolean reportedStart;
    private boolean reportedResume;
    private boolean reportedPause;
    private boolean reportedStop;
    private boolean reportedDestroy;
    /**
     * Set on the first onPageStarted for this page while reporting is on; later starts, such as
     * reloads, are not reported again.
     */
    private boolean loadStarted;

    @Override
    public final void setPageUrl(String pageUrl) {
        if (PatchProxy.isSupport(new Object[]{pageUrl}, this, patchRedirect, false, "d7d42c8d20d2a893634aece60abbf055", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl}, this, patchRedirect, false, "d7d42c8d20d2a893634aece60abbf055");
            return;
        }
        super.setPageUrl(pageUrl);

        // An empty or null URL is reported with error code 1120021, and nothing more happens.
        if (TextUtils.isEmpty(pageUrl)) {
            CashierReporter.handleError(getActivity(), 1120021);
            return;
        }
        // When the field already holds this URL, the reporter is not rebound and the status is
        // left alone.
        if (TextUtils.equals(this.pageUrl, pageUrl)) {
            return;
        }
        CashierReporter.bindPage(this);
        CashierReporter.setStatus("start");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "9c88770e9d4ecb3f91a433715128096c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "9c88770e9d4ecb3f91a433715128096c");
            return;
        }
        super.onCreate(savedInstanceState);
        // A non-null bundle means the fragment is being recreated from saved state, which the
        // reporter records before the status changes.
        if (savedInstanceState != null) {
            CashierReporter.markRestored();
        }
        // The status is updated on every create, even while reporting is disabled; only the
        // reports below are gated.
        CashierReporter.setStatus("initializing");

        if (!reportedCreate && !CashierReporter.isReportDisabled()) {
            reportedCreate = true;
            CashierReporter.reportCommand("paybiz_titanswebviewfragment_oncreate_start", 200, null);
            CashierReporter.reportModelView("b_pay_TitansWebViewFragment_onCreate_start_mv", this, null);
        }

        // Uses the listener from PatchProxy when a replacement is installed, and otherwise a new
        // TitansPageListener bound to this fragment.
        KnbPageDelegate delegate = this.hybridDelegate;
        Object[] listenerArgs = {this};
        ChangeQuickRedirect listenerRedirect = TitansPageListener.patchRedirect;
        delegate.setOnWebChromeClientListener(PatchProxy.isSupport(listenerArgs, null, listenerRedirect, true, "73a7ffda55a65e2b1ef1e3f0ebf1c73e".length() == 0 ? null : "73a7ffda55a65e2b1ef1e3f0ebf1c73e", 4611686018427387904L)
                ? (OnWebChromeClientListener) PatchProxy.accessDispatch(listenerArgs, null, listenerRedirect, true, "73a7ffda55a65e2b1ef1e3f0ebf1c73e")
                : new TitansPageListener(this));
        // The anonymous listener reaches the fragment's fields through TitansWebViewFragment.this,
        // and each callback first lets the base listener run via super.
        this.hybridDelegate.setOnWebClientListener(new OnWebClientListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onPageStarted(String s, Bitmap bitmap) {
                if (PatchProxy.isSupport(new Object[]{s, bitmap}, this, patchRedirect, false, "8b131854a30e292ebc278f82f7b10281", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s, bitmap}, this, patchRedirect, false, "8b131854a30e292ebc278f82f7b10281");
                    return;
                }
                super.onPageStarted(s, bitmap);
                // Only the first start of this fragment's own page counts: other URLs fail
                // isSamePage. loadStarted flips only when reporting is enabled, so a start seen
                // while reporting is off can still be reported later.
                if (!TitansWebViewFragment.this.loadStarted && !CashierReporter.isReportDisabled()
                        && TitansWebViewFragment.this.isSamePage(s, TitansWebViewFragment.this.pageUrl)) {
                    TitansWebViewFragment.this.loadStarted = true;
                    // The "loading" status is optional and depends on config; the command and view
                    // reports below go out either way.
                    if (CashierConfig.shouldReportLoadingStatus()) {
                        CashierReporter.setStatus("loading");
                    }
                    CashierReporter.reportCommand("paybiz_titanswebview_onstartload", 200, null);
                    CashierReporter.reportModelView("b_pay_TitansWebView_onStartLoad_mv", TitansWebViewFragment.this, null);
                }

            }

            @Override
            public final void onReceivedError(int i, String description, String url) {
                if (PatchProxy.isSupport(new Object[]{new Integer(i), description, url}, this, patchRedirect, false, "2950e90e89eadfcfadb157c16f53ceb1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(i), description, url}, this, patchRedirect, false, "2950e90e89eadfcfadb157c16f53ceb1");
                    return;
                }
                super.onReceivedError(i, description, url);
                // Errors for other URLs are only passed to super. For this page, the activity gets
                // error code 1120023, and a -9753 command is sent carrying the description.
                if (TitansWebViewFragment.this.isSamePage(url, TitansWebViewFragment.this.pageUrl)) {
                    CashierReporter.handleError(TitansWebViewFragment.this.getActivity(), 1120023);
                    CashierReporter.reportCommand("paybiz_dispatch_hybrid_cashier", -9753, description);
                }
            }

            @Override
            public final void onPageFinished(String s) {
                if (PatchProxy.isSupport(new Object[]{s}, this, patchRedirect, false, "02f2b52e40a8162cf79cddf945086a04", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{s}, this, patchRedirect, false, "02f2b52e40a8162cf79cddf945086a04");
                    return;
                }
                super.onPageFinished(s);
                // There is no once-flag here: each finished load of this page, reloads included,
                // reports 200 to NeoCatReporter.
                if (TitansWebViewFragment.this.isSamePage(s, TitansWebViewFragment.this.pageUrl)) {
                    NeoCatReporter.report("paybiz_dispatch_hybrid_cashier", 200);
                }
            }
        });
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0b0981d38699b576a9fc17089c307fe3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0b0981d38699b576a9fc17089c307fe3");
            return;
        }
        super.onStart();
        if (!reportedStart && !CashierReporter.isReportDisabled()) {
            reportedStart = true;
            CashierReporter.reportCommand("paybiz_titanswebviewfragment_onstart", 200, null);
            CashierReporter.reportModelView("b_pay_TitansWebViewFragment_onStart_mv", this, null);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0d0fb63cd5e5a631dbf5fe2ff6d6d7fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0d0fb63cd5e5a631dbf5fe2ff6d6d7fc");
            return;
        }
        super.onResume();
        // onResume can run many times, but only the first resume of this instance is reported.
        if (!reportedResume && !CashierReporter.isReportDisabled()) {
            reportedResume = true;
            CashierReporter.reportCommand("paybiz_titanswebviewfragment_onresume", 200, null);
            CashierReporter.reportModelView("b_pay_TitansWebViewFragment_onResume_mv", this, null);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "e478a9321d721ec4b6cb5371f540b0db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "e478a9321d721ec4b6cb5371f540b0db");
            return;
        }
        super.onPause();
        if (!reportedPause && !CashierReporter.isReportDisabled()) {
            reportedPause = true;
            CashierReporter.reportCommand("paybiz_titanswebviewfragment_onpause", 200, null);
            CashierReporter.reportModelView("b_pay_TitansWebViewFragment_onPause_mv", this, null);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "fbcf646588390b14493cbd05b50bad88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "fbcf646588390b14493cbd05b50bad88");
            return;
        }
        super.onStop();
        if (!reportedStop && !CashierReporter.isReportDisabled()) {
            reportedStop = true;
            // Stop and destroy attach the current reporter status to the model view only; the
            // command itself gets null.
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("status", CashierReporter.getStatus());
            CashierReporter.reportCommand("paybiz_titanswebviewfragment_onstop", 200, null);
            CashierReporter.reportModelView("b_pay_TitansWebViewFragment_onStop_mv", this, paramsMap);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bbab37ac048d0b36b4dfcb257b4e1b53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bbab37ac048d0b36b4dfcb257b4e1b53");
            return;
        }
        super.onDestroy();
        // Same once-only pattern as onStop, with the status read again at destroy time.
        if (!reportedDestroy && !CashierReporter.isReportDisabled()) {
            reportedDestroy = true;
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("status", CashierReporter.getStatus());
            CashierReporter.reportCommand("paybiz_titanswebviewfragment_ondestroy", 200, null);
            CashierReporter.reportModelView("b_pay_TitansWebViewFragment_onDestroy_mv", this, paramsMap);
        }
    }
}
