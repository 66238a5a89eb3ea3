package com.meituan.android.mrn.downgrade;

import java.util.Map;

/**
 * One downgrade rule of the "mrn_dg" config (DowngradeRules): the page link it matches (src),
 * the page to open instead (target), and the parameters handed on to it.
 */
public class ConfigData {

    public Activity activity;
    public Map<String, String> params;

    public static class Activity {
        public String src;
        public String target;
    }
}
