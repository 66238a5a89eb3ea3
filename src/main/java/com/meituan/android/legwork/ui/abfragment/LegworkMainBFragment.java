package com.meituan.android.legwork.ui.abfragment;

import android.support.v4.app.Fragment;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 跑腿主页：the errand's main page that hosts the home; the home page shows or hides its publish
 * button.
 */
public class LegworkMainBFragment extends Fragment {
    public static ChangeQuickRedirect quickRedirect;
    public View publishBtn;
}
