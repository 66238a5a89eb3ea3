/*
 * Small view helpers: giving focus, styling buttons from configured resource ids, measuring,
 * widening and clearing touch areas, and reading dimensions. getConfigValue reads ConfigManager's
 * resource map and returns -1 for anything missing, and both style methods treat any negative
 * value as not configured. expandTouchArea posts a TouchAreaExpander to the main looper, and
 * clearTouchDelegate undoes it by clearing the parent's delegate. Every method first asks
 * PatchProxy whether the call is redirected and, if so, returns the dispatched result without
 * running its body.
 */
package com.meituan.android.paycommon.lib.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paycommon.lib.config.ResourceConfig.ConfigKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.util.Map;

public final class ViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 让 view 获取焦点
     */
    public static void focusView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "");
            return;
        }
        // Making the view focusable in touch mode first lets requestFocus succeed even in touch
        // mode; turning it off afterwards means later taps in touch mode no longer give it focus.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
    }

    /**
     * 获取配置项的值
     *
     * @param key 配置项的key值
     * @return 返回配置项所对应的值, -1表示该配置项不存在
     */
    public static int getConfigValue(ConfigKey key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "");
        }
        // A missing ConfigManager instance or map gives -1, the same value as an absent key, so
        // callers cannot tell these cases apart.
        if (ConfigManager.getInstance() == null || ConfigManager.getInstance().getResourceMap() == null) {
            return -1;
        }

        Map<ConfigKey, Integer> configMap = ConfigManager.getInstance().getResourceMap();
        if (!configMap.containsKey(key)) {
            return -1;
        }
        return configMap.get(key);
    }

    /**
     * 设置 TextView(用于提交订单的按钮) 样式
     *
     * @return 是否设置成功，context 为空或两个配置项都不存在时返回 false
     */
    public static boolean applySubmitButtonStyle(Context context, TextView button) {
        if (PatchProxy.isSupport(new Object[]{context, button}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context, button}, null, changeQuickRedirect, true, "");
        }
        int backgroundValue = getConfigValue(ConfigKey.CASHIER__SUBBTN_BG);
        int textColorValue = getConfigValue(ConfigKey.CASHIER__SUBBTN_TEXT_COLOR);
        // Both lookups run before the context check, so a null context gives false even when ids
        // are configured; with only the text color configured, only the color is applied and true
        // is returned.
        if (context == null || (backgroundValue < 0 && textColorValue < 0)) {
            return false;
        }
        if (backgroundValue >= 0) {
            button.setBackgroundResource(backgroundValue);
        }
        if (textColorValue >= 0) {
            // The text color id is resolved to a color through the context's resources, while the
            // background id goes to the button directly.
            button.setTextColor(context.getResources().getColor(textColorValue));
        }
        return true;
    }

    /**
     * 设置 toggle checkbox 的背景，优先使用配置项，否则使用默认样式
     */
    public static void applyToggleButtonStyle(CheckBox checkBox) {
        if (PatchProxy.isSupport(new Object[]{checkBox}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{checkBox}, null, changeQuickRedirect, true, "");
            return;
        }
        int backgroundValue = getConfigValue(ConfigKey.CASHIER__TOGGLE_BUTTON_BG);
        // Zero counts as configured because only negative values mean absent; otherwise the
        // packaged toggle drawable is used, so a background is always set.
        if (backgroundValue >= 0) {
            checkBox.setBackgroundResource(backgroundValue);
        } else {
            checkBox.setBackgroundResource(R.drawable.mtpaysdk__toggle_checkbox);
        }
    }

    /**
     * 获取指定View的Size(width/height)
     *
     * @param view 需要测量的View
     * @return (width/height)
     */
    public static int[] measureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "");
        }
        int measureWidth;
        int measureHeight;
        int[] wh = {0, 0};
        // A null view yields {0, 0} instead of an exception.
        if (view == null) {
            return wh;
        }
        // UNSPECIFIED with size 0 sets no limit, so the view reports the size its content wants;
        // measuring also overwrites the view's stored measured size.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(width, height);
        measureWidth = view.getMeasuredWidth();
        measureHeight = view.getMeasuredHeight();
        wh[0] = measureWidth;
        wh[1] = measureHeight;
        return wh;
    }

    /**
     * 扩大触摸范围
     *
     * @param view   需要扩大触摸范围的目标View
     * @param left   左偏移
     * @param top    上偏移
     * @param right  未使用，右侧不扩展
     * @param bottom 下偏移
     */
    public static void expandTouchArea(View view, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(left), new Integer(top), new Integer(0), new Integer(bottom)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, new Integer(left), new Integer(top), new Integer(0), new Integer(bottom)}, null, changeQuickRedirect, true, "");
            return;
        }
        // The expander runs later on the main thread, so this returns before the touch area
        // changes; 0 goes in place of right, and the values are reordered to create's top, bottom,
        // left, right order.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(TouchAreaExpander.create(view, top, bottom, left, 0));
    }

    /**
     * 清除扩展的触控区域
     */
    public static void clearTouchDelegate(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, "");
            return;
        }
        // This clears whatever delegate the parent holds, including one installed for a sibling.
        if (view != null && View.class.isInstance(view.getParent())) {
            ((View) view.getParent()).setTouchDelegate(null);
        }
    }

    /**
     * 等同于
     * context.getResources().getDimension(resId);
     * //px
     */
    public static float getDimen(Context context, int resId) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (Float) PatchProxy.accessDispatch(new Object[]{context, new Integer(resId)}, null, changeQuickRedirect, true, "");
        }
        // The result is in pixels, already scaled for screen density.
        return context.getResources().getDimension(resId);
    }

}
