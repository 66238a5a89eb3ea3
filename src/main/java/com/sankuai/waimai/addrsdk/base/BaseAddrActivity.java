package com.sankuai.waimai.addrsdk.base;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.addrsdk.constants.AddressConstants;
import com.sankuai.waimai.addrsdk.view.AddrActionBar;

/**
 * Base of the address pages: applies the caller's theme (an int style id under
 * AddressConstants.themeKey) and holds the page's action bar.
 */
public class BaseAddrActivity extends Activity {
    public static ChangeQuickRedirect patchRedirect;
    public AddrActionBar addrActionBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        int theme = getIntent() != null ? getIntent().getIntExtra(AddressConstants.themeKey, 0) : 0;
        if (theme != 0) {
            setTheme(theme);
        }
        super.onCreate(savedInstanceState);
    }
}
