/*
 * Holds UI display options as static fields on a subclass of PassportConfig, so every caller
 * shares one set of values. The static block makes the title bar and back button visible from
 * class load, while customTitle stays null and uiStyle 0; only uiStyle can be changed here.
 * newBuilder hands out a UiBuilder unless quickRedirect4 takes the call.
 */
package com.meituan.passport;

import android.support.annotation.RestrictTo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class PassportUIConfig extends PassportConfig {

    public static ChangeQuickRedirect quickRedirect4;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayPriorityType {
    }

    private static boolean titleBarVisible;
    private static boolean backButtonVisible;
    private static String customTitle;
    /**
     * Starts at 0; setUiStyle stores any int unchecked and getUiStyle returns it as is.
     */
    private static int uiStyle;

    static {
        titleBarVisible=true;
        backButtonVisible=true;
    }

    public static PassportUIConfig.UiBuilder newBuilder() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = quickRedirect4;
        if (PatchProxy.isSupport(args, null, redirect, true, "", 4611686018427387904L)) {
            return (PassportUIConfig.UiBuilder) PatchProxy.accessDispatch(args, null, redirect, true, "");
        }
        return new UiBuilder();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static boolean isTitleBarVisible(){
        return titleBarVisible;
    }

    public static boolean isBackButtonVisible(){
        return backButtonVisible;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static String getCustomTitle(){
        return customTitle;
    }

    public static void setUiStyle(int uiStyle){
        PassportUIConfig.uiStyle=uiStyle;
    }

    public static int getUiStyle(){
        return uiStyle;
    }

    public static final class UiBuilder extends SelfTypedBuilder<UiBuilder> {

        public static ChangeQuickRedirect quickRedirect5;

        /**
         * The implicit super() call runs the SelfTypedBuilder constructor, which sets self to this
         * builder.
         */
        public UiBuilder() {
        }

    }

}
