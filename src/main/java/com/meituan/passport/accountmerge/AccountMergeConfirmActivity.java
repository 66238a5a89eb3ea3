/*
 * Hosts the account-upgrade confirmation screen. It sets the layout and adds
 * AccountMergeConfirmFragment under the tag "accountmerge" on first creation. Both the action-bar
 * home button and the back key go through onBackPressed, which first tries to step the fragment's
 * WebView back through its history and falls back to the default activity behaviour only when
 * nothing was handled. Each method starts with a PatchProxy check: when a redirect is registered
 * on patchRedirect, the call goes to accessDispatch and the body is skipped.
 */
package com.meituan.passport.accountmerge;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class AccountMergeConfirmActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "4b7f4bece4a92a7b83f8f668bae1d68f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "4b7f4bece4a92a7b83f8f668bae1d68f");
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.passport_activity_login);
        // The fragment is added only on a fresh start; after recreation the fragment manager
        // restores the existing one, and adding again would place a second copy under the same
        // tag.
        if (savedInstanceState == null) {
            // Both strings passed here are empty; the fragment reads its token and jump URL from
            // this activity's intent extras rather than from these arguments.
            AccountMergeConfirmFragment.open("", "", this);
        }
        getSupportActionBar().setTitle("账号升级");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "31d518b5cdf80d5801a69bd234bd67a3", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "31d518b5cdf80d5801a69bd234bd67a3");
        }
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home (up) is treated exactly like the back key, so WebView history is unwound
                // before the activity closes.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d24b0755166518644efa55e8ec9d8c4d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d24b0755166518644efa55e8ec9d8c4d");
            return;
        }
        boolean handled = false;
        // The tag must match the one used in AccountMergeConfirmFragment.open; otherwise the
        // lookup returns null and back always leaves the activity.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("accountmerge");
        if (fragment != null && fragment instanceof AccountMergeConfirmFragment) {
            AccountMergeConfirmFragment confirmFragment = (AccountMergeConfirmFragment) fragment;
            // A patch registered on the fragment's redirect can decide the outcome. Without one,
            // the WebView goes back one page when it has history. webView stays null when the
            // fragment returned early for a missing token or URL, and then back is not handled
            // here.
            if (PatchProxy.isSupport(new Object[0], confirmFragment, AccountMergeConfirmFragment.patchRedirect, false, "a4593eed7b4318d2ddece7874ad2f121", 4611686018427387904L)) {
                handled = (boolean) PatchProxy.accessDispatch(new Object[0], confirmFragment, AccountMergeConfirmFragment.patchRedirect, false, "a4593eed7b4318d2ddece7874ad2f121");
            } else {
                if (confirmFragment.webView != null && confirmFragment.webView.canGoBack()) {
                    confirmFragment.webView.goBack();
                    handled = true;
                }
            }
        }
        if (handled == false) {
            super.onBackPressed();
        }
    }
}
