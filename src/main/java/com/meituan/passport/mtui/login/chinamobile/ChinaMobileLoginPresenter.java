/*
 * Supplies the China Mobile login screen with data. The constructor keeps the fragment and reads
 * the plugin's app secret, loadPhoneNumber reads the number from OAuthCenter and passes it on to
 * the view, and startPhoneAuth puts the view into its loading state, but only when the plugin is
 * present. View updates are not made directly: they are queued through post as ShowPhoneNumberTask
 * or ShowLoadingTask, and only when getView() is non-null. detach drops the fragment reference.
 */
package com.meituan.passport.mtui.login.chinamobile;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.passport.mtui.login.LoginHelper;
import com.meituan.passport.mtui.oauth.OAuthCenter;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.presenter.BasePresenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public final class ChinaMobileLoginPresenter extends BasePresenter<ChinaMobileContract.ChinaMobileView> implements ChinaMobileContract.ChinaMobilePresenter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Held strongly until detach sets it to null.
     */
    private Fragment fragment;
    /**
     * Null when no China Mobile plugin is registered at construction time.
     */
    private String appSecret;
    /**
     * The number read by the last loadPhoneNumber call; it is null if OAuthCenter's field was
     * null.
     */
    private String phoneNumber;
    private Context context;

    public ChinaMobileLoginPresenter(Fragment fragment, ChinaMobileContract.ChinaMobileView view) {
        super(view);
        // super(view) runs before this guard, so the view is attached even when the rest of the
        // constructor is redirected.
        if (PatchProxy.isSupport(new Object[]{fragment, view}, this, patchRedirect, false, "a444bf8859c114e88edecbe73ce6c8b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, view}, this, patchRedirect, false, "a444bf8859c114e88edecbe73ce6c8b9");
            return;
        }
        this.fragment = fragment;
        // Taken from AppContextHolder rather than from the fragment, and used for the LoginHelper
        // lookup.
        context = AppContextHolder.getContext();
        if (PluginManager.getInstance().getChinaMobilePlugin() != null) {
            appSecret = PluginManager.getInstance().getChinaMobilePlugin().getConfig().getAppSecret();
        }
    }

    @Override
    public final void loadPhoneNumber() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ec055e407c78edc5e73d2fba0d2755d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ec055e407c78edc5e73d2fba0d2755d3");
            return;
        }
        LoginHelper loginHelper = LoginHelper.from(context);
        // The number lookup is inlined here: a redirect on LoginHelper.patchRedirect supplies the
        // number, and otherwise it is read from OAuthCenter.INSTANCE.
        if (PatchProxy.isSupport(new Object[0], loginHelper, LoginHelper.patchRedirect, false, "f7892e3d5bb007699a2510b031fd1679", 4611686018427387904L)) {
            phoneNumber = (String) PatchProxy.accessDispatch(new Object[0], loginHelper, LoginHelper.patchRedirect, false, "f7892e3d5bb007699a2510b031fd1679");
        } else {
            phoneNumber = OAuthCenter.INSTANCE.phoneNumber;
        }
        showPhoneNumber(phoneNumber);
    }

    private void showPhoneNumber(String phoneNumber) {
        if (PatchProxy.isSupport(new Object[]{phoneNumber}, this, patchRedirect, false, "157e3720b0c93d126c34549c70471b95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{phoneNumber}, this, patchRedirect, false, "157e3720b0c93d126c34549c70471b95");
            return;
        }
        // Without a view nothing is queued, and the number stays only in the field.
        if (getView() != null) {
            post(ShowPhoneNumberTask.create(this, phoneNumber));
        }
    }

    @Override
    public final void startPhoneAuth() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9e82ca58da89332fb7be30334ded6f8d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9e82ca58da89332fb7be30334ded6f8d");
            return;
        }
        // Without the plugin nothing happens, not even the loading state.
        if (PluginManager.getInstance().getChinaMobilePlugin() == null) {
            return;
        }
        showLoading();
        // Start time and a weak reference to the fragment; the object is not kept
        new Object() {
            public long startTime = System.currentTimeMillis();
            public WeakReference<Fragment> fragmentRef = new WeakReference<>(fragment);
        };
    }

    private void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "329a40047fdba835889f59bd2c1f7709", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "329a40047fdba835889f59bd2c1f7709");
            return;
        }
        if (getView() != null) {
            post(ShowLoadingTask.create(this));
        }
    }

    @Keep
    public static class DelayRegisterData {
        public static ChangeQuickRedirect changeQuickRedirect;
        public MobileInfo mobile;
        public String ticket;

        public static final class MobileInfo {
        }
    }

    @Override
    public final void detach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b8f7e0436cbf4cdf7f5462e8d8b8bd0f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b8f7e0436cbf4cdf7f5462e8d8b8bd0f");
            return;
        }
        // super.detach runs before the fragment reference is cleared.
        super.detach();
        fragment = null;
    }
}
