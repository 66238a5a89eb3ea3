package com.meituan.passport.clickaction;

import android.view.View;

/** What a passport button does when it is clicked and enabled. */
public interface ClickAction extends View.OnClickListener {
}
