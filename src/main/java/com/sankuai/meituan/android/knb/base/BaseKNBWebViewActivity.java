/*
 * Hosts a web page in an activity by passing each lifecycle, result, permission and back-press
 * callback to a KnbPageDelegate made in the constructor. onCreate merges the intent extras and the
 * data-URI parameters into one Bundle and hands it to the delegate's init. It then wraps the
 * delegate's view with EHContentWrapper as the content and restores saved state, so init has to
 * run before createView and restoreState. The other callbacks call the superclass first and the
 * delegate after, and onDestroy also releases the activity's WebModule, if there is one. Each
 * method first asks PatchProxy and, when a redirect is supported, dispatches there instead of
 * running its own body.
 */
package com.sankuai.meituan.android.knb.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.EHContentWrapper;
import com.sankuai.ehcore.module.core.WebModule;
import com.sankuai.ehcore.module.core.WebModuleManager;
import com.sankuai.meituan.android.knb.KnbDelegateFactory;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.android.knb.util.UriBundleHelper;

public class BaseKNBWebViewActivity extends AppCompatActivity {
    /**
     * Set on the constructor's normal path and used by every callback below, so it exists before
     * onCreate runs.
     */
    private KnbPageDelegate delegate;
    /**
     * Passed to each PatchProxy check; that check's result decides whether a method runs its own
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public BaseKNBWebViewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            this.delegate = KnbDelegateFactory.create(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);
        // Arguments are built before init, so the delegate gets the extras and the URI parameters
        // together in one Bundle.
        Bundle arguments = buildLaunchArgs();
        this.delegate.init(this, arguments);
        Uri data = getIntent().getData();
        String url = data != null ? data.toString() : arguments.getString("url");
        // createView is called with no parent after init, and the wrapped result becomes the
        // activity's content view.
        setContentView(EHContentWrapper.wrapContent(this, this.delegate.createView(getLayoutInflater(), null), this.delegate, url, 102));
        // Restoring runs last, after the view exists; savedInstanceState is null on a fresh launch
        // and is passed on as is.
        this.delegate.restoreState(savedInstanceState);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onStart();
        this.delegate.start();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onResume();
        this.delegate.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "");
            return;
        }
        super.onSaveInstanceState(outState);
        // The delegate writes into the same Bundle that the framework later gives back to onCreate
        // for restoreState.
        this.delegate.saveState(outState);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onPause();
        this.delegate.pause();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onStop();
        this.delegate.stop();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
            return;
        }
        super.onDestroy();
        // The WebModule tied to this activity, if any, is released before the delegate is
        // destroyed.
        WebModule webModule = WebModuleManager.get(this);
        if (webModule != null) {
            EHContentWrapper.release(webModule);
        }
        this.delegate.destroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, Integer.valueOf(resultCode), data}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, quickRedirect, false, "");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results reach the delegate only after the superclass has seen them.
        this.delegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), permissions, grantResults}, this, quickRedirect, false, "");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        this.delegate.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        } else {
            // The superclass handler is not called here, so what back does, including finishing
            // the activity, is left to the delegate.
            this.delegate.handleBackPress();
        }
    }

    /**
     * Builds a new Bundle from a copy of the intent extras and then adds the data URI's
     * parameters, so the URI values are written after the extras.
     */
    private Bundle buildLaunchArgs() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "");
        }
        Bundle bundle = new Bundle();
        Bundle extras = getIntent().getExtras();
        // With no extras the Bundle starts empty and only URI parameters, if any, go into it.
        if (extras != null) {
            try {
                bundle.putAll(extras);
            } catch (Exception e) {
                // extras that cannot be copied are skipped
            }
        }
        Uri data = getIntent().getData();
        if (data != null) {
            // Runs after the extras are copied, so how a clashing key ends up depends on how
            // UriBundleHelper writes it.
            UriBundleHelper.putUriParams(data, bundle);
        }
        return bundle;
    }
}
