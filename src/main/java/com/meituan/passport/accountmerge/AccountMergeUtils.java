/*
 * Runs after a login returns a user and decides whether the account-merge step must come before
 * login completes. merge checks the user and the activity. When PassportConfig is enabled and
 * needVerifyUnion is 1 or 2, it adds an AccountMergeFragment to the activity and subscribes a
 * MergeUserAction to the fragment's resultSubject; otherwise it calls mergeAndFinish at once.
 * mergeAndFinish logs the user into UserCenter, sets the result and finishes the activity. Both
 * methods first ask PatchProxy whether a patch replaces them, and if so they dispatch to it
 * instead of running their bodies.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

import android.support.annotation.RestrictTo;
import android.support.v4.app.FragmentActivity;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.PluginStateChecker;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public final class AccountMergeUtils {

    /**
     * Redirect handed to this class's own PatchProxy.isSupport checks; when a check reports
     * support, the method body below it is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * locale is passed on, unchanged, to either mergeAndFinish or MergeUserAction. A null user, a
     * null activity or a finishing activity makes the call do nothing except a possible debug
     * print.
     */
    public static void merge(User currentUser, FragmentActivity fragmentActivity, int locale) {
        if (PatchProxy.isSupport(new Object[]{currentUser, fragmentActivity, locale}, null, changeQuickRedirect, true, "2513fb1101416bc34987bb3fdc4a9b1d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentUser, fragmentActivity, locale}, null, changeQuickRedirect, true, "2513fb1101416bc34987bb3fdc4a9b1d");
        } else if (PatchProxy.isSupport(new Object[]{currentUser, fragmentActivity, (byte) 1, locale}, null, changeQuickRedirect, true, "0dca051952803deb2f84f980616521d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentUser, fragmentActivity, (byte) 1, locale}, null, changeQuickRedirect, true, "0dca051952803deb2f84f980616521d1");
        } else {
            // Fragments are only added to, and results only set on, an activity that is not
            // finishing.
            if (currentUser != null && fragmentActivity != null && !fragmentActivity.isFinishing()) {
                // Only needVerifyUnion values 1 and 2 need the merge UI. A value of 0 or 3, for
                // example, goes straight to mergeAndFinish, and so does any user while
                // PassportConfig is disabled.
                if (PassportConfig.isEnabled() && (currentUser.needVerifyUnion == 1 || currentUser.needVerifyUnion == 2)) {
                    // Show the merge fragment and finish the login once it emits a result
                    PublishSubject resultSubject;
                    if (PatchProxy.isSupport(new Object[]{currentUser, fragmentActivity}, null, changeQuickRedirect, true, "3796eafc94fa7ae4a7226db12c3d04e9", 4611686018427387904L)) {
                        resultSubject = (PublishSubject) PatchProxy.accessDispatch(new Object[]{currentUser, fragmentActivity}, null, changeQuickRedirect, true, "3796eafc94fa7ae4a7226db12c3d04e9");
                    } else {
                        AccountMergeFragment mergeFragment = new AccountMergeFragment();
                        mergeFragment.user = currentUser;
                        // commitAllowingStateLoss lets the add go through even after the activity
                        // has saved its state, where commit would throw. add(fragment, tag) gives
                        // the fragment no view container, so it is found only by its tag.
                        fragmentActivity.getSupportFragmentManager().beginTransaction().add(mergeFragment, "accountmergefragment").commitAllowingStateLoss();
                        // commit only schedules the transaction, so the subscription below is in
                        // place before the fragment's lifecycle runs; a PublishSubject does not
                        // replay earlier items to late subscribers.
                        resultSubject = mergeFragment.resultSubject;
                    }
                    Action1 mergeUserAction = PatchProxy.isSupport(new Object[]{fragmentActivity, locale}, null, MergeUserAction.patchRedirect, true, "fd8e788c470fd8251ca069fe8458745f", 4611686018427387904L)
                            ? (Action1) PatchProxy.accessDispatch(new Object[]{fragmentActivity, locale}, null, MergeUserAction.patchRedirect, true, "fd8e788c470fd8251ca069fe8458745f")
                            : new MergeUserAction(fragmentActivity, locale);
                    // RxUtils.createSubscriber wraps the action so that it runs on what the
                    // fragment emits.
                    resultSubject.subscribe(RxUtils.createSubscriber(mergeUserAction));
                } else {
                    mergeAndFinish(currentUser, fragmentActivity, locale);
                }
            } else {
                // The failure is printed only when PluginStateChecker reports the plugin as
                // loaded.
                if (PluginStateChecker.isPluginLoaded()) {
                    System.out.println("AccountMergeUtils:login:user is null or activity is null");
                }
            }
        }
    }

    /**
     * Package-private, so that classes in this package can complete the login. A null user leaves
     * the activity open and unchanged.
     */
    static void mergeAndFinish(User currentUser, FragmentActivity fragmentActivity, int locale) {
        if (PatchProxy.isSupport(new Object[]{currentUser, fragmentActivity, locale}, null, changeQuickRedirect, true, "66a5abd8ed6774b98facc8d564e2fdc8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{currentUser, fragmentActivity, locale}, null, changeQuickRedirect, true, "66a5abd8ed6774b98facc8d564e2fdc8");
        } else {
            UserCenter userCenter = UserCenter.getInstance(fragmentActivity);
            if (currentUser != null) {
                userCenter.login(currentUser, locale);
                // -1 is Activity.RESULT_OK, which tells whoever started this activity for a result
                // that login went through.
                fragmentActivity.setResult(-1);
                fragmentActivity.finish();
            }
        }
    }
}
