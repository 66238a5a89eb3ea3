package com.meituan.android.yoda.activity;

/**
 * The look of the verification pages' buttons that the host hands to PluginManager;
 * {@link #create()} gives the default look.
 */
public class ButtonAdapter {

    public static ButtonAdapter create() {
        return new ButtonAdapter();
    }
}
