/*
 * Exposes a native switch widget to React Native under a fixed component name. The framework
 * creates each SwitchView through createViewInstance, then calls the annotated setters whenever
 * the matching JavaScript prop changes, and each setter forwards the value to the view. Each
 * method first asks PatchProxy whether a replacement handler is available through the shared
 * static changeQuickRedirect. It runs its own body only when that check fails.
 */
package com.meituan.android.mrn.component.switchview;

import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SwitchViewManager extends SimpleViewManager<SwitchView> {

    /**
     * Passed to every method's PatchProxy check; when a check succeeds, accessDispatch supplies
     * the outcome and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public String getName() {
        // JavaScript code must request the component by exactly this string, so changing it breaks
        // every caller.
        return "MRNSwitchView";
    }

    @Override
    public SwitchView createViewInstance(ThemedReactContext reactContext) {
        Object[] args = {reactContext};
        // The argument array mirrors the method's parameters so a dispatched handler receives the
        // same context.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6cd5fdb355ed8b0e113cb4ee4dd4bd66", 4611686018427387904L)) {
            return (SwitchView) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6cd5fdb355ed8b0e113cb4ee4dd4bd66");
        }
        return new SwitchView(reactContext);
    }

    /**
     * With defaultBoolean false, removing the prop in JavaScript turns the switch off rather than
     * keeping its last state.
     */
    @ReactProp(name = "value", defaultBoolean = false)
    public void setValue(SwitchView switchView, boolean value) {
        // The boolean is packed as byte 1 or 0 in the argument array handed to PatchProxy.
        Object[] args = {switchView, value ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ef4df35298a78ec09ddaa1ced78ca480", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ef4df35298a78ec09ddaa1ced78ca480");
        } else {
            switchView.setValue(value);
        }
    }

    /**
     * With defaultBoolean false, removing the prop re-enables the view instead of leaving it
     * disabled.
     */
    @ReactProp(name = "disabled", defaultBoolean = false)
    public void setDisabled(SwitchView switchView, boolean disabled) {
        Object[] args = {switchView, disabled ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5528ff31f50317d472d9cc25b5ce9328", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5528ff31f50317d472d9cc25b5ce9328");
        } else {
            switchView.setDisabled(disabled);
        }
    }

    /**
     * The Color custom type has React Native convert the JavaScript color to an int; because the
     * parameter is a boxed Integer with no default, a removed prop arrives as null and is passed
     * on to the view unchanged.
     */
    @ReactProp(name = "tintColor", customType = "Color")
    public void setTintColor(SwitchView switchView, Integer color) {
        Object[] args = {switchView, color};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6d28629d4e845d8266eeae5750badf44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6d28629d4e845d8266eeae5750badf44");
        } else {
            switchView.setTintColor(color);
        }
    }

    @ReactProp(name = "onTintColor", customType = "Color")
    public void setOnTintColor(SwitchView switchView, Integer color) {
        Object[] args = {switchView, color};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "3fad139c592996b403033a2b01f320c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "3fad139c592996b403033a2b01f320c6");
        } else {
            switchView.setOnTintColor(color);
        }
    }

    /**
     * As with the other color props, a cleared thumbTintColor reaches the view as null.
     */
    @ReactProp(name = "thumbTintColor", customType = "Color")
    public void setThumbTintColor(SwitchView switchView, Integer color) {
        Object[] args = {switchView, color};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5322beadfaf17d01176ddf0465180633", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5322beadfaf17d01176ddf0465180633");
        } else {
            switchView.setThumbTintColor(color);
        }
    }
}
