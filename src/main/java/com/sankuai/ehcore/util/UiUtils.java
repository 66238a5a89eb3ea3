package com.sankuai.ehcore.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.meituan.robust.ChangeQuickRedirect;

import java.lang.reflect.Method;

/**
 * 页面转场用到的界面工具：进入动画、颜色解析、窗口转为透明
 */
public final class UiUtils {

    public static ChangeQuickRedirect changeQuickRedirect;

    private UiUtils() {
    }

    /**
     * 动画开始、结束回调；重复不处理
     */
    public abstract static class AnimationCallback implements Animation.AnimationListener {
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    public static Animation loadAnimation(Context context, int animRes, AnimationCallback callback) {
        Animation animation = AnimationUtils.loadAnimation(context, animRes);
        animation.setAnimationListener(callback);
        return animation;
    }

    // 颜色串为空或无法解析时用 defaultColor
    public static int parseColor(String color, int defaultColor) {
        if (TextUtils.isEmpty(color)) {
            return defaultColor;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return defaultColor;
        }
    }

    // 支持转场动画的模块类型 101~103
    public static boolean supportsTransition(int transitionType) {
        return transitionType >= 101 && transitionType <= 103;
    }

    // API 21 起 convertToTranslucent(listener, options)
    public static void applyTransparentTheme(Activity activity) {
        convertToTranslucent(activity, true);
    }

    // API 21 以前 convertToTranslucent(listener)
    public static void applyTransparentThemeCompat(Activity activity) {
        convertToTranslucent(activity, false);
    }

    private static void convertToTranslucent(Activity activity, boolean withOptions) {
        try {
            Class<?> listener = null;
            for (Class<?> c : Activity.class.getDeclaredClasses()) {
                if (c.getSimpleName().contains("TranslucentConversionListener")) {
                    listener = c;
                }
            }
            Method method = withOptions
                    ? Activity.class.getDeclaredMethod("convertToTranslucent", listener,
                    Class.forName("android.app.ActivityOptions"))
                    : Activity.class.getDeclaredMethod("convertToTranslucent", listener);
            method.setAccessible(true);
            if (withOptions) {
                method.invoke(activity, null, null);
            } else {
                method.invoke(activity, (Object) null);
            }
        } catch (Throwable e) {
            // 系统不支持时保持原样
        }
    }
}
