/*
 * Shows a URL-driven page inside this activity by handing the work to a KnbPageDelegate. onCreate
 * takes the URL from the url extra or from the url query parameter of the data URI, finishes if
 * none is found, and otherwise initialises the delegate with a bundle of all extras and URI
 * parameters, installs its view and restores its state. The lifecycle, result, permission and back
 * callbacks then forward to the delegate, after the super call in all but onBackPressed. Each
 * method first lets PatchProxy take the call through quickRedirect and skips its body when it
 * does.
 */
package com.meituan.passport;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDelegateFactory;
import com.sankuai.meituan.android.knb.KnbPageDelegate;
import com.sankuai.meituan.android.knb.util.UriBundleHelper;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.router.utils.BundleUtils;

public class PassportWebViewActivity extends BaseActivity {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Created in the constructor, before onCreate, so each callback below can forward to it; one
     * delegate per activity instance.
     */
    private KnbPageDelegate knbDelegate;

    public PassportWebViewActivity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        knbDelegate = KnbDelegateFactory.create(1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onCreate(savedInstanceState);

        String url;
        // An intent with a url extra takes this branch even if it also carries a data URI.
        if (getIntent().hasExtra("url")) {
            url = BundleUtils.getString(getIntent(), "");
        } else {
            Uri uri = getIntent().getData();
            // The data URI counts only if it has a path and a non-empty url parameter; for example
            // a URI whose url parameter is left empty yields null and the activity finishes.
            url = uri != null && uri.getPath() != null
                    && !TextUtils.isEmpty(uri.getQueryParameter("url")) ?
                    uri.getQueryParameter("url") : null;
        }

        // Finishing here returns before init, so no view is set; the URL is not handed over by
        // itself, the delegate gets it from the extras and URI parameters in buildArguments.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        // The delegate is initialised with its arguments before createView builds the content
        // view, and saved state is restored only after that view is set.
        knbDelegate.init(this, buildArguments());
        setContentView(knbDelegate.createView(getLayoutInflater(), null));
        knbDelegate.restoreState(savedInstanceState);
    }

    @Override
    public void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // Each lifecycle callback from here on calls super first and then the matching delegate
        // method.
        super.onStart();
        knbDelegate.start();
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onResume();
        knbDelegate.resume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Object[] args = {outState};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // The Activity saves its own state into outState first, then the delegate adds its state
        // to the same bundle, which onCreate later gives to restoreState.
        super.onSaveInstanceState(outState);
        knbDelegate.saveState(outState);
    }

    @Override
    public void onPause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onPause();
        knbDelegate.pause();
    }

    @Override
    public void onStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onStop();
        knbDelegate.stop();
    }

    @Override
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onDestroy();
        knbDelegate.destroy();
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Object[] args = {requestCode, resultCode, data};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded, whatever its requestCode, after the Activity's own handling.
        knbDelegate.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Object[] args = {requestCode, permissions, grantResults};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result is forwarded likewise, unfiltered.
        knbDelegate.handlePermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onBackPressed() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // super.onBackPressed is not called, so closing the activity on back is left to the
        // delegate.
        knbDelegate.handleBackPress();
    }

    /**
     * Declared final, so subclasses keep LoginTheme.
     */
    @Override
    public final void applyTheme() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        setTheme(R.style.LoginTheme);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] args = {item};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        // The toolbar home (up) button is routed through onBackPressed so it gets the same
        // delegate handling as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Merges two sources into one new bundle for the delegate's init.
     */
    private Bundle buildArguments() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (Bundle) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        Bundle arguments = new Bundle();
        Bundle intentExtras = getIntent().getExtras();
        // Extras are copied first; any exception from the copy is swallowed, so the page can still
        // open with only the URI parameters.
        if (intentExtras != null) {
            try {
                arguments.putAll(intentExtras);
            } catch (Exception ignored) {
            }
        }
        Uri uri = getIntent().getData();
        // Without a data URI the bundle holds just the extras, or is empty when there are none.
        if (uri != null) {
            UriBundleHelper.putUriParams(uri, arguments);
        }

        return arguments;
    }
}
