/*
 * Hosts the phone bind or rebind flow in a single fragment container. onCreate records whether
 * this is a fresh start and calls finish when no user is logged in. On a fresh start with an empty
 * container, onResume stores hasMobile from the current user's mobile and shows
 * CheckSecurityFragment; showInputMobileFragment later swaps in InputNewMobileFragment with
 * requestCode, responseCode and ticket as arguments. Back presses log an analytics click for the
 * first fragment when it is one of those two types, and the action bar home item acts as back.
 */
package com.meituan.passport.addifun.security.rebindphone;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MenuItem;

import com.meituan.passport.BaseActivity;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.Analytics;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.List;

public class RebindPhoneActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True on a fresh start and false when restored from saved state, so a restored activity keeps
     * the fragment that the system recreated.
     */
    private boolean firstLaunch;

    public RebindPhoneActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "843d5411067e2638be04936c1db242f2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "843d5411067e2638be04936c1db242f2");
        } else {
            firstLaunch = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8b5bc830e815aa48f021e673feb659a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "e8b5bc830e815aa48f021e673feb659a");
            return;
        }
        super.onCreate(savedInstanceState);
        // A null savedInstanceState means there was no earlier instance, for example a first
        // launch rather than a rotation.
        firstLaunch = savedInstanceState == null;
        setContentView(R.layout.passport_activity_rebind_phone);
        // The content view is already set at this point, and the method simply ends after finish
        // is requested.
        if (!UserCenter.getInstance(this).isLogin()) {
            finish();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3599f7d4f3854bf781cda6581450854f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3599f7d4f3854bf781cda6581450854f");
            return;
        }
        super.onResume();
        if (firstLaunch) {
            // Checking the container stops a second CheckSecurityFragment from being added when
            // onResume runs again, for example on returning from another screen.
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.activity_container);
            if (fragment == null) {
                User user = UserCenter.getInstance(this).getUser();
                // With no user object, nothing is shown and firstLaunch stays true, so the next
                // onResume tries again.
                if (user == null) {
                    return;
                }
                // 有手机号，为修改手机号。否则，为绑定手机号。
                putArgument("hasMobile", !TextUtils.isEmpty(user.mobile));
                // commitAllowingStateLoss lets the replacement go through even after state has
                // been saved, accepting that it may be lost on restore.
                CheckSecurityFragment checkSecurityFragment = new CheckSecurityFragment();
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_container, checkSecurityFragment, checkSecurityFragment.getClass().getName())
                        .commitAllowingStateLoss();
            }
        }
    }


    public final void showInputMobileFragment(String requestCode, String responseCode, String ticket) {
        if (PatchProxy.isSupport(new Object[]{requestCode, responseCode, ticket}, this, changeQuickRedirect, false, "af0bfefe0ff3b54d1840581efb28bec5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, responseCode, ticket}, this, changeQuickRedirect, false, "af0bfefe0ff3b54d1840581efb28bec5");
        } else {
            // Replacing without a back stack entry removes CheckSecurityFragment for good, so back
            // then leaves the activity instead of returning to the check.
            Fragment fragment = new InputNewMobileFragment();
            Bundle bundle = new Bundle();
            // These keys match the ones read by InputNewMobileFragment.parseArguments; a null
            // value is stored and read back as null.
            bundle.putString("requestCode", requestCode);
            bundle.putString("responseCode", responseCode);
            bundle.putString("ticket", ticket);
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.activity_container, fragment, fragment.getClass().getName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcbd38b2adf01003e7617708ed7e71a5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcbd38b2adf01003e7617708ed7e71a5");
            return;
        }
        // getFragments may return null or an empty list, and both cases skip the analytics.
        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        if (fragmentList != null && fragmentList.size() > 0) {
            // Only the first fragment in the list is inspected; any other type reports nothing.
            if (fragmentList.get(0) instanceof CheckSecurityFragment) {
                Analytics.reportClick(fragmentList.get(0), "b_v6mofvjd", "c_submkp3u");
            } else if (fragmentList.get(0) instanceof InputNewMobileFragment) {
                Analytics.reportClick(fragmentList.get(0), "b_mbz8dkhm", "c_6hxo0re9");
            }
        }
        // Back handling then continues normally whether or not anything was reported.
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a2d2cdc1750815c455aac79e286c60b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a2d2cdc1750815c455aac79e286c60b");
            return;
        }
        super.onPause();
        FragmentUtils.hideKeyboard(this);  // 隐藏软盘
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "35138a1bb1cd7335bc81c8f4c016263d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "35138a1bb1cd7335bc81c8f4c016263d");
        }
        // Only the home item is consumed with a return of true; all other items go to the
        // superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                // Going through onBackPressed makes the home button send the same analytics clicks
                // as the system back key.
                onBackPressed();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
