package com.meituan.android.paybase.common.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.meituan.android.paybase.common.analyse.Analytics;

/**
 * The base of the pay fragments: reports the page view under its cid and lets the host ask
 * whether the fragment handles the back key.
 */
public class PayBaseFragment extends Fragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!TextUtils.isEmpty(getPageCid())) {
			Analytics.pageEvent(getPageCid(), "VIEW", null);
		}
	}

	public String getPageCid() {
		return null;
	}

	/** True when the fragment handled the back key itself. */
	public boolean onBackPressed() {
		return false;
	}
}
