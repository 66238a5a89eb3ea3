/*
 * Keeps the login settings in one lazily created shared object, which static setters and getters
 * reach through ensureInstance, so no set-up call is needed first. The constructor supplies the
 * defaults: everything enabled, login type, default type and display priority at -1, an empty
 * callback URL and a code length of 6. Some getters derive answers: getLoginType falls back to the
 * default type, isWebLogin tests for type 4, and isVerifyCodeLengthSix also needs a separate
 * static override. Most methods first ask PatchProxy.isSupport whether quickRedirect takes the
 * call; if so, accessDispatch runs instead and the body is skipped.
 */
package com.meituan.passport;

import android.support.annotation.RestrictTo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PassportConfig {

    /**
     * Shared by the constructor and the static methods; each guarded method hands it to
     * PatchProxy.isSupport before running its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Source retention means the compiler drops this marker, so it labels verificationCodeLength
     * without any runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface VerificationCodeLength {
    }

    private boolean enabled;
    private boolean quickLoginEnabled;
    private boolean smsLoginEnabled;
    /**
     * Returned by getLoginType whenever loginType is still -1; the constructor also sets it to -1,
     * so an untouched config reports -1.
     */
    private int defaultLoginType;
    private int displayPriority;
    /**
     * -1 means no type has been set; see getLoginType.
     */
    private int loginType;
    @VerificationCodeLength
    private int verificationCodeLength;
    private String loginAction;
    private boolean debugMode;
    private String callbackUrl;
    private String appName;

    /**
     * The one object every static accessor uses; objects made with new PassportConfig() elsewhere
     * are separate and never seen by the statics.
     */
    private static PassportConfig instance;

    /**
     * Static and independent of instance; starting at 4, it keeps isVerifyCodeLengthSix false
     * until setCodeLengthOverride(6) is called.
     */
    private static int codeLengthOverride = 4;

    public PassportConfig() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        // When the redirect takes this call, the return skips every assignment below, leaving the
        // fields at Java defaults (false, 0, null).
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        enabled = true;

        // login type
        loginType = -1;
        debugMode = false;
        loginAction = "com.meituan.android.intent.action.login";
        quickLoginEnabled = true;
        smsLoginEnabled = true;
        defaultLoginType = -1;

        displayPriority = -1;

        callbackUrl = "";

        verificationCodeLength = 6;
    }

    /**
     * The config argument only goes to PatchProxy; the URL is stored on the shared instance that
     * getCallbackUrl reads.
     */
    public static void setCallbackUrl(PassportConfig config, String url) {
        Object[] args = {url};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, config, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, config, redirect, false, "");
            return;
        }
        ensureInstance().callbackUrl = url;
    }

    /** The app's name, which is also its join key with the passport server's risk control. */
    public static void setAppName(PassportConfig config, String name) {
        // No PatchProxy check here, so the name always reaches the shared instance.
        ensureInstance().appName = name;
    }

    public static String getJoinKey() {
        // Null until setAppName runs, because the constructor never sets appName.
        return ensureInstance().appName;
    }

    public static PassportConfig getInstance() {
        return ensureInstance();
    }

    /**
     * Creates the shared object on first use from any accessor; when the redirect takes the call,
     * its result is returned and no object is created here.
     */
    private static PassportConfig ensureInstance() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (PassportConfig) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        if (instance == null) {
            instance = new PassportConfig();
        }
        return instance;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        return ensureInstance().enabled;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isFlowEnabled() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        // Both flags start true, so setSmsLoginEnabled(false) alone turns this false;
        // quickLoginEnabled is only set by the constructor in this class.
        return ensureInstance().quickLoginEnabled && ensureInstance().smsLoginEnabled;
    }

    public static void setSmsLoginEnabled(boolean enable) {
        Object[] args = {enable ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "");
            return;
        }
        ensureInstance().smsLoginEnabled = enable;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void setLoginType(int flag) {
        Object[] args = {flag};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "");
            return;
        }
        ensureInstance().loginType = flag;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static int getLoginType() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        // With loginType at -1 the default type is returned (also -1 out of the box); after
        // setLoginType(4) this returns 4 whatever the default.
        return ensureInstance().loginType == -1 ? ensureInstance().defaultLoginType : ensureInstance().loginType;
    }

    public static String getCallbackUrl() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        return ensureInstance().callbackUrl;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isWebLogin() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        // Goes through getLoginType, so an unset loginType with a default type of 4 also counts as
        // web login.
        return getLoginType() == 4;
    }

    public static boolean isVerifyCodeLengthSix() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        // A second redirect check guards the read of the code length; if taken, its dispatched
        // Integer replaces verificationCodeLength.
        Object[] lengthArgs = new Object[0];
        ChangeQuickRedirect lengthRedirect = quickRedirect;
        int codeLength = PatchProxy.isSupport(lengthArgs, null, lengthRedirect, true, "", 4611686018427387904L)
                ? ((Integer) PatchProxy.accessDispatch(lengthArgs, null, lengthRedirect, true, "")).intValue()
                : ensureInstance().verificationCodeLength;
        // Both values must be 6: with the defaults 6 and 4 this is false, and after
        // setCodeLengthOverride(6) it becomes true.
        return codeLength == 6 &&
                codeLengthOverride == 6;
    }

    /**
     * Any int is accepted without a check; only 6 changes the result of isVerifyCodeLengthSix.
     */
    public static void setCodeLengthOverride(int codeLengthOverride) {
        PassportConfig.codeLengthOverride = codeLengthOverride;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static void setDebugMode(boolean mode) {
        Object[] args = {mode ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "");
            return;
        }
        ensureInstance().debugMode = mode;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static boolean isDebugMode() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        return ensureInstance().debugMode;
    }

    /**
     * The type parameter lets a subclass name itself as T, so self is typed as that subclass, as
     * UiBuilder does with SelfTypedBuilder<UiBuilder>.
     */
    public static class SelfTypedBuilder<T extends SelfTypedBuilder> {

        public static ChangeQuickRedirect quickRedirect;

        public T self;

        public SelfTypedBuilder() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = quickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
                return;
            }
            // Unchecked cast of this to T; it holds only when a subclass passes its own type, and
            // self stays null if the redirect took the constructor.
            self = (T) this;
        }
    }
}
