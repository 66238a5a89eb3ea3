package com.sankuai.waimai.reactnative;

import com.meituan.android.mrn.container.MRNBaseActivity;

/**
 * The app's React Native page: a takeout page like the native ones (link handlers tell it apart
 * from pages outside the app).
 */
public class WmRNActivity extends MRNBaseActivity {
}
