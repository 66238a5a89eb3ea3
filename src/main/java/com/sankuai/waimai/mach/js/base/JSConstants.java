/*
 * Collects the string names shared between Java and JS. Module and method names sit at the top
 * level, while global objects, JS functions and data field keys sit in nested classes.
 */
package com.sankuai.waimai.mach.js.base;

import com.meituan.robust.ChangeQuickRedirect;

public class JSConstants {
    public static final String HIDEHUD_METHOD = "hidehud";
    public static final String REQUEST_METHOD = "request";
    public static final String SHOWHUD_METHOD = "showhud";
    /**
     * Same spelling as the JS undefined keyword.
     */
    public static final String UNDEFINED = "undefined";
    public static final String WMAPI_MODULE = "wmapi";
    public static final String WMUI_MODULE = "wmui";
    /**
     * Each class here, nested ones included, has its own static changeQuickRedirect; these are
     * separate fields, not one shared value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Inside JSConstants this nested Object shadows java.lang.Object, so code here that needs the
     * real type must write java.lang.Object.
     */
    public static class Object {
        public static final String CONSOLE_OBJECT = "console";
        /**
         * BaseJSEngine uses this as the receiver whenever a call leaves out the object name.
         */
        public static final String DEFAULT_OBJECT = "defaultObject";
        public static final String MACH_ENVIRONMENT_OBJECT = "MachEnvironment";
        public static final String MACH_NATIVE_OBJECT = "MachNative";
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class Func {
        public static final String BRIDGE_FUNCTION = "invokeNativeBridge";
        public static final String CREATED_FUNCTION = "created";
        public static final String DESTROYED_FUNCTION = "destroyed";
        public static final String INIT_PROPS = "initProps";
        public static final String KNB_CALLBACK_FUNCTION = "knbCallback";
        public static final String KNB_FUNCTION = "invokeKNB";
        public static final String NATIVE_MODULE_CALLBACK = "nativeModuleCallback";
        public static final String RENDER_FUNCTION = "renderNativeUI";
        public static final String SEND_EVENT_FUNCTION = "sendEvent";
        public static final String SET_API_VALUE_FUNCTION = "setApiValue";
        public static final String SET_MACH_ENV_FUNCTION = "setMachEnv";
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static class Field {
        public static final String JS_FIELD_API = "api";
        public static final String JS_FIELD_VALUE = "value";
        public static final String MACH_VERSION = "mach_version";
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
